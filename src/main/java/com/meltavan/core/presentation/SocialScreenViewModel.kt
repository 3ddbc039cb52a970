/*
 * Holds screen state for a list of community groups as read-only StateFlows backed by private
 * mutable flows, and passes user actions to injected use cases. Loading starts from init and
 * collects the communities flow into the list. Join and leave set the loading flag, clear the
 * previous error, call their use case, store any exception message and reset the flag in finally.
 * Selection is local state that is set and cleared without calling any use case.
 */
package com.meltavan.core.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltavan.core.data.model.Group
import com.meltavan.core.data.model.GroupMember
import com.meltavan.core.domain.usecase.GetCommunitiesUseCase
import com.meltavan.core.domain.usecase.GetCommunityByIdUseCase
import com.meltavan.core.domain.usecase.JoinCommunityUseCase
import com.meltavan.core.domain.usecase.LeaveCommunityUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SocialScreenViewModel @Inject constructor(
    private val getCommunitiesUseCase: GetCommunitiesUseCase,
    private val joinCommunityUseCase: JoinCommunityUseCase,
    private val leaveCommunityUseCase: LeaveCommunityUseCase,
    private val getCommunityByIdUseCase: GetCommunityByIdUseCase
) : ViewModel() {

    private val _communities = MutableStateFlow<List<Group>>(emptyList())
    val communities: StateFlow<List<Group>> = _communities.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _selectedCommunity = MutableStateFlow<Group?>(null)
    val selectedCommunity: StateFlow<Group?> = _selectedCommunity.asStateFlow()

    init {
        loadCommunities()
    }

    fun loadCommunities() {
        viewModelScope.launch {
            // Each call launches a new collector, and an earlier collector started by init or a
            // previous call is not cancelled.
            _isLoading.value = true
            _error.value = null
            // The catch operator only intercepts upstream failures. The loading flag is reset in
            // both branches, so it turns false on the first emitted list or on failure. If the
            // flow never emits and never fails, the flag stays true.
            getCommunitiesUseCase.execute()
                .catch { e ->
                    _error.value = e.message
                    _isLoading.value = false
                }
                .collect { list ->
                    _communities.value = list
                    _isLoading.value = false
                }
        }
    }

    fun selectCommunity(group: Group) {
        _selectedCommunity.value = group
    }

    fun clearSelectedCommunity() {
        _selectedCommunity.value = null
    }

    fun joinCommunity(groupId: String, selfMember: GroupMember) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            try {
                // Neither join nor leave calls loadCommunities, so the shown list changes only if
                // the collected flow emits again.
                joinCommunityUseCase.execute(groupId, selfMember)
            } catch (e: Exception) {
                _error.value = e.message
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun leaveCommunity(groupId: String) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            try {
                leaveCommunityUseCase.execute(groupId)
            } catch (e: Exception) {
                _error.value = e.message
            } finally {
                _isLoading.value = false
            }
        }
    }
}
