package com.meltavan.core.data.model

/**
 * Kind of payload held by an outbox item.
 */
enum class OutboxItemType {
    /**
     * Stored by name; renaming a constant makes existing rows read back as MESSAGE.
     */
    MESSAGE,
    ROSTER_PACKET,
    READ_RECEIPT
}
