/*
 * Checks that a leaf certificate chains to one of a given set of trusted certificates by building
 * a PKIX path and then validating that path, both through the injected provider. One parameter set
 * from buildParameters serves both steps: the trust anchors, a collection store holding the
 * intermediates plus the leaf, and a selector pinned to the leaf. Nothing is thrown out of
 * validate; path errors become a ThreeDsException with code 3509 and any other exception one with
 * 3510, wrapped in a failed Result.
 */
package app.logging

import app.auth.model.ThreeDsException
import java.security.Provider
import java.security.cert.CertPathBuilder
import java.security.cert.CertPathBuilderException
import java.security.cert.CertPathValidator
import java.security.cert.CertPathValidatorException
import java.security.cert.CertStore
import java.security.cert.CollectionCertStoreParameters
import java.security.cert.PKIXBuilderParameters
import java.security.cert.PKIXParameters
import java.security.cert.TrustAnchor
import java.security.cert.X509CertSelector
import java.security.cert.X509Certificate
import java.util.Date

class CertPathTrustValidator(
    val provider: Provider,
) : CertificateChainValidator {

    override fun validate(
        trustedCertificates: List<X509Certificate>,
        leafCertificate: X509Certificate,
        intermediateCertificates: List<X509Certificate>,
    ): Result<Unit> = try {
        // A null date makes PKIX check validity against the current time. The same parameters
        // object is passed to both the builder and the validator below.
        val parameters = buildParameters(
            date = null,
            trustedCertificates = trustedCertificates,
            intermediateCertificates = intermediateCertificates,
            certificate = leafCertificate,
        )
        // The builder searches the collection store for a path from the selected leaf up to one of
        // the anchors and throws CertPathBuilderException if none exists.
        val certPath = CertPathBuilder.getInstance("PKIX", provider).build(parameters).certPath
        CertPathValidator.getInstance("PKIX", provider).validate(certPath, parameters)
        Result.success(Unit)
    } catch (error: Exception) {
        // Setup errors such as an empty anchor set or a provider without PKIX land in the 3510
        // branch, not 3509.
        Result.failure(
            when (error) {
                is CertPathValidatorException,
                is CertPathBuilderException,
                -> ThreeDsException(
                    errorCode = "ThreeDS2ProtocolError: 3509",
                    message = "Unable to establish Trust anchor for embedded certificates",
                    cause = error,
                )
                else -> ThreeDsException("ThreeDS2ProtocolError: 3510", cause = error)
            }
        )
    }

    fun buildParameters(
        date: Date? = null,
        trustedCertificates: List<X509Certificate>,
        intermediateCertificates: List<X509Certificate>,
        certificate: X509Certificate,
    ): PKIXParameters {
        // Anchors carry no name constraints. PKIXBuilderParameters rejects an empty anchor set, so
        // an empty trustedCertificates list fails here.
        val trustAnchors = trustedCertificates.map { TrustAnchor(it, null) }.toSet()
        // The leaf must be in the store as well, or the builder cannot find the target the
        // selector asks for.
        val chain = intermediateCertificates + certificate
        val certificateStore = CertStore.getInstance(
            "Collection",
            CollectionCertStoreParameters(chain),
            provider,
        )
        val selector = X509CertSelector().apply {
            this.certificate = certificate
        }
        return PKIXBuilderParameters(trustAnchors, selector).apply {
            addCertStore(certificateStore)
            this.date = date
            // No CRL or OCSP lookups are made, so a revoked certificate still passes if its path
            // is otherwise valid.
            isRevocationEnabled = false
        }
    }
}
