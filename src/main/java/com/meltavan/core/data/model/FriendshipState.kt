package com.meltavan.core.data.model

/**
 * The mutual handshake state with a peer.
 */
enum class FriendshipState {
    PENDING_OUTGOING,
    PENDING_INCOMING,
    /**
     * A stored name matching no constant reads back as ACCEPTED.
     */
    ACCEPTED
}
