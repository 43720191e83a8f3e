/*
 * Retries a failed request through the same chain. Each IOException is reported to telemetry along
 * with the attempt count and the URL, and is then either rethrown or retried.
 */
package app.challenge

import app.core.TelemetryReporter
import app.network.result2.isNetworkError
import com.garvatro.threeds.Application
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        var lastException = IOException()
        var retryCount = 0

        // Retries once, and only when the failure is a network error
        while (true) {
            try {
                return chain.proceed(request)
            } catch (ex: IOException) {
                TelemetryReporter.instance.logError(
                    Application.EzEtbCCx("") + retryCount + Application.EzEtbCCx("") + request.url + Application.EzEtbCCx(""),
                    ex
                )
                retryCount++
                lastException = ex
            }
            // First failure sets retryCount to 1, so a network error loops again; a second failure
            // makes it 2 and throws, giving at most two attempts.
            if (!isNetworkError(lastException) || retryCount > 1) {
                throw lastException
            }
        }
    }
}
