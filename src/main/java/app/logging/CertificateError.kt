/*
 * SSLException that wraps another throwable and keeps it as the cause.
 */
package app.logging

import javax.net.ssl.SSLException

class CertificateError(throwable: Throwable) : SSLException(throwable)
