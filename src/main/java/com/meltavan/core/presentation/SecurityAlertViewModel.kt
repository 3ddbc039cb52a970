/*
 * Exposes the alerts, the loading flag and the error as three StateFlows. From construction on,
 * the use case's alert flow is collected in viewModelScope, and each emitted list replaces alerts
 * and ends loading. A failure in the flow stores its message in error, ends loading and stops
 * collection. Resolve and clear only call the use case, so the shown list changes only when the
 * collected flow emits again.
 */
package com.meltavan.core.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltavan.core.data.model.SecurityAlert
import com.meltavan.core.domain.usecase.SecurityAlertUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SecurityAlertViewModel @Inject constructor(
    private val useCase: SecurityAlertUseCase
) : ViewModel() {

    private val _alerts = MutableStateFlow<List<SecurityAlert>>(emptyList())
    val alerts: StateFlow<List<SecurityAlert>> = _alerts.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    init {
        loadAlerts()
    }

    private fun loadAlerts() {
        viewModelScope.launch {
            // The flag stays true until the first list or a failure arrives; later emissions set
            // it false again, which has no effect.
            _isLoading.value = true
            useCase.getAllAlerts()
                .catch { e ->
                    _error.value = e.message
                    _isLoading.value = false
                }
                .collect { list ->
                    _alerts.value = list
                    _isLoading.value = false
                }
        }
    }

    /**
     * The use case's resolve and clear are not suspend functions, so they run on the IO
     * dispatcher; the list follows through [alerts].
     */
    fun markAlertAsResolved(alertId: String) {
        viewModelScope.launch(Dispatchers.IO) { useCase.markAlertAsResolved(alertId) }
    }

    fun clearResolvedAlerts() {
        viewModelScope.launch(Dispatchers.IO) { useCase.clearResolvedAlerts() }
    }
}
