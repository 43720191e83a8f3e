/*
 * execute queues each request on a single daemon thread, so requests run strictly in the order
 * they were submitted and never block the caller. call does the blocking HTTP exchange itself and
 * can also be used directly off the main thread. Both the result and the failure go to the
 * request's own callback, which runs on the worker thread.
 */
package network

import com.evdedex.infra.network.http.request.HttpRequest
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import logging.Logger2

/**
 * Runs the SDK's HTTP calls one after another on a background thread. The callback hears the
 * body of a 2xx answer, or an IOException carrying the status of any other.
 */
object HttpHandler {

    private const val TAG = "HttpHandler"

    /**
     * A daemon thread does not keep the process alive, and the thread's name identifies it in
     * thread dumps.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "chat-http").apply { isDaemon = true }
    }

    @JvmStatic
    fun execute(request: HttpRequest) {
        executor.execute {
            val callback = request.callback
            try {
                val body = call(request)
                // Without a callback, the result is dropped.
                callback?.onSuccess(body)
            } catch (e: Exception) {
                Logger2.warn(TAG, "${request.method} ${request.url} failed: $e")
                callback?.onError(e)
            }
        }
    }

    /** Sends the request on the calling thread and returns the answer's body. */
    @JvmStatic
    @Throws(IOException::class)
    fun call(request: HttpRequest): String {
        Logger2.debug(TAG, "${request.method} ${request.url}")
        val connection = URL(request.url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = request.method
            // The same timeout, in milliseconds, bounds both connecting and each read.
            connection.connectTimeout = request.timeout
            connection.readTimeout = request.timeout
            request.headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            val body = request.body
            // Output mode is enabled only when there is a body, and the body is written before
            // responseCode is read, because reading the status sends the request.
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", request.contentType)
                connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            }
            val status = connection.responseCode
            // A non-2xx answer is read from errorStream, which can be null; a 404 with no body
            // therefore throws "HTTP 404: ".
            val stream = if (status in 200..299) connection.inputStream else connection.errorStream
            val answer = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() } ?: ""
            if (status !in 200..299) throw IOException("HTTP $status: $answer")
            return answer
        } finally {
            // disconnect runs on every path, including when an exception is thrown.
            connection.disconnect()
        }
    }
}
