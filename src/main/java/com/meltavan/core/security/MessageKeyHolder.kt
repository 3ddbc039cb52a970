package com.meltavan.core.security

import javax.inject.Inject
import javax.inject.Singleton

/** Holds the unlocked message key in memory while the app is unlocked. */
@Singleton
class MessageKeyHolder @Inject constructor() {

    @Volatile
    private var key: ByteArray? = null

    /** Returns a copy of the key, or null while locked. The caller zeroes the copy after use. */
    fun get(): ByteArray? = key?.copyOf()

    fun set(newKey: ByteArray) {
        clear()
        key = newKey.copyOf()
    }

    fun clear() {
        key?.fill(0)
        key = null
    }
}
