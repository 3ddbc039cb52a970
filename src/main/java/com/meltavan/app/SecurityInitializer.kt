/*
 * Runs one-time setup for the keystore manager and the penetration detector as a single injectable
 * singleton, passing the same context to the keystore manager first, then the detector.
 */
package com.meltavan.app

import android.content.Context
import com.meltavan.core.security.AndroidKeystoreManager
import com.meltavan.core.security.PenetrationDetector
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SecurityInitializer @Inject constructor(
    private val keystoreManager: AndroidKeystoreManager,
    private val penetrationDetector: PenetrationDetector
) {
    
    fun initialize(context: Context) {
        keystoreManager.initialize(context)
        penetrationDetector.initialize(context)
    }
}
