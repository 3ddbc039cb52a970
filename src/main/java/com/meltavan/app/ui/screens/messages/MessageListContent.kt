/*
 * Fills a lazy list scope with one row per SecureMessage, keyed by message id: either a
 * delivery-event row or a MessageBubble. A failed own message's resend callback only stores it in
 * the shared resendCandidate state, which ResendMessageAction and ClearResendCandidateAction later
 * reset to null. In group chats, sender names come from the view model and the current member
 * list.
 */
package com.meltavan.app.ui.screens.messages

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.meltavan.core.data.model.GroupMember
import com.meltavan.core.data.model.SecureMessage
import com.meltavan.core.presentation.ChatThreadViewModel

internal class MessageListContent(
    private val messages: State<List<SecureMessage>>,
    private val myId: String,
    private val isGroup: Boolean,
    private val viewModel: ChatThreadViewModel,
    private val resendCandidate: MutableState<SecureMessage?>,
    private val groupMembers: State<List<GroupMember>>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Keying by id keeps each row's state tied to its message when the list changes; Compose
        // requires these keys to be unique.
        scope.items(messages.value, key = { it.id }) { msg ->
            // Delivery events are rendered as their own row instead of a bubble.
            if (msg.messageType == SecureMessage.MessageType.DELIVERY_EVENT) {
                DeliveryEventRow(msg.content)
            } else {
                // Ownership is only a senderId comparison with myId; every other sender renders as
                // incoming.
                val isMine = msg.senderId == myId
                // Only own messages with deliveryStatus FAILED get a resend callback, and it just
                // records the message in resendCandidate rather than sending it.
                val onResend: (() -> Unit)? = if (isMine && msg.deliveryStatus == SecureMessage.DeliveryStatus.FAILED) {
                    { resendCandidate.value = msg }
                } else null
                // Group chats show the sender label above each incoming bubble.
                if (isGroup && !isMine) {
                    // The label is recomputed from the current groupMembers value each time this
                    // row composes.
                    val label = viewModel.displayNameFor(msg.senderId, groupMembers.value)
                    Column {
                        Text(
                            text     = label,
                            style    = MaterialTheme.typography.labelSmall,
                            color    = MaterialTheme.colorScheme.onSurfaceVariant,
                            modifier = Modifier.padding(start = 4.dp, bottom = 2.dp),
                        )
                        MessageBubble(msg, isMine = false, onResend = null)
                    }
                } else {
                    // Reached for own messages in any chat and incoming ones outside groups;
                    // onResend stays null unless the own message failed.
                    MessageBubble(msg, isMine, onResend = onResend)
                }
            }
        }
    }
}
