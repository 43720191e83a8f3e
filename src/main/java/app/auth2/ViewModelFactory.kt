/*
 * Builds the ChallengeViewModel for the lifecycle ViewModel provider from the global SessionHolder
 * session and the Session2 arguments given to the factory. buildViewModel first derives an
 * AuthenticationSession from the session's sdkInfo and the arguments. It then creates two Retrofit
 * APIs and the interactors and flows that use them, and passes all of these to the view model.
 * Each call makes new collaborators, and only objects taken from the session are shared.
 * SessionHolder.session must be set before a view model is requested.
 */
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
import app.challenge.result.ChallengeResultHandlerFactory
import app.core.TelemetryReporter
import app.monitoring.ApiVersion
import app.core.Endpoints
import app.core.SessionHolder
import app.core.SessionIdWriter
import app.network.result2.ResultCallAdapterFactory
import app.transaction.ChallengeRequestFactory
import app.transaction.TransactionStore
import com.garvatro.threeds.Application
import threeds.core.engine.api.AcsRedirectApi
import threeds.core.engine.api.ThreeDsApi
import gsonconverter.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * Holds the Session2 whose token, payload, nonce and signature feed every view model this factory
 * builds.
 */
class ViewModelFactory(val arguments: Session2) : ViewModelProvider.Factory{
    /**
     * isAssignableFrom accepts ChallengeViewModel itself or any supertype of it, so the unchecked
     * cast to T holds. Any other class throws IllegalArgumentException with the class appended.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ChallengeViewModel::class.java)) {
            return buildViewModel() as T
        }
        throw IllegalArgumentException(Application.EzEtbCCx("") + modelClass)
    }
    fun buildViewModel(): ChallengeViewModel {
        // Without a stored session nothing can be built, so this fails with InternalException
        // instead of returning a partial view model.
        val session = SessionHolder.session ?: throw InternalException(Application.EzEtbCCx(""),
            Application.EzEtbCCx("")
        )
        val sdkInfo = session.sdkInfo
        val appId = sdkInfo.getAppId()
        // Token, payload and nonce go into the triple in that order. The other fields are filled
        // from sdkInfo and the session exactly as the argument names below show.
        val authSession = AuthenticationSession(
            config = StringTriple(first = arguments.token, second = arguments.payload, third = arguments.nonce),
            messageVersionId = sdkInfo.getTransactionId(),
            sdkReferenceId = appId,
            applicationId = sdkInfo.getVersion(),
            timeout = session.timeoutMinutes,
            errorCode = session.appUrl.buildThreeDSAppUrl(sdkInfo.getTransactionId())
        )
        val sessionWriter = SessionIdWriter(sessionId = appId)
        // Recording the id is best effort: any Exception is swallowed so view model creation
        // continues.
        try {
            sessionWriter(session)
        } catch (e: Exception) {
            // Failures while recording the session id are ignored.
        }
        // Matches the signature to a CardScheme constant name regardless of case. If nothing
        // matches, scheme is null and is still passed on as challengeConfig.
        val scheme = CardScheme.values().firstOrNull { it.name.equals(arguments.signature, ignoreCase = true) }
        // Converts the session timeout from minutes to milliseconds, so 5 minutes gives 300000 for
        // timeoutMillis.
        val outTimeout = TimeUnit.MINUTES.toMillis(authSession.timeout.toLong())

        val store = TransactionStore()
        val httpConfig = session.errorReporter.value
        // Retrofit uses the first converter that can handle a type. Strings and primitives
        // therefore go through ScalarsConverterFactory, and other bodies go through Gson with the
        // configured instance.
        val threeDsApi = Retrofit.Builder()
            .client(HttpClientConfig.configureClient(httpConfig, OkHttpClient.Builder()))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(httpConfig.gson))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .baseUrl(Application.EzEtbCCx(""))
            .build()
            .create(ThreeDsApi::class.java)
        // Fully qualified because app.challenge has a class with the same simple name, used for
        // the 3DS1 flow below.
        val challengeInteractor = app.transaction.ChallengeInteractor(
            sessionData = authSession,
            store = store,
            requestFactory = ChallengeRequestFactory(authSession),
            crypto = session.cryptoEngine,
            ui = threeDsApi,
            formatter = session.gson,
            provider = session.securityProvider,
        )
        val challengeHandler = ChallengeHandler(challengeInteractor)

        // The same ChannelAuthenticator is passed below as interactor, challenge runner and
        // starter of the AuthenticationFlow, so those roles share one object.
        val channelAuthenticator = ChannelAuthenticator(
            service = ChallengeBuilder(
                authEvent = session.config,
                identifiers = Endpoints.endpoints,
                transactionId = Application.EzEtbCCx(""),
                apiVersion = TelemetryReporter.logger,
            )
            , builder = session.channelDataBuilder
        )

        val sessionStore = ChallengeResultHandlerFactory()
        val redirectHttpConfig = session.errorReporter.value
        // Built the same way as threeDsApi, but with its own client and Retrofit instance for
        // AcsRedirectApi.
        val acsRedirectApi = Retrofit.Builder()
            .client(HttpClientConfig.configureClient(redirectHttpConfig, OkHttpClient.Builder()))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(redirectHttpConfig.gson))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .baseUrl(Application.EzEtbCCx(""))
            .build()
            .create(AcsRedirectApi::class.java)
        val threeDS1Flow = ThreeDS1ChallengeFlow(
            threeDS1Challenger = app.challenge.ChallengeInteractor(
                challengeFactory = sessionStore,
                acsClient = acsRedirectApi,
            )
        )

        // authSession serves as both transactionStore and ChallengeFlow state, so both read the
        // same session values. The polling values are fixed here, while timeoutMillis follows the
        // session.
        return ChallengeViewModel(
            uiCustomization = session.uiCustomization,
            locale = session.locale,
            challengeConfig = scheme,
            transactionStore = authSession,
            authenticationRepository = AuthenticationFlow(
                sdkTransaction = challengeInteractor,
                channelParameters = authSession.channelParameters,
                interactor = channelAuthenticator,
                challengeRunner = channelAuthenticator,
                starter = channelAuthenticator
            ),
            challengeRepository = ChallengeFlow(
                state = authSession,
                interactor = challengeHandler,
            ),
            challengeMapper = session.deviceDataProvider.value,
            threeDs1Repository = threeDS1Flow,
            threeDs1Mapper = session.serializer.value,
            resultTimeoutMillis = 2000L,
            pollIntervalMillis = 1000L,
            timeoutMillis = outTimeout,
        )
    }
}
