package app.logging

import app.auth.Environment
import app.auth.model.ProtocolVersion
import app.sessions.domain.SessionService
import app.logging.CertificateTransparencyConfigurator
import app.logging.NetworkConfig
import app.logging.SessionsRepository
import app.logging.SessionsRestApi
import app.sessions.network.jws.AcsCertificateValidator
import app.logging.CertPathTrustValidator
import app.logging.JwsResponseVerifier
import app.sessions.network.jws.JwsVerifier
import app.logging.AcsContentMapper
import app.sessions.network.mapper.SessionDataMapper
import app.logging.SessionMapper
import app.logging.UnitResultMapper
import app.sessions.network.result.SessionsCallAdapterFactory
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
    val environment: Environment,
    val supportedProtocolVersions: List<ProtocolVersion>,
    val consumerUserAgent: String,
) {

    /**
     * Built on first value read; sessionsGson is declared below, so reading this during
     * construction would see it unset.
     */
    val sessionsRestApi: Lazy<SessionsRestApi> = lazy {
        val networkConfig = NetworkConfig(
            environment,
            supportedProtocolVersions,
            consumerUserAgent,
            sessionsGson,
            false,
            true,
        )

        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(networkConfig.environment.url)

        // The certificate transparency check is a network interceptor, so it sees the real
        // connection; application interceptors run in the order added.
        val httpBuilder = OkHttpClient.Builder()
            .addNetworkInterceptor(certificateTransparencyInterceptor(CertificateTransparencyConfigurator.instance))
            .addInterceptor(networkConfig.requestInterceptor())
            .connectionSpecs(networkConfig.connectionSpecs())
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)

        // Optional interceptors go last, so logging records the request after requestInterceptor
        // has changed it.
        networkConfig.httpLoggingInterceptor()?.let {
            httpBuilder.addInterceptor(it)
        }

        networkConfig.additionalInterceptor()?.let {
            httpBuilder.addInterceptor(it)
        }

        val client: OkHttpClient = httpBuilder.build()

        val restClient = retrofitBuilder
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(networkConfig.sessionsGson))
            .addCallAdapterFactory(SessionsCallAdapterFactory())
            .build()

        restClient.create(SessionsRestApi::class.java)
    }

    private val sessionsGson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(SessionsTypeAdapterFactory())
        .create()

    /**
     * One provider instance is shared by the verifier and the certificate validator.
     */
    private val encryptionProvider: Lazy<Provider> = lazy(BouncyCastleProviderFactory.instance)

    /**
     * Refers to certPathTrustValidator declared below; this works only because both are resolved
     * lazily after construction.
     */
    private val jwsResponseVerifier: Lazy<JwsVerifier> = lazy {
        JwsResponseVerifier(encryptionProvider.value, certPathTrustValidator.value, true)
    }

    private val certPathTrustValidator: Lazy<AcsCertificateValidator> = lazy {
        CertPathTrustValidator(encryptionProvider.value)
    }

    private val acsContentMapper: Lazy<AcsContentMapper> = lazy {
        AcsContentMapper(jwsResponseVerifier.value, sessionsGson)
    }

    private val sessionMapper: Lazy<SessionMapper> = lazy {
        SessionMapper(acsContentMapper.value, SessionDataMapper())
    }

    private val unitResultMapper: Lazy<UnitResultMapper> = lazy(UnitResultMapperFactory.instance)

    /**
     * Each call makes a new repository over the same cached API and mappers.
     */
    fun build(): SessionService = SessionsRepository(
        sessionsRestApi.value,
        sessionsGson,
        sessionMapper.value,
        unitResultMapper.value,
    )
}
