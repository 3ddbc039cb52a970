package com.meltavan.app.recovery

import android.content.Context
import com.meltavan.core.crypto.RecoveryPhraseManager
import com.meltavan.core.data.model.RecoveryBundle
import com.meltavan.core.data.preferences.UserIdentityRepository
import com.meltavan.core.data.preferences.UserSettingsRepository
import com.meltavan.network.tor.TorManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.InputStream
import java.io.OutputStream
import java.util.Base64
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

/**
 * Exports the identity (keys, display name, Tor hidden-service key) as a bundle encrypted with
 * the recovery phrase, and restores it from such a file.
 */
@Singleton
class IdentityRecoveryManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val phraseManager: RecoveryPhraseManager,
    private val identityRepo: UserIdentityRepository,
    private val settingsRepo: UserSettingsRepository,
    private val torManager: TorManager,
) {

    /** Collects the current identity; fails when there is none or Tor has never made its key. */
    suspend fun buildBundle(): Result<RecoveryBundle> = runCatching {
        val identity = identityRepo.getIdentity().first() ?: error("No identity to back up")
        val encoder = Base64.getEncoder()
        RecoveryBundle(
            userId = identity.userId,
            displayName = identity.displayName,
            kyberPrivateKeyB64 = encoder.encodeToString(identityRepo.getKyberPrivateKey().getOrThrow()),
            kyberPublicKeyB64 = identity.kyberPublicKey,
            torHsSecretKeyB64 = encoder.encodeToString(torManager.exportHsSecretKey().getOrThrow()),
            dilithiumPrivateKeyB64 = identityRepo.getDilithiumPrivateKeyB64(),
            dilithiumPublicKeyB64 = identity.dilithiumPublicKey,
            createdAt = System.currentTimeMillis()
        )
    }

    /** Writes [bundle] encrypted under [phraseWords]; the caller closes [out]. */
    fun exportToStream(bundle: RecoveryBundle, phraseWords: List<String>, out: OutputStream): Result<Unit> =
        phraseManager.encryptBundle(bundle, phraseWords).mapCatching { out.write(it.toByteArray(Charsets.UTF_8)) }

    /**
     * Decrypts the file with [phraseWords] and only then stores its identity, so a wrong word or
     * a changed byte leaves the stores as they were. The Tor key is put in place before Tor starts.
     */
    suspend fun restoreFromStream(input: InputStream, phraseWords: List<String>): Result<RecoveryBundle> =
        runCatching {
            val json = input.use { String(it.readBytes(), Charsets.UTF_8) }
            val bundle = phraseManager.decryptBundle(json, phraseWords).getOrThrow()
            identityRepo.restoreFromBundle(bundle).getOrThrow()
            settingsRepo.setDisplayName(bundle.displayName)
            torManager.importHsSecretKey(Base64.getDecoder().decode(bundle.torHsSecretKeyB64))
            bundle
        }
}
