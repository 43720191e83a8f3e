package app.auth2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.challenge.CardScheme
import app.auth.challenge.Session2
import app.auth.errors.InternalException
import app.auth.model.StringTriple
import app.auth.api.AuthenticationFlow
import app.auth.api.AuthenticationSession
import app.auth.api.ChallengeFlow
import app.auth.api.ThreeDS1ChallengeFlow
import app.auth.ChallengeBuilder
import app.challenge.ChallengeHandler
import app.challenge.ChannelAuthenticator
import app.challenge.HttpClientConfig
import app.challenge.result.Placeholder
import app.monitoring.ApiVersion
import app.core.Endpoints
import app.core.SessionHolder
import app.core.SessionIdWriter
import app.network.result2.ResultCallAdapterFactory
import app.transaction.ChallengeInteractor
import app.transaction.ChallengeRequestFactory
import app.transaction.TransactionStore
import com.garvatro.threeds.Application
import threeds.core.engine.api.AcsRedirectApi
import threeds.core.engine.api.ThreeDsApi
import gsonconverter.GsonConverterFactory
import jsonconverter.JsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class ViewModelFactory(val arguments: Session2) : ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ChallengeViewModel::class.java)) {
            return buildViewModel() as T
        }
        throw IllegalArgumentException(Application.EzEtbCCx("") + modelClass)
    }
    fun buildViewModel(): ChallengeViewModel {
        val session = SessionHolder.session ?: throw InternalException(Application.EzEtbCCx(""),
            Application.EzEtbCCx("")
        )
        val sdkInfo = session.getSdkInfo()
        val appId = sdkInfo.getAppId()
        val authSession = AuthenticationSession(
            credentials = StringTriple(provider = arguments.token, subject = arguments.payload, session = arguments.nonce),
            appId = appId,
            transactionId = sdkInfo.getTransactionId(),
            version = sdkInfo.getVersion(),
            timeout = session.timeoutMinutes,
            appUrl = session.appUrl.buildThreeDSAppUrl(appId)
        )
        val sessionWriter = SessionIdWriter(appId = appId)
        try {
            sessionWriter(session)
        } catch (e: Exception) {
            // Failures while recording the session id are ignored.
        }
        val scheme = CardScheme.values().firstOrNull { it.name.equals(arguments.signature, ignoreCase = true) }
        val outTimeout = TimeUnit.MINUTES.toMillis(authSession.timeout.toLong())

        val store = TransactionStore()
        val httpConfig = session.httpClientConfig
        val threeDsApi = Retrofit.Builder()
            .client(HttpClientConfig.buildClient(httpConfig, OkHttpClient.Builder()))
            .addConverterFactory(JsonConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(httpConfig.gson))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .baseUrl(Application.EzEtbCCx(""))
            .build()
            .create(ThreeDsApi::class.java)
        val challengeInteractor = ChallengeInteractor(
            sessionData = authSession,
            store = store,
            requestFactory = ChallengeRequestFactory(authSession),
            crypto = session.cryptoEngine,
            ui = threeDsApi,
            formatter = session.getGson(),
            provider = session.securityProvider,
        )
        val challengeHandler = ChallengeHandler(challengeInteractor)

        val channelAuthenticator = ChannelAuthenticator(
            challengeBuilder = ChallengeBuilder(
                builder = session.config,
                sdkEnvironment = Endpoints.endpoints,
                deviceId = ApiVersion.logger,
                sdkInfo = Application.EzEtbCCx(""),
            )
            , deviceDataProvider = session.deviceDataProvider
        )

        val sessionStore = Placeholder()
        val redirectHttpConfig = session.httpClientConfig
        val acsRedirectApi = Retrofit.Builder()
            .client(HttpClientConfig.buildClient(redirectHttpConfig, OkHttpClient.Builder()))
            .addConverterFactory(JsonConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(redirectHttpConfig.gson))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .baseUrl(Application.EzEtbCCx(""))
            .build()
            .create(AcsRedirectApi::class.java)
        val threeDS1Flow = ThreeDS1ChallengeFlow(
            challengeInteractor = app.challenge.ChallengeInteractor(
                sessionStore = sessionStore,
                ui = acsRedirectApi,
            )
        )

        return ChallengeViewModel(
            customization = session.uiCustomization,
            locale = session.locale,
            options = scheme,
            sessionData = authSession,
            authFlow = AuthenticationFlow(
                initiator = challengeInteractor,
                params = authSession.channelParameters,
                rba = channelAuthenticator,
                environment = channelAuthenticator,
                baseUrl = channelAuthenticator
            ),
            challengeFlow = ChallengeFlow(
                sessionData = authSession,
                handler = challengeHandler,
            ),
            performer = session.performer,
            challengeFlow3DS1 = threeDS1Flow,
            normalizer = session.serializer,
            buffer = 2000L,
            authInitiationDelay = 1000L,
            challengeTimeout = outTimeout,
        )
    }
}
