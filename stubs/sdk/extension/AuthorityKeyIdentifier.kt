// Stand-in for the certificate-transparency library's X.509 authority key identifier extension (package renamed
// in this tree): the identifier of the key that signed a certificate.
package extension

data class AuthorityKeyIdentifier(val keyIdentifier: ByteArray?) {
    override fun equals(other: Any?): Boolean =
        other is AuthorityKeyIdentifier && keyIdentifier.contentEquals(other.keyIdentifier)
    override fun hashCode(): Int = keyIdentifier.contentHashCode()
}
