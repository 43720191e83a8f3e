package app.network.result2

import javax.net.ssl.SSLException

/**
 * [SSLException] that carries another throwable as its cause.
 */
class SslWrapperException(original: Throwable) : SSLException(original)
