package com.meltavan.core.data.preferences

import androidx.datastore.preferences.core.Preferences
import com.meltavan.core.data.model.UserIdentity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the `.map` step that turns stored [Preferences] into a [UserIdentity].
 *
 * Emits `null` while the user id, display name, public key or a non-blank Kyber
 * public key is missing. Missing optional values become empty strings.
 *
 * @param collector Downstream collector wrapped by this collector
 */
internal class UserIdentityRepositoryMapCollector(
    private val collector: FlowCollector<UserIdentity?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Stays null unless all four required values are present, so a partly written identity
        // reads as none.
        var identity: UserIdentity? = null
        val userId = value[UserIdentityRepository.KEY_USER_ID]
        if (userId != null) {
            val displayName = value[UserIdentityRepository.KEY_DISPLAY_NAME]
            if (displayName != null) {
                val publicKey = value[UserIdentityRepository.KEY_PUBLIC_KEY]
                if (publicKey != null) {
                    // A blank Kyber key counts as missing
                    val kyberPublicKey = value[UserIdentityRepository.KEY_KYBER_PUBLIC_KEY]
                        ?.takeIf { it.isNotBlank() }
                    if (kyberPublicKey != null) {
                        // Optional keys fall back to "", so readers must treat an empty string as
                        // unset.
                        identity = UserIdentity(
                            userId,
                            displayName,
                            publicKey,
                            kyberPublicKey,
                            value[UserIdentityRepository.KEY_DILITHIUM_PUBLIC_KEY] ?: "",
                            value[UserIdentityRepository.KEY_ONION_ADDRESS] ?: "",
                            value[UserIdentityRepository.KEY_DEVICE_ID] ?: ""
                        )
                    }
                }
            }
        }
        // Null is emitted, not skipped, so downstream gets one value per stored snapshot and sees
        // a cleared key.
        collector.emit(identity)
    }
}
