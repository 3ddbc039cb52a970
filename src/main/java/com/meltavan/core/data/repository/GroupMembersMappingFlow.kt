/*
 * Presents an entity-list flow as a flow of member models. Each collect starts a new upstream
 * collection that maps every list through GroupMembersMappingCollector.
 */
package com.meltavan.core.data.repository

import com.meltavan.core.data.model.GroupMember
import com.meltavan.core.data.model.GroupMemberEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupMembersMappingFlow(
    private val upstream: Flow<List<GroupMemberEntity>>
) : Flow<List<GroupMember>> {
    override suspend fun collect(collector: FlowCollector<List<GroupMember>>) {
        upstream.collect(GroupMembersMappingCollector(collector))
    }
}
