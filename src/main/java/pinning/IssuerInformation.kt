/*
 * Holds a certificate issuer's details as immutable values: an optional name, the key hash, an
 * optional authority key identifier and whether a precertificate signing certificate issued it.
 * The getters return the constructor values unchanged. Equality, hashing and the string form use
 * the key hash's byte content, so instances built from separate arrays with the same bytes are
 * equal and hash alike.
 */
package pinning

import issuer.IssuerName
import extension.AuthorityKeyIdentifier

/**
 * Information about the issuer of a certificate.
 */
class IssuerInformation(
    private val name: IssuerName? = null,
    private val keyHash: ByteArray,
    private val authorityKeyIdentifier: AuthorityKeyIdentifier? = null,
    private val issuedByPreCertificateSigningCert: Boolean
) {
    /**
     * Whether the certificate was issued by a precertificate signing certificate.
     */
    fun isIssuedByPreCertificateSigningCert() : Boolean {
        return issuedByPreCertificateSigningCert
    }

    /**
     * The hash of the issuer's key.
     */
    fun getKeyHash() : ByteArray {
        return keyHash
    }

    /**
     * The issuer's name, if known.
     */
    fun getName() : IssuerName? {
        return name
    }

    /**
     * The X.509 authority key identifier, if known.
     */
    fun getAuthorityKeyIdentifier() : AuthorityKeyIdentifier? {
        return authorityKeyIdentifier
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as IssuerInformation
        if (name != other.name) return false
        // Compares the arrays byte by byte, since == on arrays would compare only references.
        if (!keyHash.contentEquals(other.keyHash)) return false
        if (authorityKeyIdentifier != other.authorityKeyIdentifier) return false
        if (issuedByPreCertificateSigningCert != other.issuedByPreCertificateSigningCert) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with a multiplier of 31, with null counting as 0, over the same
        // fields as equals, so equal instances hash alike.
        var result = name?.hashCode() ?: 0
        result = 31 * result + keyHash.contentHashCode()
        result = 31 * result + (authorityKeyIdentifier?.hashCode() ?: 0)
        result = 31 * result + issuedByPreCertificateSigningCert.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints the bytes, since an array's default string form shows only its identity.
        return "IssuerInformation(name=$name, keyHash=${keyHash.contentToString()}, " +
                "x509authorityKeyIdentifier=$authorityKeyIdentifier, " +
                "issuedByPreCertificateSigningCert=$issuedByPreCertificateSigningCert)"
    }
}
