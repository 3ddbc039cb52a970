package com.meltavan.core.data.model

/**
 * Delivery state of an outbox item.
 */
enum class OutboxStatus {
    /**
     * Stored by name; renaming a constant makes existing rows read back as PENDING.
     */
    PENDING, DELIVERING, DELIVERED, FAILED
}
