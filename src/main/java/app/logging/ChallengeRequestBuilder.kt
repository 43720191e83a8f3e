/*
 * Wires up a SessionsRepository from a Retrofit SessionsRestApi over OkHttp, a SpongyCastle-backed
 * JWS verifier and certificate-path validator, and the mappers that use them. Every dependency is
 * a Kotlin lazy, so nothing is built until build() or sessionsRestApi is first read. After that,
 * the same instances are reused by every later build() call.
 */
package app.logging

import app.auth.Outcome
import app.auth.model.Identifier
import app.logging.CertificateTransparencyConfigurator
import app.logging.NetworkConfig
import app.logging.SessionsRepository
import app.logging.SessionsRestApi
import app.logging.CertPathTrustValidator
import app.logging.JwsResponseVerifier
import app.logging.AcsContentMapper
import app.logging.SessionMapper
import app.logging.UnitResultMapper
import com.belvevia.certificatetransparency.certificateTransparencyInterceptor
import com.garvatro.sessions.data.network.SessionsTypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.security.Provider
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import gsonconverter.GsonConverterFactory

class ChallengeRequestBuilder(
    val environment: Outcome,
    val supportedProtocolVersions: List<Identifier>,
    val consumerUserAgent: String,
) {

    val sessionsRestApi: Lazy<SessionsRestApi> = lazy {
        val networkConfig = NetworkConfig(
            environment,
            supportedProtocolVersions,
            consumerUserAgent,
            sessionsGson,
            environment.url.startsWith("http://"),
            true,
        )

        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(networkConfig.environment.url)

        // Certificate transparency runs as a network interceptor, so it sees the real connection.
        // The header interceptor and optional loggers are application interceptors, run in the
        // order they are added.
        val httpBuilder = OkHttpClient.Builder()
            .addNetworkInterceptor(certificateTransparencyInterceptor(CertificateTransparencyConfigurator))
            .addInterceptor(networkConfig.headerInterceptor())
            .connectionSpecs(networkConfig.connectionSpecs())
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)

        // Either logger may be null, in which case it is not installed.
        networkConfig.loggingInterceptor()?.let {
            httpBuilder.addInterceptor(it)
        }

        networkConfig.responseLogger()?.let {
            httpBuilder.addInterceptor(it)
        }

        val client: OkHttpClient = httpBuilder.build()

        val restClient = retrofitBuilder
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(networkConfig.sessionsGson))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .build()

        restClient.create(SessionsRestApi::class.java)
    }

    /**
     * Sessions type adapters are registered here, and this instance is shared by Retrofit, the
     * content mapper and the repository, so all of them parse JSON the same way.
     */
    private val sessionsGson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(SessionsTypeAdapterFactory())
        .create()

    /**
     * One provider is shared by the verifier and the chain validator.
     */
    private val encryptionProvider: Lazy<Provider> = lazy(BouncyCastleProviderFactory.instance)

    /**
     * This reads certPathTrustValidator, which is declared below. That works only because both are
     * lazy and are read after construction.
     */
    private val jwsResponseVerifier: Lazy<AcsValidator> = lazy {
        JwsResponseVerifier(encryptionProvider.value, certPathTrustValidator.value, true)
    }

    private val certPathTrustValidator: Lazy<CertificateChainValidator> = lazy {
        CertPathTrustValidator(encryptionProvider.value)
    }

    private val acsContentMapper: Lazy<AcsContentMapper> = lazy {
        AcsContentMapper(jwsResponseVerifier.value, sessionsGson)
    }

    private val sessionMapper: Lazy<SessionMapper> = lazy {
        SessionMapper(acsContentMapper.value, KeyMapper())
    }

    private val unitResultMapper: Lazy<UnitResultMapper> = lazy(UnitResultMapperFactory.instance)

    /**
     * Each call returns a new repository wrapping the same API, Gson and mapper instances.
     */
    fun build(): ChallengeResponse2 = SessionsRepository(
        sessionsRestApi.value,
        sessionsGson,
        sessionMapper.value,
        unitResultMapper.value,
    )
}
