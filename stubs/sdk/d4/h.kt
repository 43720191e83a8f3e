// Stand-in for the key-hash helper of the certificate-transparency library the 3DS SDK carries (package renamed
// in this tree): the SHA-256 of a public key's encoded form, as log ids are made.
package d4

import java.security.MessageDigest
import java.security.PublicKey

object h {
    fun a(key: PublicKey): ByteArray = MessageDigest.getInstance("SHA-256").digest(key.encoded)
}
