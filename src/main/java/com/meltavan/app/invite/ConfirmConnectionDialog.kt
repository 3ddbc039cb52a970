/*
 * Shows a confirmation dialog for a received invite. On confirm it turns the invite into a Friend
 * record, passes it to FriendViewModel.addFriend and then closes. Cancel and outside dismissal
 * only call onDismiss, so nothing is stored. The view model defaults to a Hilt-provided instance
 * but a caller can pass its own.
 */
package com.meltavan.app.invite

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import com.meltavan.core.data.model.Friend
import com.meltavan.core.data.model.FriendStatus
import com.meltavan.core.data.model.FriendshipState
import com.meltavan.core.presentation.FriendViewModel
import java.util.Date
import java.util.UUID

@Composable
fun ConfirmConnectionDialog(
    invite: InviteData,
    onDismiss: () -> Unit,
    friendViewModel: FriendViewModel = hiltViewModel()
) {
    // On confirm, the Friend gets a random UUID as id when invite.userId is blank, the current
    // time as addedAt, status UNKNOWN and friendship already ACCEPTED. onDismiss runs only after
    // addFriend has been handed the record.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = {
                    friendViewModel.addFriend(
                        Friend(
                            id = invite.userId.ifBlank { UUID.randomUUID().toString() },
                            name = invite.name,
                            publicKey = invite.publicKey,
                            addedAt = Date(),
                            status = FriendStatus.UNKNOWN,
                            friendshipState = FriendshipState.ACCEPTED,
                            onionAddress = invite.onionAddress
                        )
                    )
                    onDismiss()
                }
            ) {
                Text("Connect")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Cancel")
            }
        },
        icon = {
            Icon(Icons.Default.Person, contentDescription = null)
        },
        title = {
            Text(
                text = invite.name,
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold
            )
        },
        text = {
            Text("Add this contact?")
        }
    )
}
