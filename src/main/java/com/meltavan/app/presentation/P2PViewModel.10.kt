package com.meltavan.app.presentation

import android.net.wifi.p2p.WifiP2pDevice
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltavan.app.nearby.WifiDirectTransport
import com.meltavan.core.crypto.PostQuantumCrypto
import com.meltavan.core.data.model.GroupType
import com.meltavan.core.data.model.JoinRequest
import com.meltavan.core.data.model.JoinRequestStatus
import com.meltavan.core.data.preferences.UserIdentityRepository
import com.meltavan.core.data.repository.GroupRepository
import com.meltavan.core.data.repository.JoinRequestRepository
import com.meltavan.network.domain.model.NetworkPeer
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber
import java.util.Base64
import java.util.UUID
import javax.inject.Inject

@HiltViewModel
class P2PViewModel @Inject constructor(
    private val identityRepository: UserIdentityRepository,
    private val pqCrypto: PostQuantumCrypto,
    private val groupRepository: GroupRepository,
    private val joinRequestRepository: JoinRequestRepository,
    private val wifiDirectTransport: WifiDirectTransport,
) : ViewModel() {

    // ── State ──────────────────────────────────────────────────────────────────

    private val _blePeers = MutableStateFlow<List<NetworkPeer>>(emptyList())
    private val _error = MutableStateFlow<String?>(null)
    /**
     * Replay is 0, so an event emitted while nothing collects is lost. The one-slot buffer keeps
     * emit from suspending on a slow collector.
     */
    private val _joinApproved = MutableSharedFlow<String>(extraBufferCapacity = 1)
    private val _joinDenied = MutableSharedFlow<String>(extraBufferCapacity = 1)

    private var _serverPort: Int = 0

    // ── WiFi Direct ────────────────────────────────────────────────────────────

    fun connectWifiDirect(device: WifiP2pDevice) {
        viewModelScope.launch {
            val result = wifiDirectTransport.connect(device)
            result.onSuccess { host ->
                Timber.d("WiFi Direct connected, group owner: $host")
                // The prefix keeps these ids apart from peers found by other transports.
                val peer = NetworkPeer(
                    id = "wifidirect:${device.deviceAddress}",
                    name = device.deviceName.ifBlank { "Nearby device" },
                    host = host.hostAddress ?: "",
                    port = _serverPort,
                )
                // distinctBy keeps the first entry per id, so reconnecting to a device already
                // listed keeps its earlier host and port.
                _blePeers.value = (_blePeers.value + peer).distinctBy { it.id }
            }
            result.onFailure { e ->
                _error.value = "WiFi Direct connect failed: ${e.message}"
                Timber.w(e, "WiFi Direct connect failed")
            }
        }
    }

    fun clearError() { _error.value = null }

    // ── Decryption helpers ─────────────────────────────────────────────────────

    private suspend fun decryptV2(wire: JSONObject): String {
        val privKeyResult = identityRepository.getKyberPrivateKey()
        // Failures yield placeholder text instead of throwing, so callers always get a displayable
        // string.
        if (privKeyResult.isFailure) return "[encrypted — identity not available]"
        val privKey = privKeyResult.getOrThrow()
        val encapsulation = Base64.getDecoder().decode(wire.getString("kemEncapsulation"))
        val ciphertext = Base64.getDecoder().decode(wire.getString("ciphertext"))
        // The encapsulation goes first in the combined buffer; the two parts arrive as separate
        // Base64 fields.
        return pqCrypto.decryptKyber(encapsulation + ciphertext, privKey)
            .map { String(it) }
            .getOrElse { e -> Timber.w(e, "KEM decrypt failed"); "[decryption failed]" }
    }

    // ── Group join request receive ─────────────────────────────────────────────

    private suspend fun handleInboundGroupJoinRequest(data: ByteArray) {
        // Malformed JSON or a missing groupId or requesterId is only logged; no reply is sent.
        try {
            val json = JSONObject(String(data))
            val groupId = json.getString("groupId")
            val requesterId = json.getString("requesterId")
            val linkNonce = json.optString("linkNonce", "")

            val group = groupRepository.getGroupById(groupId) ?: return
            // Unknown groups and non-OPEN groups are dropped without any denial reply.
            if (group.type != GroupType.OPEN) return  // only OPEN groups accept join requests

            // A missing linkNonce defaults to empty and is always denied, so a group whose stored
            // nonce is empty accepts no request. A mismatch sends a denial rather than being
            // silently dropped.
            if (group.linkNonce != linkNonce || linkNonce.isEmpty()) {
                val requesterOnion = json.optString("requesterOnion", "")
                groupRepository.denyJoinRequest(groupId, requesterId, requesterOnion, group.name)
                return
            }

            // Link is valid — queue as pending
            joinRequestRepository.savePending(
                JoinRequest(
                    id = UUID.randomUUID().toString(),
                    groupId = groupId,
                    requesterDeviceId = requesterId,
                    requesterName = json.optString("requesterName", "Unknown"),
                    requesterOnionAddress = json.optString("requesterOnion", ""),
                    requesterPublicKey = json.optString("requesterPublicKey", ""),
                    linkNonce = linkNonce,
                    status = JoinRequestStatus.PENDING,
                    receivedAt = System.currentTimeMillis(),
                )
            )
        } catch (e: Exception) {
            Timber.w(e, "Failed to handle GROUP_JOIN_REQUEST")
        }
    }

    // ── Group join response receive ────────────────────────────────────────────

    private suspend fun handleInboundGroupJoinResponse(data: ByteArray) {
        try {
            val json = JSONObject(String(data))
            // getBoolean throws when "approved" is absent, so neither event is emitted for such a
            // response.
            val approved = json.getBoolean("approved")
            val groupName = json.optString("groupName", "the group")
            if (approved) _joinApproved.emit(groupName) else _joinDenied.emit(groupName)
        } catch (e: Exception) {
            Timber.w(e, "Failed to handle GROUP_JOIN_RESPONSE")
        }
    }
}
