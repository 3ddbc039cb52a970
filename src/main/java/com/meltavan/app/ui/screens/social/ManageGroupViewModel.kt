/*
 * Backs a group-management screen. It reads the group id from saved navigation state, exposes live
 * member and pending-request lists from the repositories, and loads the group once at creation to
 * build an invite link. Each admin action (removing a member, approving or denying a request,
 * rotating the link nonce) runs in a coroutine on the view model scope and reports failure by
 * setting a snackbar message, which the UI clears with clearSnackbar. Denying needs the loaded
 * group's name, and rotating reloads the group so the invite URL is rebuilt from the new nonce.
 */
package com.meltavan.app.ui.screens.social

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltavan.app.invite.GroupInviteData
import com.meltavan.app.invite.GroupInviteLinkHandler
import com.meltavan.core.data.model.Group
import com.meltavan.core.data.model.GroupMember
import com.meltavan.core.data.model.GroupType
import com.meltavan.core.data.model.JoinRequest
import com.meltavan.core.data.model.JoinRequestStatus
import com.meltavan.core.data.preferences.UserIdentityRepository
import com.meltavan.core.data.repository.GroupRepository
import com.meltavan.core.data.repository.JoinRequestRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ManageGroupViewModel @Inject constructor(
    private val groupRepository: GroupRepository,
    private val joinRequestRepository: JoinRequestRepository,
    private val identityRepository: UserIdentityRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException during construction if the navigation arguments
     * lack "groupId". Every repository call below is keyed on this value.
     */
    private val groupId: String = checkNotNull(savedStateHandle["groupId"])

    /**
     * Collection starts with the first subscriber and stops 5000 ms after the last one leaves, so
     * a brief configuration change does not restart it. Subscribers see emptyList until the first
     * emission.
     */
    val members: StateFlow<List<GroupMember>> = groupRepository.observeMembers(groupId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val pendingRequests: StateFlow<List<JoinRequest>> = joinRequestRepository.observePending(groupId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _group = MutableStateFlow<Group?>(null)
    val group: StateFlow<Group?> = _group.asStateFlow()

    private val _inviteUrl = MutableStateFlow<String?>(null)
    val inviteUrl: StateFlow<String?> = _inviteUrl.asStateFlow()

    private val _snackbar = MutableStateFlow<String?>(null)
    val snackbar: StateFlow<String?> = _snackbar.asStateFlow()

    /**
     * The load is asynchronous, so group stays null, and denyRequest refuses to run, until
     * getGroupById returns.
     */
    init {
        viewModelScope.launch {
            val g = groupRepository.getGroupById(groupId)
            _group.value = g
            refreshInviteUrl(g)
        }
    }

    fun kickMember(userId: String) {
        viewModelScope.launch {
            runCatching { groupRepository.removeMember(groupId, userId) }
                .onFailure {
                    Timber.e(it, "Failed to remove member")
                    _snackbar.value = "Failed to remove member"
                }
        }
    }

    fun approveRequest(request: JoinRequest) {
        viewModelScope.launch {
            // Both calls share one runCatching. If the approval throws, the status is never
            // updated. If the status update throws after a successful approval, the snackbar still
            // reports failure.
            runCatching {
                groupRepository.approveJoinRequest(groupId, request)
                joinRequestRepository.updateStatus(request.id, JoinRequestStatus.APPROVED)
            }.onFailure {
                Timber.e(it, "Failed to approve request")
                _snackbar.value = "Failed to approve request"
            }
        }
    }

    fun denyRequest(request: JoinRequest) {
        viewModelScope.launch {
            // Bails out with its own message while group is null, for example before the init load
            // finishes or when that load returned null.
            val g = _group.value ?: run {
                _snackbar.value = "Unable to deny: group data unavailable"
                return@launch
            }
            runCatching {
                groupRepository.denyJoinRequest(
                    groupId = groupId,
                    requesterId = request.requesterId,
                    requesterOnion = request.requesterOnion,
                    groupName = g.name
                )
                // The request is marked DENIED only after denyJoinRequest returns without
                // throwing.
                joinRequestRepository.updateStatus(request.id, JoinRequestStatus.DENIED)
            }.onFailure {
                Timber.e(it, "Failed to deny request")
                _snackbar.value = "Failed to deny request"
            }
        }
    }

    fun rotateLinkNonce() {
        viewModelScope.launch {
            runCatching {
                groupRepository.rotateLinkNonce(groupId)
                // Reloading after rotation keeps _group in step with the stored nonce, which
                // refreshInviteUrl then uses.
                val g = groupRepository.getGroupById(groupId)
                _group.value = g
                refreshInviteUrl(g)
            }.onFailure {
                Timber.e(it, "Failed to rotate link nonce")
                _snackbar.value = "Failed to rotate link"
            }
        }
    }

    /**
     * StateFlow drops a value equal to the current one, so the same message set twice would not
     * re-emit unless it is cleared in between.
     */
    fun clearSnackbar() {
        _snackbar.value = null
    }

    /**
     * A null group leaves inviteUrl unchanged. An OPEN group with an empty nonce, or any non-OPEN
     * group, sets it to null.
     */
    private fun refreshInviteUrl(group: Group?) {
        if (group == null) return
        if (group.type == GroupType.OPEN && group.linkNonce.isNotEmpty()) {
            viewModelScope.launch {
                // Only the identity's current value is taken. A missing identity or onion address
                // falls back to an empty admin onion.
                val identity = identityRepository.getIdentity().first()
                val adminOnion = identity?.onionAddress ?: ""
                _inviteUrl.value = GroupInviteLinkHandler.buildGroupInviteUrl(
                    GroupInviteData(
                        groupId = group.id,
                        groupName = group.name,
                        adminId = group.creatorId,
                        adminOnion = adminOnion,
                        linkNonce = group.linkNonce
                    )
                )
            }
            // Returning skips the clear below. inviteUrl keeps its previous value until the
            // launched coroutine assigns the new URL.
            return
        }
        _inviteUrl.value = null
    }
}
