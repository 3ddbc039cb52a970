/*
 * Adapts a collector of group models to take entity lists. Each list is mapped with toModel and
 * then forwarded.
 */
package com.meltavan.core.data.repository

import com.meltavan.core.data.model.Group
import com.meltavan.core.data.model.GroupEntity
import kotlinx.coroutines.flow.FlowCollector

class GroupsMappingCollector(
    private val collector: FlowCollector<List<Group>>
) : FlowCollector<List<GroupEntity>> {
    override suspend fun emit(value: List<GroupEntity>) {
        collector.emit(value.map { it.toModel() })
    }
}
