/*
 * Hosts the app's Compose UI in a Hilt-injected activity, themed from the user's saved theme
 * setting. An invite link parsed from the launching intent, or from a later one, is stored in
 * Compose state, passed to MeltaVanApp and cleared when the app reports it handled. Resume and
 * pause are forwarded to the lock view model as foreground and background events.
 */
package com.meltavan.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.meltavan.app.invite.InviteData
import com.meltavan.app.invite.InviteLinkHandler
import com.meltavan.app.ui.theme.MeltaVanTheme
import com.meltavan.core.data.preferences.AppTheme
import com.meltavan.core.presentation.LockViewModel
import com.meltavan.core.presentation.SettingsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private val settingsViewModel: SettingsViewModel by viewModels()
    private val lockViewModel: LockViewModel by viewModels()
    /**
     * Held as Compose state so that setting it from onNewIntent recomposes MeltaVanApp with the
     * new invite; clearing it through onInviteHandled keeps the same invite from being handled
     * twice.
     */
    private var _pendingInvite = mutableStateOf<InviteData?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parsed before setContent, so the first composition already sees an invite carried by the
        // launching intent.
        _pendingInvite.value = InviteLinkHandler.parseIntent(intent)

        setContent {
            // collectAsState recomposes the tree whenever the settings flow emits, so a theme
            // change applies without restarting the activity.
            val settings by settingsViewModel.settings.collectAsState()
            // SYSTEM follows the device's current dark mode. DARK and LIGHT override it.
            val isDarkTheme = when (settings.theme) {
                AppTheme.DARK -> true
                AppTheme.LIGHT -> false
                AppTheme.SYSTEM -> isSystemInDarkTheme()
            }

            MeltaVanTheme(
                darkTheme = isDarkTheme
            ) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    MeltaVanApp(
                        lockViewModel = lockViewModel, pendingInvite = _pendingInvite.value, onInviteHandled = { _pendingInvite.value = null })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onAppBackground in onPause, so the lock view model sees every foreground and
        // background transition in order.
        lockViewModel.onAppForeground()
    }

    override fun onPause() {
        super.onPause()
        lockViewModel.onAppBackground()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Runs when this running instance receives another intent. The parsed result overwrites
        // whatever invite was still pending.
        _pendingInvite.value = InviteLinkHandler.parseIntent(intent)
    }
}
