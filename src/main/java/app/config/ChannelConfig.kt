/*
 * Supplies the SDK's MediaTypeSource: the JOSE media type for requests, a converter that wraps
 * device data in a JWE for the directory server, and two wrappers that pass challenge messages
 * through a JweEncryptor. Every key generation and encryption runs in the one Provider given at
 * construction.
 */
package app.config

import app.auth.api.MediaTypeSource
import app.auth.api.StringConverter
import app.auth.api.StringTransformer
import app.core.crypto.jwe.AuthEvent
import app.core.crypto.jwe.JweEncryptor
import com.nimbusds.jose.EncryptionMethod
import com.nimbusds.jose.JWEAlgorithm
import com.nimbusds.jose.JWEHeader
import com.nimbusds.jose.JWEObject
import com.nimbusds.jose.Payload
import com.nimbusds.jose.crypto.ECDHEncrypter
import com.nimbusds.jose.crypto.RSAEncrypter
import com.nimbusds.jose.jwk.Curve
import com.nimbusds.jose.jwk.ECKey
import com.nimbusds.jose.jwk.gen.ECKeyGenerator
import java.security.Provider
import java.security.interfaces.ECPublicKey
import java.security.interfaces.RSAPublicKey
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * The 3DS SDK's cryptography, in [provider]: ephemeral keys, the encryption of the device data
 * to the directory server, and the JWE of the challenge messages.
 */
class ChannelConfig(private val provider: Provider) : MediaTypeSource {

    /** Makes sure the provider can make P-256 keys before a transaction needs one. */
    fun initialize() {
        // The generated key is thrown away; the call only surfaces a provider failure early.
        getEphemeralKey()
    }

    /**
     * Each call makes a new P-256 key pair, so transactions never share a key.
     */
    fun getEphemeralKey(): ECKey = ECKeyGenerator(Curve.P_256).provider(provider).generate()

    override fun getMediaType(): MediaType = "application/jose; charset=UTF-8".toMediaType()

    /** Encrypts device data to the directory server's key: RSA-OAEP-256 or ECDH-ES, A128CBC-HS256. */
    override fun createDecoder(event: AuthEvent): StringConverter = StringConverter { plainText ->
        val key = event.publicKey
        // The public key's type picks the algorithm, and a key that is neither RSA nor EC throws
        // IllegalArgumentException naming its algorithm.
        val (algorithm, encrypter) = when (key) {
            is RSAPublicKey -> JWEAlgorithm.RSA_OAEP_256 to RSAEncrypter(key)
            is ECPublicKey -> JWEAlgorithm.ECDH_ES to ECDHEncrypter(key)
            else -> throw IllegalArgumentException("Unsupported directory server key ${key.algorithm}")
        }
        // The provider is set before encrypt runs, so the content encryption also uses the given
        // provider.
        encrypter.jcaContext.provider = provider
        // The kid header carries event.keyId, telling the recipient which of its keys the content
        // was encrypted to.
        val header = JWEHeader.Builder(algorithm, EncryptionMethod.A128CBC_HS256).keyID(event.keyId).build()
        // serialize gives the compact form, five base64url parts joined by dots.
        JWEObject(header, Payload(plainText)).apply { encrypt(encrypter) }.serialize()
    }

    /** Decrypts the challenge responses. */
    override fun createEncoder(encryptor: JweEncryptor): StringTransformer = StringTransformer { encryptor.decrypt(it) }

    /** Encrypts the challenge requests. */
    override fun createReader(encryptor: JweEncryptor): StringConverter = StringConverter { encryptor.encrypt(it) }
}
