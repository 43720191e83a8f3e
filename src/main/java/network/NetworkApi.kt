/*
 * Sends one JSON string per call as an HTTP POST to a fixed URL and turns every outcome into a
 * NetworkResult value. A 2xx reply becomes Success, any other reply becomes ServerError, and an
 * exception thrown while building or running the request becomes NetworkError.
 */
package network

import app.logging.NetworkResult
import app.logging.api.LoggingApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Posts log batches as JSON to [url]. */
class NetworkApi(
    private val url: String,
    private val client: OkHttpClient = OkHttpClient(),
) : LoggingApi {

    /**
     * Runs on Dispatchers.IO because execute() blocks the thread until the reply arrives.
     */
    override suspend fun sendLoggingData(payload: String): NetworkResult<Unit> = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder()
                .url(url)
                .post(payload.toRequestBody("application/json".toMediaType()))
                .build()
            // use closes the response on both branches. The body is never read, so only the code
            // and headers are kept; for example, 204 gives Success and 404 gives ServerError.
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    NetworkResult.Success(Unit, response.code, response.headers)
                } else {
                    NetworkResult.ServerError(null, response.code, response.headers)
                }
            }
        } catch (e: Exception) {
            NetworkResult.NetworkError(e)
        }
    }
}
