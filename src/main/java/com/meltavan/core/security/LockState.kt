package com.meltavan.core.security

/** State of the app lock. */
sealed class LockState {
    object Locked : LockState()
    object Unlocked : LockState()

    /** Opened with the duress PIN: the message key stays locked. */
    object DuressMode : LockState()
}
