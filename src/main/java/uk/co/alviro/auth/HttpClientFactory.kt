/*
 * Supplies the OkHttp interceptors and a JSON helper. buildInterceptors returns them in a fixed
 * order. The first stamps each request with a JSON content type and app and device headers taken
 * from a DeviceDetails. An optional second one adds caller-given testing headers. Last is a
 * logging interceptor that is switched off and redacts Authorization. toJson serialises any object
 * with a Moshi reflection adapter and flips a shared toggled flag under the object's lock on each
 * call.
 */
package uk.co.alviro.auth

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

object HttpClientFactory {

    fun createLoggingInterceptor(): Interceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        // With level NONE nothing is logged; the redaction only takes effect if the level is
        // raised.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        loggingInterceptor.redactHeader("Authorization")
        return loggingInterceptor
    }

    /**
     * addHeader appends rather than replaces, so a name the request already carries ends up with
     * two values.
     */
    fun testingHeadersInterceptor(testingHeaders: Map<String, String>) = Interceptor { chain: Interceptor.Chain ->
        val updatedReq = chain.request().newBuilder()
        testingHeaders.forEach {
            updatedReq.addHeader(it.key, it.value)
        }
        return@Interceptor chain.proceed(updatedReq.build())
    }

    @Synchronized
    fun toggle() {
        toggled = !toggled
    }

    @Synchronized
    fun toJson(obj: Any): String {
        toggle()
        return try {
            val moshi =
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(obj.javaClass)
            jsonAdapter.toJson(obj)
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * Several objects become one JSON array, each element written as toJson(obj) writes it.
     */
    fun toJson(vararg objs: Any): String = objs.joinToString(",", "[", "]") { toJson(it) }

    private var toggled = false

    private fun addDeviceHeaders(deviceDetails: DeviceDetails, chain: Interceptor.Chain) =
        chain.proceed(
            chain
                .request()
                .newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("X-App-Version", deviceDetails.appBuildVersion)
                .addHeader("X-App-DeviceModel", deviceDetails.deviceModel)
                .addHeader("X-App-DeviceVersion", deviceDetails.osVersion)
                .addHeader("X-App-DeviceId", deviceDetails.deviceId)
                .addHeader("X-App-Brand", deviceDetails.brand.lowercase(Locale.UK))
                .build()
        )

    fun buildInterceptors(
        deviceDetails: DeviceDetails,
        testingHeaders: Map<String, String>?
    ): List<Interceptor> {
        // OkHttp runs application interceptors in the order they are added. The device headers are
        // applied first, then the testing headers, and the logger, added last, sees the request
        // with both sets.
        val interceptors = mutableListOf<Interceptor>(
            Interceptor {
                addDeviceHeaders(deviceDetails, it)
            }
        )

        testingHeaders?.let { interceptors.add(testingHeadersInterceptor(it)) }

        interceptors.add(createLoggingInterceptor())

        return interceptors
    }
}
