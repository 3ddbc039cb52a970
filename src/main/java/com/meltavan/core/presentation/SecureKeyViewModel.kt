/*
 * Exposes stored secure keys to the UI as read-only state flows and passes add, revoke and
 * expiration changes on to the use case. Loading starts once, from init, and keeps collecting the
 * use case's key stream. Any list change after a write reaches keys only through that ongoing
 * collection, since the write methods return nothing.
 */
package com.meltavan.core.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltavan.core.data.model.SecureKey
import com.meltavan.core.domain.usecase.SecureKeyUseCase
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SecureKeyViewModel @Inject constructor(
    private val useCase: SecureKeyUseCase
) : ViewModel() {

    private val _keys = MutableStateFlow<List<SecureKey>>(emptyList())
    val keys: StateFlow<List<SecureKey>> = _keys.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    init {
        loadKeys()
    }

    private fun loadKeys() {
        viewModelScope.launch {
            _isLoading.value = true
            // If the stream throws, catch records the message and clears loading. The flow then
            // completes, so later key changes no longer reach keys.
            useCase.getAllKeys()
                .catch { e ->
                    _error.value = e.message
                    _isLoading.value = false
                }
                .collect { keyList ->
                    _keys.value = keyList
                    _isLoading.value = false
                }
        }
    }

    fun addKey(key: SecureKey) {
        viewModelScope.launch {
            useCase.addKey(key)
        }
    }

    fun revokeKey(keyId: String) {
        viewModelScope.launch {
            useCase.revokeKey(keyId)
        }
    }

    fun updateKeyExpiration(keyId: String, newExpirationDate: Date) {
        viewModelScope.launch {
            useCase.updateKeyExpiration(keyId, newExpirationDate)
        }
    }

    /**
     * Resets only the message; the key list and loading flag keep their current values.
     */
    fun clearError() {
        _error.value = null
    }
}
