/*
 * A log server entry with a public key, an optional validUntil, and a keyHash computed once from
 * the key.
 */
package certificate.transparency

import d4.h
import java.security.PublicKey

@ConsistentCopyVisibility
data class LogServer internal constructor(val key: PublicKey, val validUntil: Long?) {

  val keyHash: ByteArray = h.a(key)

  companion object
}
