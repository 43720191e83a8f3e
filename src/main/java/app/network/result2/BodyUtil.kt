package app.network.result2

import com.garvatro.threeds.Application
import java.io.IOException
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import okhttp3.ResponseBody
import okhttp3.internal.readBomAsCharset

/**
 * Reads the body as a string. Returns null when the content length is unknown
 * or zero; bodies longer than [limit] bytes are cut to [limit] bytes.
 */
internal fun readBodyLimited(body: ResponseBody, limit: Long): String? {
    val len = body.contentLength()
    if (len <= 0) return null
    if (len <= limit) return body.string()
    // Larger bodies: read only the first [limit] bytes.
    return body.source().use { src ->
        val charset = body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
        val bucket = src.readString(limit, src.readBomAsCharset(charset))
        bucket + Application.EzEtbCCx("")
    }
}

/**
 * Returns true for a [SocketException], [UnknownHostException] or [SSLException].
 */
internal fun isNetworkError(e: IOException): Boolean = when (e) {
    is SocketException,
    is UnknownHostException,
    is SSLException -> true
    else -> false
}
