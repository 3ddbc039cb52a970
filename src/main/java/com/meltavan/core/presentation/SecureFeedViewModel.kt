/*
 * Loads the feed once when the ViewModel is created and copies every list that the use case emits
 * into feed, with isLoading and error tracking the load. Add and delete only forward to the use
 * case, so the displayed list changes only if getAllFeed emits again afterwards.
 */
package com.meltavan.core.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltavan.core.data.model.SecureFeedItem
import com.meltavan.core.domain.usecase.SecureFeedUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SecureFeedViewModel @Inject constructor(
    private val useCase: SecureFeedUseCase
) : ViewModel() {

    private val _feed = MutableStateFlow<List<SecureFeedItem>>(emptyList())
    val feed: StateFlow<List<SecureFeedItem>> = _feed.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    init { loadFeed() }

    private fun loadFeed() {
        viewModelScope.launch {
            _isLoading.value = true
            useCase.getAllFeed()
                .catch { e ->
                    _error.value = e.message
                    // catch ends the collection, and because loadFeed runs only from init, no
                    // further feed updates arrive for this instance after an error.
                    _isLoading.value = false
                }
                .collect { items ->
                    _feed.value = items
                    // Cleared on the first emission, then set to false again for each later list.
                    _isLoading.value = false
                }
        }
    }

    fun addFeedItem(item: SecureFeedItem) {
        // Runs without touching isLoading or error.
        viewModelScope.launch { useCase.addFeedItem(item) }
    }

    fun deleteFeedItem(itemId: String) {
        viewModelScope.launch { useCase.deleteFeedItem(itemId) }
    }

    fun clearError() { _error.value = null }
}
