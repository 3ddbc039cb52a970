package com.meltavan.core.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltavan.core.data.preferences.UserIdentityRepository
import com.meltavan.core.data.preferences.UserSettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel for authentication screen.
 */
@HiltViewModel
class AuthViewModel @Inject constructor(
    private val identityRepository: UserIdentityRepository,
    private val settingsRepository: UserSettingsRepository
) : ViewModel() {

    /**
     * Current authentication state exposed as a StateFlow:
     * - Authenticated when an identity exists
     * - Unauthenticated when no identity exists
     * - Loading until the first identity value arrives
     */
    val authState: StateFlow<AuthState> = identityRepository.getIdentity()
        .map { identity ->
            if (identity != null) AuthState.Authenticated(identity)
            else AuthState.Unauthenticated
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = AuthState.Loading
        )

    private val _migrationError = MutableStateFlow<String?>(null)
    /** Non-null when a security-critical migration (e.g. Kyber keypair generation) failed. */
    val migrationError: StateFlow<String?> = _migrationError.asStateFlow()

    /**
     * Property initializers and init blocks run in textual order, and viewModelScope may start
     * this coroutine at once, so _migrationError must stay declared above this block.
     */
    init {
        // Run identity migrations and report any failure.
        viewModelScope.launch {
            try {
                // The Kyber migration runs first; if it throws, the device ID migration is skipped
                // for this launch.
                identityRepository.migrateKyberIfNeeded()
                identityRepository.migrateDeviceIdIfNeeded()
            } catch (e: Exception) {
                _migrationError.value =
                    "Security setup failed. Please restart the app. (${e.message})"
            }
        }
    }

    private val _isLoading = MutableStateFlow(false)

    /**
     * Whether an identity creation operation is in progress.
     */
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)

    /**
     * Non-null when the last identity creation attempt failed.
     * Cleared on retry.
     */
    val error: StateFlow<String?> = _error.asStateFlow()

    /**
     * Creates a new identity and stores its display name in the settings.
     */
    fun createIdentity(displayName: String) {
        // Blank names return silently, without setting an error or the loading flag.
        if (displayName.isBlank()) return
        viewModelScope.launch {
            _isLoading.value = true
            // Clear the previous failure so a stale message isn't shown during the retry.
            _error.value = null
            // The name stored in settings is the one on the returned identity, not the raw
            // argument.
            identityRepository.createIdentity(displayName)
                .onSuccess { identity ->
                    // Store display name in settings
                    settingsRepository.setDisplayName(identity.displayName)
                }
                .onFailure { e ->
                    _error.value = "Failed to create identity: ${e.message}"
                }
            // Reset after either outcome, so a failed attempt can be retried.
            _isLoading.value = false
        }
    }

    /**
     * Logs out the user by clearing the identity.
     */
    fun logout() {
        viewModelScope.launch {
            // authState follows getIdentity(), so it changes only once that flow emits after the
            // clear.
            identityRepository.clearIdentity()
        }
    }

    /** Clear current error message. */
    fun clearError() {
        _error.value = null
    }
}
