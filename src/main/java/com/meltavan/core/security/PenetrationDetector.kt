/*
 * Only logs, at debug level through Timber, that detection was initialized for the package of the
 * context handed to initialize.
 */
package com.meltavan.core.security

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/** Penetration detection set up by [com.meltavan.app.SecurityInitializer]. */
@Singleton
class PenetrationDetector @Inject constructor(
    @ApplicationContext context: Context
) {
    fun initialize(context: Context) {
        Timber.d("Penetration detector initialized for ${context.packageName}")
    }
}
