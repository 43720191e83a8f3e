/*
 * Models the decoded attestation payload and overrides equality and hashing so the certificate
 * digest array is compared by content instead of by reference.
 */
package uk.co.alviro.creditcard.utils.jailbreak_detection

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AttestationStatement(
    val nonce: String,
    val timestampMs: Long,
    val apkPackageName: String,
    val apkCertificateDigestSha256: Array<String>,
    val basicIntegrity: Boolean,
    val advice: String?,
    val evaluationType: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AttestationStatement

        if (nonce != other.nonce) return false
        if (timestampMs != other.timestampMs) return false
        if (apkPackageName != other.apkPackageName) return false
        // Plain != on arrays would compare references, making two statements with identical
        // digests unequal.
        if (!apkCertificateDigestSha256.contentEquals(other.apkCertificateDigestSha256)) return false
        if (basicIntegrity != other.basicIntegrity) return false
        if (advice != other.advice) return false
        if (evaluationType != other.evaluationType) return false

        return true
    }

    /**
     * Mirrors equals field by field so equal statements hash alike; a null advice contributes 0
     * and basicIntegrity folds in as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = nonce.hashCode()
        result = 31 * result + timestampMs.hashCode()
        result = 31 * result + apkPackageName.hashCode()
        result = 31 * result + apkCertificateDigestSha256.contentHashCode()
        result = 31 * result + (if (basicIntegrity) 1 else 0)
        result = 31 * result + (advice?.hashCode() ?: 0)
        result = 31 * result + evaluationType.hashCode()
        return result
    }
}
