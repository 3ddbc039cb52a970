package com.meltavan.app

import com.meltavan.core.crypto.PostQuantumCrypto
import com.meltavan.core.data.model.UserIdentity
import java.util.Base64
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

/** Checks a message-v2 from [sender] to [receiverId]: decrypts to [text] with the receiver's Kyber key and carries the sender's signature. */
fun PostQuantumCrypto.assertMessageV2(wire: JSONObject, text: String, sender: UserIdentity, receiverId: String, kyberPrivateKey: ByteArray) {
    val base64 = Base64.getDecoder()
    assertEquals("message-v2", wire.getString("type"))
    val plain = decryptKyber(base64.decode(wire.getString("kemEncapsulation")) + base64.decode(wire.getString("ciphertext")), kyberPrivateKey)
    assertEquals(text, String(plain.getOrThrow()))
    val signed = "${wire.getString("id")}|${sender.userId}|$receiverId|$text|${wire.getLong("timestamp")}"
    assertTrue(verifySignature(signed.toByteArray(), base64.decode(wire.getString("dilithiumSignature")), base64.decode(sender.dilithiumPublicKey)).getOrThrow())
}
