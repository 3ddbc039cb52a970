/*
 * Lets a collector of member models receive entity lists. It converts each emitted list with
 * toModel and forwards it in the same order.
 */
package com.meltavan.core.data.repository

import com.meltavan.core.data.model.GroupMember
import com.meltavan.core.data.model.GroupMemberEntity
import kotlinx.coroutines.flow.FlowCollector

class GroupMembersMappingCollector(
    private val collector: FlowCollector<List<GroupMember>>
) : FlowCollector<List<GroupMemberEntity>> {
    override suspend fun emit(value: List<GroupMemberEntity>) {
        collector.emit(value.map { it.toModel() })
    }
}
