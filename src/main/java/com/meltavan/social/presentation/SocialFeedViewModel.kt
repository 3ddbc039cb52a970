/*
 * Holds the state for a social screen that merges friend posts and RSS items into one timeline,
 * manages RSS feeds and communities, and tracks group members and friends. Read-only flows come
 * from repositories and use cases through stateIn, which caches their latest value. Action methods
 * each launch a coroutine in viewModelScope and send failures into one shared error flow that the
 * UI can clear with clearError. Feed refreshes fetch through RssFeedFetcher, then replace that
 * feed's stored items, which the timeline flow picks up.
 */
package com.meltavan.social.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltavan.core.data.model.Friend
import com.meltavan.core.data.model.Group
import com.meltavan.core.data.model.GroupMember
import com.meltavan.core.data.model.GroupRole
import com.meltavan.core.data.model.GroupType
import com.meltavan.core.data.repository.GroupRepository
import com.meltavan.core.data.repository.SecureFeedRepository
import com.meltavan.core.domain.usecase.FriendUseCase
import com.meltavan.core.domain.usecase.GetCommunitiesUseCase
import com.meltavan.core.domain.usecase.JoinCommunityUseCase
import com.meltavan.core.domain.usecase.LeaveCommunityUseCase
import com.meltavan.social.data.fetch.RssFeedFetcher
import com.meltavan.social.domain.model.RssFeed
import com.meltavan.social.domain.model.TimelineItem
import com.meltavan.social.domain.repository.RssFeedRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Repository flows with WhileSubscribed(5_000) keep running for five seconds after the last
 * collector stops, so a quick configuration change does not restart them.
 */
@HiltViewModel
class SocialFeedViewModel @Inject constructor(
    private val secureFeedRepository: SecureFeedRepository,
    private val rssFeedRepository: RssFeedRepository,
    private val rssFeedFetcher: RssFeedFetcher,
    private val getCommunitiesUseCase: GetCommunitiesUseCase,
    private val joinCommunityUseCase: JoinCommunityUseCase,
    private val leaveCommunityUseCase: LeaveCommunityUseCase,
    private val groupRepository: GroupRepository,
    private val friendUseCase: FriendUseCase,
) : ViewModel() {

    // Shared error channel — every flow can report here
    private val _error = MutableStateFlow<String?>(null)

    // ── Merged timeline ──────────────────────────────────────────────────────
    val timeline: StateFlow<List<TimelineItem>> =
        combine(
            secureFeedRepository.getAll(),
            rssFeedRepository.getAllItems(),
        ) { secure, rss ->
            (secure.map { TimelineItem.FriendPost(it) } + rss.map { TimelineItem.RssPost(it) })
                .sortedByDescending { it.timestamp }
        }
        .catch { e -> _error.value = "Timeline error: ${e.message}" }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    // ── RSS feeds ─────────────────────────────────────────────────────────────
    val rssFeeds: StateFlow<List<RssFeed>> =
        rssFeedRepository.getAllFeeds()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    // ── Communities ───────────────────────────────────────────────────────────

    private val _communities = MutableStateFlow<List<Group>>(emptyList())
    /**
     * Unlike the stateIn flows, this one is filled by the init block, which is placed after this
     * property because initializers and init blocks run in source order.
     */
    val communities: StateFlow<List<Group>> = _communities.asStateFlow()

    init {
        viewModelScope.launch {
            // The collection lasts as long as viewModelScope, whether or not anything observes
            // communities; after an error is caught the flow ends and the list keeps its last
            // value.
            getCommunitiesUseCase.execute()
                .catch { e -> _error.value = "Groups error: ${e.message}" }
                .collect { list -> _communities.value = list }
        }
    }

    // ── Friends ───────────────────────────────────────────────────────────────
    val friends: StateFlow<List<Friend>> =
        friendUseCase.getAllFriends()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    // ── All group members keyed by groupId ────────────────────────────────────
    // flatMapLatest: adding or removing a group rebuilds the per-group combines
    // automatically.
    @OptIn(ExperimentalCoroutinesApi::class)
    val groupMembers: StateFlow<Map<String, List<GroupMember>>> =
        groupRepository.observeGroups()
            .flatMapLatest { groups ->
                if (groups.isEmpty()) flowOf(emptyMap())
                else {
                    // combine waits until every group's member flow has emitted once before
                    // producing a map; the empty case above is handled separately because combine
                    // over an empty list emits no map.
                    combine(groups.map { group ->
                        groupRepository.observeMembers(group.id)
                            .map { members -> group.id to members }
                    }) { pairs -> pairs.toMap() }
                }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyMap())

    /**
     * Set by the create, add-member and join-request actions.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Shared by refreshFeed and refreshAllFeeds.
     */
    private val _refreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = _refreshing.asStateFlow()

    val error: StateFlow<String?> = _error.asStateFlow()

    // ── RSS Feed CRUD ─────────────────────────────────────────────────────────

    fun addFeed(name: String, url: String) {
        // Blank input is dropped without reporting an error.
        if (name.isBlank() || url.isBlank()) return
        val feed = RssFeed(
            id   = UUID.randomUUID().toString(),
            name = name.trim(),
            url  = url.trim(),
        )
        viewModelScope.launch {
            try {
                // refreshFeed starts its own coroutine and returns at once, so this catch covers
                // only the insert; fetch failures are reported by refreshFeed.
                rssFeedRepository.addFeed(feed)
                // Fetch immediately after adding
                refreshFeed(feed)
            } catch (e: Exception) {
                _error.value = "Could not add feed: ${e.message}"
            }
        }
    }

    fun removeFeed(feedId: String) {
        viewModelScope.launch {
            try { rssFeedRepository.removeFeed(feedId) }
            catch (e: Exception) { _error.value = "Could not remove feed: ${e.message}" }
        }
    }

    fun updateFeed(feed: RssFeed) {
        viewModelScope.launch {
            try { rssFeedRepository.updateFeed(feed) }
            catch (e: Exception) { _error.value = "Could not update feed: ${e.message}" }
        }
    }

    fun toggleFeedEnabled(feedId: String, enabled: Boolean) {
        viewModelScope.launch {
            try { rssFeedRepository.setFeedEnabled(feedId, enabled) }
            catch (e: Exception) { _error.value = "Could not update feed: ${e.message}" }
        }
    }

    /**
     * On success the feed's old items are deleted before the new ones are saved; on failure the
     * stored items are left untouched and only the error is set.
     */
    fun refreshFeed(feed: RssFeed) {
        viewModelScope.launch {
            _refreshing.value = true
            try {
                rssFeedFetcher.fetch(feed.url, feed.id, feed.name)
                    .onSuccess { items ->
                        rssFeedRepository.clearItemsForFeed(feed.id)
                        // A positive maxItems caps the saved count: with maxItems 20 and 35
                        // fetched items, only the first 20 are kept; zero or less keeps them all.
                        val toSave = if (feed.maxItems > 0) items.take(feed.maxItems) else items
                        rssFeedRepository.saveItems(toSave)
                        // Stamped only after a successful fetch.
                        rssFeedRepository.updateLastFetched(feed.id, System.currentTimeMillis())
                    }
                    .onFailure { e ->
                        _error.value = "Refresh failed for '${feed.name}': ${e.message}"
                    }
            } finally {
                // Runs even if the coroutine is cancelled, so the indicator is not left on.
                _refreshing.value = false
            }
        }
    }

    fun refreshAllFeeds() {
        viewModelScope.launch {
            _refreshing.value = true
            try {
                // Reads a snapshot of the enabled feeds from the repository. Feeds are fetched
                // one after another, and one failure does not stop the rest.
                rssFeedRepository.getAllFeeds().first().filter { it.enabled }.forEach { feed ->
                    rssFeedFetcher.fetch(feed.url, feed.id, feed.name)
                        .onSuccess { items ->
                            rssFeedRepository.clearItemsForFeed(feed.id)
                            // Applies the same cap as refreshFeed: maxItems 20 with 35 items saves
                            // 20.
                            val toSave = if (feed.maxItems > 0) items.take(feed.maxItems) else items
                            rssFeedRepository.saveItems(toSave)
                            rssFeedRepository.updateLastFetched(feed.id, System.currentTimeMillis())
                        }
                        .onFailure { e ->
                            _error.value = "Refresh failed for '${feed.name}': ${e.message}"
                        }
                }
            } finally {
                // Reset only once every enabled feed has been processed.
                _refreshing.value = false
            }
        }
    }

    // ── Community actions ─────────────────────────────────────────────────────

    fun joinCommunity(groupId: String, selfMember: GroupMember) {
        viewModelScope.launch {
            try { joinCommunityUseCase.execute(groupId, selfMember) }
            catch (e: Exception) { _error.value = "Join failed: ${e.message}" }
        }
    }

    fun leaveCommunity(groupId: String) {
        viewModelScope.launch {
            try { leaveCommunityUseCase.execute(groupId) }
            catch (e: Exception) { _error.value = "Leave failed: ${e.message}" }
        }
    }

    /** Creates a new community; the type defaults to INVITE_ONLY. */
    fun createCommunity(
        name: String,
        description: String,
        type: GroupType = GroupType.INVITE_ONLY,
    ) {
        // Blank names are dropped without any error.
        if (name.isBlank()) return
        viewModelScope.launch {
            _isLoading.value = true
            // Clears any earlier error so that only this action's failure is shown.
            _error.value = null
            try {
                // Inputs are trimmed and then cut to length: a 70-character name keeps its first
                // 64 characters, and a description over 256 characters is cut to 256.
                groupRepository.createGroup(
                    name        = name.trim().take(64),
                    description = description.trim().take(256),
                    type        = type,
                )
            } catch (e: Exception) {
                // Unlike the other handlers, this stores the bare exception message with no
                // prefix.
                _error.value = e.message
            } finally {
                _isLoading.value = false
            }
        }
    }

    /** Adds a known friend directly as a MEMBER to one of our groups. */
    fun addMemberToGroup(groupId: String, friend: Friend) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            try {
                // Built from the friend's fields with the MEMBER role and the current time in
                // milliseconds.
                val member = GroupMember(
                    groupId,
                    friend.id,
                    friend.name,
                    friend.onionAddress,
                    friend.publicKey,
                    GroupRole.MEMBER,
                    System.currentTimeMillis(),
                )
                // The member is added directly; no request is sent to the friend.
                groupRepository.addMember(groupId, member)
            } catch (e: Exception) {
                _error.value = "Failed to add member: ${e.message}"
            } finally {
                _isLoading.value = false
            }
        }
    }

    /** Requests to join a group given its adminId, adminOnion, and nonce. */
    fun requestToJoinGroup(
        groupId: String,
        groupName: String,
        adminId: String,
        adminOnion: String,
        linkNonce: String,
        selfId: String,
        selfName: String,
        selfOnion: String,
        selfPublicKey: String,
    ) {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            try {
                // The caller supplies both the admin's details and its own identity; this method
                // only forwards them and reports errors.
                groupRepository.sendJoinRequest(
                    groupId      = groupId,
                    groupName    = groupName,
                    adminId      = adminId,
                    adminOnion   = adminOnion,
                    linkNonce    = linkNonce,
                    selfId       = selfId,
                    selfName     = selfName,
                    selfOnion    = selfOnion,
                    selfPublicKey = selfPublicKey,
                )
            } catch (e: Exception) {
                _error.value = "Failed to send join request: ${e.message}"
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun clearError() { _error.value = null }

    // ── Convenience ───────────────────────────────────────────────────────────

    fun friendsNotInGroup(groupId: String): List<Friend> {
        // Reads the cached values, so the result is only as current as the last emission; for an
        // unknown groupId the set is empty and every friend is returned.
        val memberIds = groupMembers.value[groupId]?.map { it.userId }?.toSet() ?: emptySet()
        // Example: members u1 and u2 with friends u1 and u3 gives only u3.
        return friends.value.filter { it.id !in memberIds }
    }

    fun canInvite(group: Group, myId: String): Boolean {
        // A user who is not listed among the group's members cannot invite.
        val myMember = groupMembers.value[group.id]?.find { it.userId == myId } ?: return false
        val myRole = myMember.role
        // Admins can always invite; members can invite only in PEER_INVITE groups. For example, a
        // MEMBER in an INVITE_ONLY group gets false, and any other role gets false.
        return myRole == GroupRole.ADMIN ||
                (group.type == GroupType.PEER_INVITE && myRole == GroupRole.MEMBER)
    }
}
