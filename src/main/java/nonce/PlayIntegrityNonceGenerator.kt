/*
 * Produces single-use random nonces from one SecureRandom that each generator instance keeps and
 * reuses.
 */
package nonce

import android.util.Base64
import java.security.SecureRandom

/**
 * Makes the nonce that binds a Play Integrity token request: fresh random bytes on every call,
 * encoded as Play Integrity expects (Base64, URL-safe, no padding, no line wrap).
 */
class PlayIntegrityNonceGenerator {
    private val random = SecureRandom()

    fun generateNonceForPlayIntegrity(): String {
        // 24 is a multiple of 3, so the Base64 text is always exactly 32 characters and NO_PADDING
        // has nothing to drop.
        val bytes = ByteArray(NONCE_BYTES)
        random.nextBytes(bytes)
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    private companion object {
        const val NONCE_BYTES = 24
    }
}
