/*
 * Adds a member to a community through GroupRepository.addMember and returns the RosterPacket it
 * produces, untouched, to the caller.
 */
package com.meltavan.core.domain.usecase

import com.meltavan.core.data.model.GroupMember
import com.meltavan.core.data.model.RosterPacket
import com.meltavan.core.data.repository.GroupRepository
import javax.inject.Inject

class JoinCommunityUseCase @Inject constructor(
    private val groupRepository: GroupRepository
) {
    suspend fun execute(groupId: String, member: GroupMember): RosterPacket =
        groupRepository.addMember(groupId, member)
}
