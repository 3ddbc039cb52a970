/*
 * Leaves a community by id through GroupRepository.leaveGroup, returning its RosterPacket to the
 * caller unchanged.
 */
package com.meltavan.core.domain.usecase

import com.meltavan.core.data.model.RosterPacket
import com.meltavan.core.data.repository.GroupRepository
import javax.inject.Inject

class LeaveCommunityUseCase @Inject constructor(
    private val groupRepository: GroupRepository
) {
    suspend fun execute(groupId: String): RosterPacket =
        groupRepository.leaveGroup(groupId)
}
