/*
 * One instance serves one challenge: the content key is derived once and reused for every message
 * encrypted or decrypted through it. Each call builds a fresh Nimbus encrypter or decrypter bound
 * to the given JCA provider.
 */
package app.core.crypto.jwe

import app.core.crypto.EcEphemeralKey
import com.nimbusds.jose.EncryptionMethod
import com.nimbusds.jose.JWEAlgorithm
import com.nimbusds.jose.JWEHeader
import com.nimbusds.jose.JWEObject
import com.nimbusds.jose.Payload
import com.nimbusds.jose.crypto.DirectDecrypter
import com.nimbusds.jose.crypto.DirectEncrypter
import java.security.Provider
import java.security.interfaces.ECPublicKey
import javax.crypto.SecretKey

/**
 * Encrypts the CReqs and decrypts the CRess of one challenge: direct JWE, A128CBC-HS256, with the
 * key derived from the ACS's ephemeral key ([acsPublicKey]) and the SDK's ([sdkKey]), PartyVInfo
 * being the SDK reference number ([sdkReferenceNumber]). The ACS transaction id is the key id.
 */
class JweEncryptor(
    private val acsPublicKey: ECPublicKey,
    private val sdkKey: EcEphemeralKey,
    private val sdkReferenceNumber: String,
    private val acsTransactionId: String,
    private val counter: Byte,
    private val provider: Provider,
) {
    /**
     * Derived on first use, so a failing derivation surfaces from the first encrypt or decrypt
     * call; 256 bits is the 32-byte key A128CBC-HS256 needs, 16 bytes for HMAC and 16 for AES.
     */
    private val key: SecretKey by lazy {
        sdkKey.deriveKey(provider, acsPublicKey, sdkReferenceNumber, 256)
    }

    fun encrypt(plainText: String): String {
        val header = JWEHeader.Builder(JWEAlgorithm.DIR, EncryptionMethod.A128CBC_HS256)
            .keyID(acsTransactionId)
            .build()
        return JWEObject(header, Payload(plainText)).apply {
            // The provider is set on the encrypter before encrypt runs, so the cipher and MAC come
            // from it; serialize gives the five-part compact form.
            encrypt(DirectEncrypter(key).also { it.jcaContext.provider = provider })
        }.serialize()
    }

    /**
     * Throws if the text does not parse as a JWE or fails authentication under the derived key.
     */
    fun decrypt(cipherText: String): String = JWEObject.parse(cipherText).apply {
        decrypt(DirectDecrypter(key).also { it.jcaContext.provider = provider })
    }.payload.toString()

    override fun toString(): String = "JweEncryptor(kid=$acsTransactionId, counter=$counter)"
}
