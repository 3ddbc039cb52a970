package com.meltavan.core.security

/** One-off events of the app lock. */
sealed class LockEvent {
    /** Too many wrong PINs: the PIN data and the identity were wiped. */
    object WipeRequired : LockEvent()
}
