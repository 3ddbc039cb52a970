package com.meltavan.core.data.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

/** Extend Context to provide an easy accessor to the identity DataStore. */
internal val Context.identityDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "user_identity"
)
