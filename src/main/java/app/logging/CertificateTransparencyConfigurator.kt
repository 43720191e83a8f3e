/*
 * Acts as a function applied to the certificate transparency interceptor builder, passing it the
 * "*.*" pattern and a new CertificateTransparencyLogger.
 */
package app.logging

import com.belvevia.certificatetransparency.CTInterceptorBuilder

object CertificateTransparencyConfigurator : (CTInterceptorBuilder) -> Unit {
    override fun invoke(builder: CTInterceptorBuilder) {
        builder.d("*.*")
        builder.c(CertificateTransparencyLogger())
    }
}
