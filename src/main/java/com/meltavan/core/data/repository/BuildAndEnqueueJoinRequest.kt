/*
 * Turns the group's details and the caller's own identity into a join request for the group admin,
 * then queues it in the outbox addressed to that admin. The JSON text becomes the body of a wire
 * packet tagged as a group join request.
 */
package com.meltavan.core.data.repository

import com.meltavan.core.data.model.OutboxItem
import com.meltavan.core.data.model.OutboxItemType
import com.meltavan.core.data.model.WirePacket
import org.json.JSONObject
import java.util.UUID

/**
 * Build a GROUP_JOIN_REQ JSON payload and enqueue it to [adminId].
 *
 * Payload keys: groupId, groupName, requesterId, requesterName,
 * requesterOnion, requesterPublicKey, linkNonce.
 */
internal suspend fun GroupRepositoryImpl.buildAndEnqueueJoinRequest(
    adminId: String,
    adminOnion: String,
    groupId: String,
    groupName: String,
    selfId: String,
    selfName: String,
    selfOnion: String,
    selfPublicKey: String,
    linkNonce: String
) {
    // The JSON is turned into a string here, and toByteArray below encodes that string as UTF-8.
    val json = JSONObject().apply {
        put("groupId", groupId)
        put("groupName", groupName)
        put("requesterId", selfId)
        put("requesterName", selfName)
        put("requesterOnion", selfOnion)
        put("requesterPublicKey", selfPublicKey)
        put("linkNonce", linkNonce)
    }.toString()
    // Each call gets a new random UUID, so calling twice queues two separate items. The item type
    // is the generic MESSAGE, so the join meaning is carried only by the packet type.
    outboxRepo.enqueue(OutboxItem(
        id           = UUID.randomUUID().toString(),
        recipientId  = adminId,
        recipientOnion = adminOnion,
        type         = OutboxItemType.MESSAGE,
        payload      = WirePacket.wrap(WirePacket.TYPE_GROUP_JOIN_REQUEST, json.toByteArray()),
        messageId    = null,
        groupId      = groupId,
        createdAt    = System.currentTimeMillis()
    ))
}
