/*
 * Exposes a group-entity flow as a flow of group models. Each collect runs the upstream through a
 * new GroupsMappingCollector.
 */
package com.meltavan.core.data.repository

import com.meltavan.core.data.model.Group
import com.meltavan.core.data.model.GroupEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupsMappingFlow(
    private val upstream: Flow<List<GroupEntity>>
) : Flow<List<Group>> {
    override suspend fun collect(collector: FlowCollector<List<Group>>) {
        upstream.collect(GroupsMappingCollector(collector))
    }
}
