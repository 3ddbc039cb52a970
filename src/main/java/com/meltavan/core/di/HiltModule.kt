/*
 * Builds the app-wide object graph for Hilt: one database instance comes from the application
 * context, each DAO is taken from that database, and repositories are assembled on top of the
 * DAOs. Every provider is @Singleton in SingletonComponent, so each DAO and repository is created
 * once per application component and all consumers share the same database. Two interfaces,
 * CryptoService and MessageEncryptionKeyManager, are bound to implementation instances that Hilt
 * supplies as parameters. Hilt resolves dependencies between providers, so GroupRepository
 * receives the OutboxRepository built further down, whatever order the functions appear in.
 */
package com.meltavan.core.di

import android.content.Context

import com.meltavan.core.data.SecureMessageDao
import com.meltavan.core.data.SecureMessageDatabase
import com.meltavan.core.data.dao.FriendDao
import com.meltavan.core.data.dao.FriendDeviceDao
import com.meltavan.core.data.dao.GroupDao
import com.meltavan.core.data.dao.GroupMemberDao
import com.meltavan.core.data.dao.JoinRequestDao
import com.meltavan.core.data.dao.OutboxDao
import com.meltavan.core.data.dao.OwnDeviceDao
import com.meltavan.core.data.dao.SecureFeedItemDao
import com.meltavan.core.data.dao.SecureKeyDao
import com.meltavan.core.data.dao.SecurityAlertDao
import com.meltavan.core.data.preferences.UserIdentityRepository
import com.meltavan.core.data.repository.FriendRepository
import com.meltavan.core.data.repository.FriendRepositoryImpl
import com.meltavan.core.data.repository.GroupRepository
import com.meltavan.core.data.repository.GroupRepositoryImpl
import com.meltavan.core.data.repository.JoinRequestRepository
import com.meltavan.core.data.repository.JoinRequestRepositoryImpl
import com.meltavan.core.data.repository.OutboxRepository
import com.meltavan.core.data.repository.OutboxRepositoryImpl
import com.meltavan.core.data.repository.RoomFriendDataSource
import com.meltavan.core.data.repository.RoomSecureFeedDataSource
import com.meltavan.core.data.repository.RoomSecureKeyDataSource
import com.meltavan.core.data.repository.RoomSecureMessageDataSource
import com.meltavan.core.data.repository.RoomSecurityAlertDataSource
import com.meltavan.core.data.repository.SecureFeedRepository
import com.meltavan.core.data.repository.SecureFeedRepositoryImpl
import com.meltavan.core.data.repository.SecureKeyRepository
import com.meltavan.core.data.repository.SecureKeyRepositoryImpl
import com.meltavan.core.data.repository.SecureMessageRepositoryImpl
import com.meltavan.core.data.repository.SecurityAlertRepository
import com.meltavan.core.data.repository.SecurityAlertRepositoryImpl
import com.meltavan.core.domain.crypto.CryptoService
import com.meltavan.core.domain.crypto.CryptoServiceImpl
import com.meltavan.core.domain.repository.SecureMessageRepository
import com.meltavan.core.security.MessageEncryptionKeyManager
import com.meltavan.core.security.MessageEncryptionKeyManagerImpl
import com.meltavan.core.security.MessageKeyHolder

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Being a Kotlin object, the module needs no instance, so Dagger can call its provider functions
 * directly; installing it in SingletonComponent ties every binding here to the application's
 * lifetime.
 */
@Module
@InstallIn(SingletonComponent::class)
object HiltModule {

    // ── Database & DAO ──

    @Singleton
    @Provides
    fun provideDatabase(
        @ApplicationContext context: Context
    ): SecureMessageDatabase = SecureMessageDatabase.getDatabase(context)

    @Singleton
    @Provides
    fun provideSecureMessageDao(db: SecureMessageDatabase): SecureMessageDao =
        db.secureMessageDao()

    @Singleton
    @Provides
    fun provideGroupDao(db: SecureMessageDatabase): GroupDao =
        db.groupDao()

    @Singleton
    @Provides
    fun provideGroupMemberDao(db: SecureMessageDatabase): GroupMemberDao =
        db.groupMemberDao()

    @Singleton
    @Provides
    fun provideOutboxDao(db: SecureMessageDatabase): OutboxDao =
        db.outboxDao()

    @Singleton
    @Provides
    fun provideJoinRequestDao(db: SecureMessageDatabase): JoinRequestDao =
        db.joinRequestDao()

    @Singleton
    @Provides
    fun provideFriendDao(db: SecureMessageDatabase): FriendDao =
        db.friendDao()

    @Singleton
    @Provides
    fun provideSecureKeyDao(db: SecureMessageDatabase): SecureKeyDao =
        db.secureKeyDao()

    @Singleton
    @Provides
    fun provideSecurityAlertDao(db: SecureMessageDatabase): SecurityAlertDao =
        db.securityAlertDao()

    @Singleton
    @Provides
    fun provideSecureFeedItemDao(db: SecureMessageDatabase): SecureFeedItemDao =
        db.secureFeedItemDao()

    @Singleton
    @Provides
    fun provideOwnDeviceDao(db: SecureMessageDatabase): OwnDeviceDao =
        db.ownDeviceDao()

    /**
     * Adding a DAO needs a matching accessor on SecureMessageDatabase and a provider shaped like
     * these, or Hilt fails at build time with a missing binding.
     */
    @Singleton
    @Provides
    fun provideFriendDeviceDao(db: SecureMessageDatabase): FriendDeviceDao =
        db.friendDeviceDao()

    // ── Services & Repositories ──

    @Singleton
    @Provides
    fun provideCryptoService(impl: CryptoServiceImpl): CryptoService = impl

    @Singleton
    @Provides
    fun provideMessageEncryptionKeyManager(
        impl: MessageEncryptionKeyManagerImpl
    ): MessageEncryptionKeyManager = impl

    /**
     * The same DAO instance is passed twice, once wrapped in a new data source and once directly,
     * so both paths in the repository hit the same database; MessageKeyHolder has no provider here
     * and is resolved elsewhere in the graph.
     */
    @Singleton
    @Provides
    fun provideSecureMessageRepository(
        dao: SecureMessageDao,
        cryptoService: CryptoService,
        keyHolder: MessageKeyHolder
    ): SecureMessageRepository =
        SecureMessageRepositoryImpl(RoomSecureMessageDataSource(dao), cryptoService, dao, keyHolder)

    /**
     * The OutboxRepository argument is the singleton from provideOutboxRepository, so groups and
     * any other user of the outbox share one instance.
     */
    @Singleton
    @Provides
    fun provideGroupRepository(
        groupDao: GroupDao,
        memberDao: GroupMemberDao,
        identityRepo: UserIdentityRepository,
        outboxRepo: OutboxRepository
    ): GroupRepository =
        GroupRepositoryImpl(groupDao, memberDao, identityRepo, outboxRepo)

    @Singleton
    @Provides
    fun provideJoinRequestRepository(
        dao: JoinRequestDao
    ): JoinRequestRepository =
        JoinRequestRepositoryImpl(dao)

    @Singleton
    @Provides
    fun provideOutboxRepository(
        dao: OutboxDao
    ): OutboxRepository =
        OutboxRepositoryImpl(dao)

    /**
     * The data source wrapping the DAO is built inside the provider, so it cannot be injected
     * elsewhere and exists once, owned by this repository; the three providers below follow the
     * same pattern.
     */
    @Singleton
    @Provides
    fun provideFriendRepository(
        dao: FriendDao
    ): FriendRepository =
        FriendRepositoryImpl(RoomFriendDataSource(dao))

    @Singleton
    @Provides
    fun provideSecureKeyRepository(
        dao: SecureKeyDao
    ): SecureKeyRepository =
        SecureKeyRepositoryImpl(RoomSecureKeyDataSource(dao))

    @Singleton
    @Provides
    fun provideSecurityAlertRepository(
        dao: SecurityAlertDao
    ): SecurityAlertRepository =
        SecurityAlertRepositoryImpl(RoomSecurityAlertDataSource(dao))

    @Singleton
    @Provides
    fun provideSecureFeedRepository(
        dao: SecureFeedItemDao
    ): SecureFeedRepository =
        SecureFeedRepositoryImpl(RoomSecureFeedDataSource(dao))

}
