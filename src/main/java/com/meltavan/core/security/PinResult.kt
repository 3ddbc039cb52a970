package com.meltavan.core.security

/** Result of PIN verification. */
sealed class PinResult {
    /**
     * Sealed, so an exhaustive when must handle all three, including Duress.
     */
    object Correct : PinResult()
    object Duress : PinResult()
    object Wrong : PinResult()
}
