package app.logging

import app.logging.Logger2
import com.belvevia.certificatetransparency.CTLogger
import com.belvevia.certificatetransparency.VerificationResult

internal class CertificateTransparencyLogger : CTLogger {
    /**
     * Every verification result is logged at ERROR level under the okHttp tag.
     */
    override fun log(host: String, result: VerificationResult) {
        Logger2.log("CTLogger $host -> $result", "okHttp")
    }
}
