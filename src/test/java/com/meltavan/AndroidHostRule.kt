package com.meltavan

import com.meltavan.stubs.AndroidKeyStoreProvider
import org.junit.rules.ExternalResource

/** Plays the parts of Android that Robolectric lacks: installs the keystore stand-in before each test. */
class AndroidHostRule : ExternalResource() {
    override fun before() = AndroidKeyStoreProvider.install()
}
