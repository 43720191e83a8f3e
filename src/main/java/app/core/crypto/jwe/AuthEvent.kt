package app.core.crypto.jwe

import java.security.PublicKey

/** The directory server's key the device data of an authentication is encrypted to, and its id. */
class AuthEvent(val publicKey: PublicKey, val keyId: String)
