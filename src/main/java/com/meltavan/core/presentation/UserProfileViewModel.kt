package com.meltavan.core.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltavan.core.data.preferences.UserIdentityRepository
import com.meltavan.core.data.preferences.UserSettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * The current user's profile, for the screens that show or send it.
 */
class UserProfileViewModel @Inject constructor(
    private val identityRepository: UserIdentityRepository,
    private val settingsRepository: UserSettingsRepository
) : ViewModel() {

    /**
     * Null until an identity exists. The name is the one kept in the settings, so a name changed
     * there shows here; the username stays the identity's own.
     */
    val user: StateFlow<UserProfile?> =
        combine(identityRepository.getIdentity(), settingsRepository.getSettings()) { identity, settings ->
            identity?.let {
                UserProfile(
                    id = it.userId,
                    name = settings.displayName,
                    username = it.displayName,
                    bio = "",
                    onionAddress = it.onionAddress,
                    publicKey = it.publicKey
                )
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
}
