/*
 * Wraps one EC key pair and turns it, with the peer's public key, into a symmetric key: ECDH gives
 * the shared secret, and Nimbus's ConcatKDF stretches it to the requested length.
 */
package app.core.crypto

import app.auth.api.KeyDeriver
import com.nimbusds.jose.crypto.impl.ConcatKDF
import com.nimbusds.jose.crypto.impl.ECDH
import com.nimbusds.jose.jwk.ECKey
import com.nimbusds.jose.util.Base64URL
import java.security.Provider
import java.security.PublicKey
import java.security.interfaces.ECPublicKey
import javax.crypto.SecretKey

/**
 * The SDK's ephemeral EC key of one transaction. Derives the key shared with the other side's
 * public key by ECDH and the EMV 3DS Concat KDF (SHA-256, PartyUInfo empty, PartyVInfo the given
 * value).
 */
class EcEphemeralKey(private val key: ECKey) : KeyDeriver {

    /**
     * Returns the wrapped ECKey itself, including the private part that deriveKey uses.
     */
    fun deriver(): ECKey = key

    override fun deriveKey(
        securityProvider: Provider,
        serverPublicKey: PublicKey,
        ephemeralPublicKeyJwk: String,
        keyLengthBits: Int,
    ): SecretKey {
        // The cast throws ClassCastException unless serverPublicKey is an EC key.
        val sharedSecret = ECDH.deriveSharedSecret(serverPublicKey as ECPublicKey, key.toECPrivateKey(), securityProvider)
        val kdf = ConcatKDF("SHA-256")
        // Arguments after the secret and length are AlgorithmID (empty), PartyUInfo, PartyVInfo,
        // SuppPubInfo (the key length as a 4-byte integer) and SuppPrivInfo (none); for 256 bits
        // SHA-256 runs once and yields a 32-byte key.
        return kdf.deriveKey(
            sharedSecret,
            keyLengthBits,
            ConcatKDF.encodeDataWithLength(ByteArray(0)),
            ConcatKDF.encodeDataWithLength(ByteArray(0)),
            ConcatKDF.encodeDataWithLength(Base64URL.encode(ephemeralPublicKeyJwk)),
            ConcatKDF.encodeIntData(keyLengthBits),
            ConcatKDF.encodeNoData(),
        )
    }
}
