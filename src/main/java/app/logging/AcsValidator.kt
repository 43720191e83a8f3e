/*
 * certificate may be null, and the interface leaves that case to each implementation.
 */
package app.logging

import java.security.cert.X509Certificate

/** Checks the ACS's signed content against [certificate] and returns its payload. */
interface AcsValidator {
    fun validate(jws: String, certificate: X509Certificate?): String
}
