/*
 * Follows one community: each list emitted by observeGroups is mapped to the first group whose id
 * equals groupId, or to null when none matches.
 */
package com.meltavan.core.domain.usecase

import com.meltavan.core.data.model.Group
import com.meltavan.core.data.repository.GroupRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetCommunityByIdUseCase @Inject constructor(
    private val groupRepository: GroupRepository
) {
    fun execute(groupId: String): Flow<Group?> =
        groupRepository.observeGroups().map { list -> list.firstOrNull { it.id == groupId } }
}
