// Stand-in for the certificate-transparency library's issuer name (package renamed in this tree): the issuer's
// distinguished name, in its encoded form.
package issuer

data class IssuerName(val encoded: ByteArray) {
    override fun equals(other: Any?): Boolean = other is IssuerName && encoded.contentEquals(other.encoded)
    override fun hashCode(): Int = encoded.contentHashCode()
}
