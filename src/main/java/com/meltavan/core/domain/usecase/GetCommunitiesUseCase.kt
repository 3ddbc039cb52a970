/*
 * Exposes the groups flow from GroupRepository, unchanged, as the list of communities for callers
 * that only read.
 */
package com.meltavan.core.domain.usecase

import com.meltavan.core.data.model.Group
import com.meltavan.core.data.repository.GroupRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetCommunitiesUseCase @Inject constructor(
    private val groupRepository: GroupRepository
) {
    fun execute(): Flow<List<Group>> = groupRepository.observeGroups()
}
