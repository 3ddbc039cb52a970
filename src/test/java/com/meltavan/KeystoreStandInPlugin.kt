package com.meltavan

import com.meltavan.stubs.AndroidKeyStoreProvider
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Installs a fresh Android keystore stand-in before Robolectric creates each run's application, as a device has its
 * keystore before the app starts (listed in META-INF/services, so Robolectric loads it for every test and the start).
 */
class KeystoreStandInPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = AndroidKeyStoreProvider.install()
}
