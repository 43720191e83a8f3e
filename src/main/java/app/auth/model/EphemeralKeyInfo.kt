/*
 * Describes one key by a required keyId, an optional name and an optional elliptic-curve public
 * key.
 */
package app.auth.model

import java.security.interfaces.ECPublicKey

data class EphemeralKeyInfo(
    val keyId: String,
    val keyName: String?,
    val publicKey: ECPublicKey?
)
