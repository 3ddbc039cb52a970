/*
 * Hilt module that makes the social feature's storage and repository application-wide singletons:
 * one database built from the application context, both DAOs taken from it, and the repository
 * interface bound to its implementation.
 */
package com.meltavan.social.di

import android.content.Context
import com.meltavan.social.data.dao.RssFeedDao
import com.meltavan.social.data.dao.RssFeedItemDao
import com.meltavan.social.data.db.SocialDatabase
import com.meltavan.social.data.repository.RssFeedRepositoryImpl
import com.meltavan.social.domain.repository.RssFeedRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object SocialModule {

    @Provides @Singleton
    fun provideSocialDatabase(@ApplicationContext context: Context): SocialDatabase =
        SocialDatabase.getDatabase(context)

    @Provides @Singleton
    fun provideRssFeedDao(db: SocialDatabase): RssFeedDao = db.rssFeedDao()

    @Provides @Singleton
    fun provideRssFeedItemDao(db: SocialDatabase): RssFeedItemDao = db.rssFeedItemDao()

    /**
     * Hands out the injected implementation as the interface, so Hilt must be able to build
     * RssFeedRepositoryImpl itself, since no method here constructs it.
     */
    @Provides @Singleton
    fun provideRssFeedRepository(impl: RssFeedRepositoryImpl): RssFeedRepository = impl
}
