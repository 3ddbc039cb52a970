package com.meltavan.core.data.preferences

import androidx.datastore.preferences.core.Preferences
import com.meltavan.core.data.model.UserIdentity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the raw [Preferences] Flow from Jetpack DataStore into a typed [UserIdentity] Flow.
 *
 * @param upstream Raw [Preferences] flow from DataStore
 */
internal class UserIdentityRepositoryMapFlow(
    private val upstream: Flow<Preferences>
) : Flow<UserIdentity?> {
    /**
     * Each collect starts a fresh upstream collection with its own wrapper; every snapshot yields
     * one value, unchanged ones included.
     */
    override suspend fun collect(collector: FlowCollector<UserIdentity?>) {
        upstream.collect(UserIdentityRepositoryMapCollector(collector))
    }
}
