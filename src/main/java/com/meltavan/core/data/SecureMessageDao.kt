/*
 * Declares Room's queries over the secure_messages table: whole-row inserts and updates, lookups
 * by id, uuid, participant pair or group, and status changes keyed by uuid. List queries return
 * Flow, so observers get a new list whenever the table changes. Single lookups and writes are
 * suspend calls. The two status-flip methods only move deliveryStatus up to 2 or 3, while
 * setDeliveryStatusByUuid can write any value.
 */
package com.meltavan.core.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface SecureMessageDao {
    /**
     * With id left at 0, Room generates a new id. A row with an existing id is replaced. The
     * returned Long is the inserted rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(message: SecureMessageEntity): Long

    @Update
    suspend fun update(message: SecureMessageEntity)

    @Delete
    suspend fun delete(message: SecureMessageEntity)

    /**
     * Nothing in the entity makes uuid unique, so if several rows share a uuid, LIMIT 1 returns
     * just one of them.
     */
    @Query("SELECT * FROM secure_messages WHERE uuid = :uuid LIMIT 1")
    suspend fun getByUuid(uuid: String): SecureMessageEntity?

    @Query("SELECT * FROM secure_messages ORDER BY timestamp DESC")
    fun getAll(): Flow<List<SecureMessageEntity>>

    /**
     * Matches rows where the user is on either side, newest first. Group rows are not filtered
     * out.
     */
    @Query("""
        SELECT * FROM secure_messages 
        WHERE senderId = :senderId OR receiverId = :senderId 
        ORDER BY timestamp DESC
    """)
    fun getAllMessagesForUser(senderId: String): Flow<List<SecureMessageEntity>>

    /**
     * Covers both directions of the pair, oldest first. Rows with a non-null groupId are included
     * if their ids match.
     */
    @Query("""
        SELECT * FROM secure_messages 
        WHERE (senderId = :senderId AND receiverId = :receiverId) 
           OR (senderId = :receiverId AND receiverId = :senderId) 
        ORDER BY timestamp ASC
    """)
    fun getMessagesBetween(senderId: String, receiverId: String): Flow<List<SecureMessageEntity>>

    /**
     * Filters on the isSent flag, not deliveryStatus; passing false returns the rows not yet
     * flagged as sent.
     */
    @Query("SELECT * FROM secure_messages WHERE isSent = :isSent ORDER BY timestamp ASC")
    fun getSentMessages(isSent: Boolean): Flow<List<SecureMessageEntity>>

    @Query("SELECT * FROM secure_messages WHERE groupId = :groupId ORDER BY timestamp ASC")
    fun getGroupMessages(groupId: String): Flow<List<SecureMessageEntity>>

    // Only the 1:1 DM messages — group threads excluded.
    @Query("SELECT * FROM secure_messages WHERE groupId IS NULL ORDER BY timestamp ASC")
    fun getAllNonGroup(): Flow<List<SecureMessageEntity>>

    @Query("SELECT * FROM secure_messages WHERE id = :id")
    suspend fun getMessageById(id: Long): SecureMessageEntity?
    
    @Query("DELETE FROM secure_messages WHERE id = :id")
    suspend fun deleteMessageById(id: Long)
    
    /**
     * Covers one direction only, rows from senderId to receiverId. Messages sent the other way
     * stay, unlike in the two-way count below.
     */
    @Query("DELETE FROM secure_messages WHERE senderId = :senderId AND receiverId = :receiverId")
    suspend fun deleteConversation(senderId: String, receiverId: String)
    
    /**
     * Counts both directions, the same pair match as getMessagesBetween.
     */
    @Query("SELECT COUNT(*) FROM secure_messages WHERE (senderId = :senderId AND receiverId = :receiverId) OR (senderId = :receiverId AND receiverId = :senderId)")
    suspend fun getConversationCount(senderId: String, receiverId: String): Int
    
    /**
     * Empties secure_messages only; the database's other tables are not touched.
     */
    @Query("DELETE FROM secure_messages")
    suspend fun deleteAll()

    /**
     * Removes every row carrying this uuid, not just the first one.
     */
    @Query("DELETE FROM secure_messages WHERE uuid = :uuid")
    suspend fun deleteByUuid(uuid: String)

    /** Flips deliveryStatus SENT→DELIVERED only (never downgrades a READ). */
    @Query("UPDATE secure_messages SET deliveryStatus = 2 WHERE uuid = :uuid AND deliveryStatus < 3")
    suspend fun setDeliveredByUuid(uuid: String)

    /** Flips deliveryStatus→READ and records when it was read. Idempotent. */
    @Query("UPDATE secure_messages SET deliveryStatus = 3, readAt = :readAt WHERE uuid = :uuid AND deliveryStatus < 3")
    suspend fun setReadAtByUuid(uuid: String, readAt: Long)

    /** Sets deliveryStatus directly and clears readAt. */
    @Query("UPDATE secure_messages SET deliveryStatus = :status, readAt = NULL WHERE uuid = :uuid")
    suspend fun setDeliveryStatusByUuid(uuid: String, status: Int)

    /** All 1:1 messages exchanged between myId and peerId, oldest first. */
    @Query("SELECT * FROM secure_messages WHERE (senderId = :myId AND receiverId = :peerId) OR (senderId = :peerId AND receiverId = :myId) ORDER BY timestamp ASC")
    fun getThreadBetween(myId: String, peerId: String): Flow<List<SecureMessageEntity>>

    /**
     * Sets isRead on messages from peerId to myId whose status is at least 2 (delivered or read).
     * deliveryStatus and readAt are left as they are.
     */
    @Query("UPDATE secure_messages SET isRead = 1 WHERE receiverId = :myId AND senderId = :peerId AND (deliveryStatus >= 2)")
    suspend fun markThreadRead(myId: String, peerId: String)

    /**
     * Same rule for a group, except that only messages the user did not send are marked.
     */
    @Query("UPDATE secure_messages SET isRead = 1 WHERE groupId = :groupId AND senderId != :myId AND (deliveryStatus >= 2)")
    suspend fun markGroupRead(myId: String, groupId: String)
}
