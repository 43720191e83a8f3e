/*
 * Reports success or failure as a Result instead of throwing, and takes the leaf separately from
 * the intermediates.
 */
package app.logging

import java.security.cert.X509Certificate

/** Checks that a certificate chain leads to one of the trusted certificates. */
interface CertificateChainValidator {
    fun validate(
        trustedCertificates: List<X509Certificate>,
        leafCertificate: X509Certificate,
        intermediateCertificates: List<X509Certificate>,
    ): Result<Unit>
}
