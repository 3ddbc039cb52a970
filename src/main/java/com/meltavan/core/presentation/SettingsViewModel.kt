package com.meltavan.core.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltavan.core.data.preferences.AppTheme
import com.meltavan.core.data.preferences.NsdDiscoveryMode
import com.meltavan.core.data.preferences.UserIdentityRepository
import com.meltavan.core.data.preferences.UserSettings
import com.meltavan.core.data.preferences.UserSettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SettingsViewModel @Inject constructor(
    private val repository: UserSettingsRepository,
    private val identityRepository: UserIdentityRepository
) : ViewModel() {

    /**
     * Upstream stays collected for 5 seconds after the last subscriber leaves, so a short gap such
     * as a configuration change doesn't restart the repository flow. Until the first emission,
     * collectors see default UserSettings().
     */
    val settings: StateFlow<UserSettings> = repository.settings
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), UserSettings())

    /**
     * Each setter only launches a write; the new value reaches the UI through settings. Writes
     * still pending when the ViewModel is cleared are cancelled with viewModelScope. The display
     * name goes to the identity too, which friends receive.
     */
    fun setDisplayName(name: String) { viewModelScope.launch { identityRepository.updateDisplayName(name); repository.setDisplayName(name) } }
    fun setPrivacyMode(enabled: Boolean) { viewModelScope.launch { repository.setPrivacyMode(enabled) } }
    fun setAutoDeleteMessages(enabled: Boolean) { viewModelScope.launch { repository.setAutoDeleteMessages(enabled) } }
    fun setTheme(theme: AppTheme) { viewModelScope.launch { repository.setTheme(theme) } }
    fun setRssRefreshInterval(minutes: Int) { viewModelScope.launch { repository.setRssRefreshInterval(minutes) } }
    fun setNsdMode(mode: NsdDiscoveryMode) { viewModelScope.launch { repository.setNsdMode(mode) } }
    fun setSendReadReceipts(enabled: Boolean) { viewModelScope.launch { repository.setSendReadReceipts(enabled) } }
}
