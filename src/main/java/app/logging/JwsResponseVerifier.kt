/*
 * Verifies a compact JWS whose signer certificates sit in the header's x5c chain and returns the
 * payload text. Parsing, certificate decoding, optional chain validation and signature checking
 * run in that order. Each failure is raised as a ThreeDsException: 3507 for parsing, 3508 for
 * decoding, 3505 or the delegated code for the chain, 3509 for a missing chain and 3518 for
 * signatures.
 */
package app.logging

import app.auth.model.ThreeDsException
import app.logging.ErrorMapper
import com.nimbusds.jose.JOSEException
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSObject
import com.nimbusds.jose.JWSVerifier
import com.nimbusds.jose.crypto.ECDSAVerifier
import com.nimbusds.jose.crypto.RSASSAVerifier
import com.nimbusds.jose.util.Base64
import java.io.ByteArrayInputStream
import java.security.Provider
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.interfaces.ECPublicKey
import java.security.interfaces.RSAPublicKey

class JwsResponseVerifier(
    val provider: Provider,
    val acsCertificateValidator: CertificateChainValidator,
    val validateAcsCertificate: Boolean,
) : AcsValidator {

    /**
     * The payload is returned only if verifySignature returned without throwing. The certificate
     * argument is used only as the trust anchor when validateAcsCertificate is set.
     */
    override fun validate(jws: String, certificate: X509Certificate?): String {
        val jwsObject = ErrorMapper.wrap("ThreeDS2ProtocolError: 3507") {
            JWSObject.parse(jws)
        }
        verifySignature(jwsObject, certificate)
        return jwsObject.payload.toString()
    }

    fun parseCertificates(certificates: List<Base64>?): List<X509Certificate> {
        // A null or empty header chain gives an empty list, which verifySignature turns into error
        // 3509.
        if (certificates.isNullOrEmpty()) return emptyList()
        return ErrorMapper.wrap("ThreeDS2ProtocolError: 3508") {
            // Base64 decoding and X.509 parsing of every entry run inside the block tagged 3508.
            val certFactory = CertificateFactory.getInstance("X.509", provider)
            certificates.map { encoded ->
                ByteArrayInputStream(encoded.decode()).use { input ->
                    certFactory.generateCertificate(input) as X509Certificate
                }
            }
        }
    }

    fun verifySignature(jwsObject: JWSObject, certificate: X509Certificate?) {
        val certificates = parseCertificates(jwsObject.header.x509CertChain)
        if (certificates.isEmpty()) {
            throw ThreeDsException(
                "ThreeDS2ProtocolError: 3509",
                "JWT Header does not contain certificate data",
            )
        }
        // When disabled, the header's own certificate is trusted as is and only the signature is
        // checked.
        if (validateAcsCertificate) {
            checkCertPath(certificate, certificates)
        }

        // The first chain entry is the signer. Its key type must match the header algorithm,
        // because a mismatched cast throws ClassCastException, which the JOSEException handler
        // below does not catch.
        val selectedKey = certificates.first().publicKey
        try {
            val verifier: JWSVerifier = when (jwsObject.header.algorithm) {
                JWSAlgorithm.PS256,
                JWSAlgorithm.RS256,
                -> RSASSAVerifier(selectedKey as RSAPublicKey)
                JWSAlgorithm.ES256 -> ECDSAVerifier(selectedKey as ECPublicKey)
                else -> throw ThreeDsException("ThreeDS2ProtocolError: 3518", "Unsupported algorithm")
            }.also {
                // Routes the signature's JCA operations through the same provider used for
                // certificates.
                it.jcaContext.provider = provider
            }

            // A signature that does not match returns false rather than throwing, so it is mapped
            // to 3518 here.
            if (!jwsObject.verify(verifier)) {
                throw ThreeDsException("ThreeDS2ProtocolError: 3518", "JWS validation failed.")
            }
        } catch (error: JOSEException) {
            throw ThreeDsException("ThreeDS2ProtocolError: 3518", "Verification exception: ${error.message}", error)
        }
    }

    /**
     * The list is non-empty, since verifySignature checked it, so first() and dropping one entry
     * for intermediates both work. A failed Result from the delegate is rethrown unchanged.
     */
    fun checkCertPath(certificate: X509Certificate?, providedX509Certificates: List<X509Certificate>) {
        if (certificate == null) {
            throw ThreeDsException("ThreeDS2ProtocolError: 3505")
        }

        // The first certificate of the header chain is the leaf, the remaining ones are intermediates.
        acsCertificateValidator.validate(
            trustedCertificates = listOf(certificate),
            leafCertificate = providedX509Certificates.first(),
            intermediateCertificates = providedX509Certificates.takeLast(providedX509Certificates.size - 1),
        ).exceptionOrNull()?.let { throw it }
    }
}
