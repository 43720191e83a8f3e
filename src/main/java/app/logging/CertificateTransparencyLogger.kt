/*
 * Forwards each per-host certificate transparency result to Logger2 as an error-level message
 * tagged "okHttp".
 */
package app.logging

import app.logging.Logger2
import com.belvevia.certificatetransparency.d_2
import com.belvevia.certificatetransparency.g_2

class CertificateTransparencyLogger : d_2 {
    override fun log(host: String, result: g_2) {
        Logger2.log("CTLogger $host -> $result", "okHttp")
    }
}
