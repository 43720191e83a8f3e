/*
 * Converts the text forms of keys and certificates into Java security objects, using Nimbus JOSE
 * for JWKs and the platform X.509 CertificateFactory. Only EC and RSA JWKs are accepted, and any
 * other key type throws IllegalArgumentException.
 */
package app.logging

import com.nimbusds.jose.jwk.JWK
import com.nimbusds.jose.util.Base64
import java.io.ByteArrayInputStream
import java.security.PublicKey
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/** Reads the keys and certificates a session carries. */
class KeyMapper {

    /** The public key of a JWK given as JSON text. */
    fun jwkToPublicKey(jwk: String): PublicKey = when (val key = JWK.parse(jwk)) {
        is com.nimbusds.jose.jwk.ECKey -> key.toPublicKey()
        is com.nimbusds.jose.jwk.RSAKey -> key.toPublicKey()
        else -> throw IllegalArgumentException("Unsupported key type ${key.keyType}")
    }

    /** A Base64 DER certificate, or null when none is given. */
    fun parseCertificate(encoded: String?): X509Certificate? = encoded?.let {
        // Decodes standard Base64 to DER bytes. CertificateFactory throws a CertificateException
        // on bytes that are not a certificate, and use closes the stream either way.
        ByteArrayInputStream(Base64(it).decode()).use { input ->
            CertificateFactory.getInstance("X.509").generateCertificate(input) as X509Certificate
        }
    }
}
