package app.core

import analytics.LogcatEventReporter
import analytics.LoggingEventSink
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import app.analytics.event.AnalyticsEvent
import app.analytics.event.ChallengeErrorCode
import app.analytics.event.LogMessages
import app.challenge.acs.AcsChallengeResponse
import app.challenge.acs.ChallengeRequestMessage
import app.challenge.acs.ErrorMessage
import app.challenge.result.CustomizationMapper
import app.network.dto.ChallengeResult
import app.device.info.WarningResult
import app.auth.challenge.Session2
import app.monitoring.ApiVersion
import app.monitoring.events.MonitoringConfig
import app.monitoring.events.MonitoringEvent
import app.monitoring.events.MonitoringEvent2
import app.monitoring.events.MonitoringLevel
import app.monitoring.events.Settings2
import app.monitoring.MonitoringLevel as MonitoringEndpoint
import com.garvatro.threeds.Application
import com.garvatro.threeds.Environment
import com.garvatro.threeds.domain.model.AuthenticationResult
import java.util.UUID
import app.logging.EventIdGenerator
import app.logging.LogEventMapper
import app.logging.LoggingService
import app.monitoring.events.RemoteProcessorMetadata
import java.util.Date
import app.logging.ErrorMapper
import network.NetworkApi

object TelemetryReporter {

    /** The reporter itself, for callers that reach it as an instance. */
    val instance: TelemetryReporter
        get() = this

    @JvmField
    var logger: ApiVersion

    init {
        logger = ApiVersion(Application.EzEtbCCx("")).apply {
            if (Constants.DISABLED) {
                reporter = LogcatEventReporter(appName, MonitoringLevel.DEBUG)
            }
        }
    }

    fun init(context: Context, environment: Environment) {
        val endpoint: MonitoringEndpoint = when (environment) {
            Environment.Qa -> MonitoringEndpoint.Standard
            Environment.Prod -> MonitoringEndpoint.Verbose
        }
        val region: String = Application.EzEtbCCx(
            when (environment) {
                Environment.Qa -> ""
                Environment.Prod -> ""
            }
        )
        val clientName: String = Application.EzEtbCCx("")
        val clientKey: String = Application.EzEtbCCx("")
        val appPackage: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val deviceInfo: String =
            Build.MANUFACTURER + Application.EzEtbCCx("") + Build.MODEL
        val osVersion: String = Application.EzEtbCCx("") + Build.VERSION.SDK_INT
        val packageName: String = appPackage.packageName ?: Application.EzEtbCCx("")
        val versionName: String = appPackage.versionName ?: Application.EzEtbCCx("")
        val appIdField: String =
            UUID(appPackage.firstInstallTime, appPackage.lastUpdateTime).toString()
        val buildTag: String = Application.EzEtbCCx("")

        val settings = Settings2(
            clientName,
            clientKey,
            region,
            packageName,
            versionName,
            appIdField,
            deviceInfo,
            buildTag,
            osVersion,
        )

        val monitoringConfig = MonitoringConfig(
            level = endpoint,
            enabled = false
        )

        val networkApi = NetworkApi(monitoringConfig.level.name)

        val loggingService = LoggingService(
            networkApi = networkApi,
            logEventMapper =
                LogEventMapper(
                    productName = logger.appName,
                    remoteProcessorMetadata = RemoteProcessorMetadata(),
                    eventIdGenerator = EventIdGenerator(),
                    enabled = monitoringConfig.enabled
                )
        )
        logger.sink = LoggingEventSink(loggingService)
    }

    fun send(vararg records: MonitoringEvent) {
        logger.log(*records)
    }

    fun logAuthResult(authResult: AuthenticationResult) {
        val authResultMap: Map<String, Any?> =
            ErrorMapper.mapAuthResult(authResult)

        val propertyMappings: Map<String, Any?> =
            mapOf(Application.EzEtbCCx("") to authResultMap)
        send(
            AnalyticsEvent(
                MonitoringLevel.INFO,
                ChallengeErrorCode.AUTH_RESULT,
                propertyMappings,
                Date(),
            )
        )
    }

    fun logError(message: String, throwable: Throwable?) {
        logEvent(Application.EzEtbCCx(""), message, MonitoringLevel.ERROR, throwable)
    }

    fun logEvent(message: String, throwable: Throwable? = null, tag: String? = null) {
        logDebug(message, throwable, tag)
    }

    fun logDebug(message: String, throwable: Throwable? = null, tag: String? = null) {
        logEvent(
            Application.EzEtbCCx(""),
            if (tag != null) "$tag $message" else message,
            MonitoringLevel.DEBUG,
            throwable
        )
    }

    fun logEvent(tag: String, message: String, level: MonitoringLevel, throwable: Throwable?) {
        val properties = ErrorMapper.mapThrowable(throwable)
        var text = message
        // The throwable's details are appended to the logged message
        if (throwable != null) {
            val builder = StringBuilder(text)
            ErrorMapper.appendThrowable(throwable, builder)
            text = builder.toString()
        }
        logger.log(MonitoringEvent2(level, tag, text, throwable, properties = properties))
    }

    /*
    * Logs the result of an authentication challenge as a MonitoringEvent.
    *
    * This function takes a ChallengeResult object as input,
    * which represents the outcome of an authentication challenge.
    * The ChallengeResult object can be either a ChallengeSuccess
    * or a ChallengeError2, each with its own set of properties that
    * provide information about the result. The function constructs a MonitoringEvent object with the appropriate properties based on the input,
    * and logs the event using the appropriate logging level.
    *
    * @param result: ChallengeResult - The result of an authentication challenge.
    */
    fun logChallengeResult(result: ChallengeResult) {
        val level: MonitoringLevel
        val authResult: Map<String, Any?>
        when (result) {
            is ChallengeResult.ChallengeSuccess -> {
                level = MonitoringLevel.INFO

                val resultMap: Map<String, Any?> = ErrorMapper.mapPairs(
                    mapOf(
                        Application.EzEtbCCx("") to result.transactionId,
                        Application.EzEtbCCx("") to result.status,
                    )
                )

                authResult = mapOf(Application.EzEtbCCx("") to resultMap)
            }

            is ChallengeResult.ChallengeError2 -> {
                level = MonitoringLevel.ERROR

                val resultMap: Map<String, Any?> = ErrorMapper.mapPairs(
                    mapOf(
                        Application.EzEtbCCx("") to result.requestId,
                        Application.EzEtbCCx("") to result.errorType,
                        Application.EzEtbCCx("") to result.errorCodes,
                    )
                )

                authResult = mapOf(Application.EzEtbCCx("") to resultMap)
            }
        }

        send(
            AnalyticsEvent(
                level,
                ChallengeErrorCode.CHALLENGE_RESULT,
                authResult,
                Date(),
            )
        )
    }
    /*
    * Logs an authentication request as a MonitoringEvent.
    *
    * This function accepts a ChallengeRequestMessage object as its
    * only parameter, and constructs a MonitoringEvent object based
    * on its properties. The MonitoringEvent is then logged as an
    * authentication request event.
    *
    * @param request: ChallengeRequestMessage - The authentication request.
    */
    fun logAuthRequest(request: ChallengeRequestMessage) {
        val sdkTransactionId: Map<String, Any?> =
            ErrorMapper.mapChallengeRequest(request)

        val authResultMessage: Map<String, Any?> =
            ErrorMapper.mapPairs(
                mapOf(
                    Application.EzEtbCCx("") to request.sdkCounter,
                    Application.EzEtbCCx("") to request.challengeCancel,
                    Application.EzEtbCCx("") to request.resendChallenge,
                    Application.EzEtbCCx("") to sdkTransactionId,
                )
            )

        send(
            AnalyticsEvent(
                MonitoringLevel.INFO,
                ChallengeErrorCode.AUTH_REQUEST,
                authResultMessage,
                Date(),
            )
        )
    }
    /*
    * Logs the result of an authentication response as a MonitoringEvent.
    *
    * This function accepts an AcsChallengeResponse object as its
    * first parameter and an integer as its second parameter.
    * The function constructs a MonitoringEvent object based on the
    * properties of the AcsChallengeResponse object and the integer.
    *
    * @param authResult: AcsChallengeResponse - The result of an authentication response.
    * @param defaultSdkType: Int - Value added to the properties of the MonitoringEvent.
    */

    fun logAuthResponse(authResult: AcsChallengeResponse, defaultSdkType: Int) {
        val transactionIdMap: Map<String, Any> = ErrorMapper.mapPairs(
            mapOf(
                Application.EzEtbCCx("") to authResult.acsUiType,
                Application.EzEtbCCx("") to authResult.messageVersion,
                Application.EzEtbCCx("") to authResult.challengeCompletionIndicator,
                Application.EzEtbCCx("") to authResult.transactionStatus,
                Application.EzEtbCCx("") to ErrorMapper.mapAcsResponse(authResult),
                Application.EzEtbCCx("") to defaultSdkType,
            )
        )

        send(
            AnalyticsEvent(
                MonitoringLevel.INFO,
                ChallengeErrorCode.AUTH_RESPONSE,
                transactionIdMap,
                Date(),
            )
        )
    }
    /*
     * Log an authentication event.
     *
     * This function logs an analytics event with the session's locale,
     * user interface customization and app URL.
     *
     * @param session The session holding the locale, UI customization and app URL.
     */

    fun logAuthEvent(session: ThreeDsSession) {
        val authEventMap = mutableMapOf(
            Application.EzEtbCCx("") to session.locale.toString(),
            Application.EzEtbCCx("") to with(CustomizationMapper(session.context)) { session.uiCustomization.format() },
            Application.EzEtbCCx("") to session.appUrl.toString()
        )
        send(
            AnalyticsEvent(
                MonitoringLevel.INFO,
                ChallengeErrorCode.AUTH_EVENT,
                ErrorMapper.mapPairs(authEventMap),
                Date(),
            )
        )
    }
    /*
     * Log Warning information.
     *
     * This function logs information about authentication-related Warning.
     *
     * @param logMessages The value logged in lowercase alongside the warnings.
     * @param result The warning result containing warnings and completion status.
     */

    fun logWarnings(logMessages: LogMessages, result: WarningResult) {
        val properties = mutableListOf(
            AnalyticsEvent(
                MonitoringLevel.INFO,
                ChallengeErrorCode.WARNINGS,
                mapOf(
                    Application.EzEtbCCx("") to result.warnings.size,
                    Application.EzEtbCCx("") to logMessages.toString()
                        .lowercase(),
                    Application.EzEtbCCx("") to result.completed
                ),
                Date(),
            )
        )

        result.warnings.forEach { item ->
            val keyValues = mapOf(
                Application.EzEtbCCx("") to item.id,
                Application.EzEtbCCx("") to item.message,
                Application.EzEtbCCx("") to item.severity.name,
            )
            properties.add(
                AnalyticsEvent(
                MonitoringLevel.WARNING,
                ChallengeErrorCode.WARNING,
                mapOf(
                        Application.EzEtbCCx("") to keyValues
                    ),
                Date(),
            )
            )
        }
        send(
            *properties.toTypedArray()
        )
    }

    fun logErrorInfo(session: Session2) {
        logger.setAttribute(Application.EzEtbCCx(""), session.payload)
        logger.setAttribute(Application.EzEtbCCx(""), session.nonce)
        send(
            AnalyticsEvent(
                MonitoringLevel.INFO,
                ChallengeErrorCode.ERROR_INFO,
                mapOf(
                    Application.EzEtbCCx("") to session.signature
                ),
                Date(),
            )
        )
    }

    fun logChallenge(message: ErrorMessage, integer: Int?, challengeCode: ChallengeErrorCode) {
        val trace = ErrorMapper.mapPairs(
            mapOf(
                Application.EzEtbCCx("") to message.errorCode,
                Application.EzEtbCCx("") to message.errorComponent,
                Application.EzEtbCCx("") to message.errorDescription,
                Application.EzEtbCCx("") to message.errorDetail,
                Application.EzEtbCCx("") to message.errorMessageType,
                Application.EzEtbCCx("") to message.messageType,
                Application.EzEtbCCx("") to message.messageVersion,
            )
        )
        val mappedResult = ErrorMapper.mapPairs(
            mapOf(
                Application.EzEtbCCx("") to trace,
                Application.EzEtbCCx("") to integer
            )
        )
        send(
            AnalyticsEvent(
                MonitoringLevel.ERROR,
                challengeCode,
                mappedResult,
                Date(),
            )
        )
    }
}
