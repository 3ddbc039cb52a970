package com.meltavan.app.presentation

import com.meltavan.core.data.model.GroupMember
import kotlinx.coroutines.flow.first

/**
 * Suspend helper that fetches the current membership list for [groupId] by collecting the
 * first emitted value from the repository's observe flow.
 */
internal class GroupMembersFetcher(
    private val viewModel: P2PViewModel,
    private val groupId: String,
) {
    suspend operator fun invoke(): List<GroupMember> =
        viewModel.groupRepository.observeMembers(groupId).first()
}
