package com.meltavan

import android.app.Application
import android.app.Service
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** Plays Android for started services: Robolectric records startService / startForegroundService but runs none. */
object StartedServices {

    /** Waits up to 10 s for the app to start a service, then creates it and delivers the start command. */
    fun runNext(): ServiceController<Service> {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        val deadline = System.currentTimeMillis() + 10_000
        var intent = app.nextStartedService
        while (intent == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            intent = app.nextStartedService
        }
        checkNotNull(intent) { "no service was started" }
        @Suppress("UNCHECKED_CAST")
        val service = Class.forName(intent.component!!.className) as Class<Service>
        return Robolectric.buildService(service, intent).create().startCommand(0, 1)
    }

    /** Runs every service the app has started so far, and those they start in turn. */
    fun runAll() {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        while (app.peekNextStartedService() != null) runNext()
    }
}
