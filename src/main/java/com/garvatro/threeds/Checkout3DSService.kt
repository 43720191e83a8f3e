package com.garvatro.threeds

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.ActivityOptionsCompat

import com.garvatro.threeds.domain.model.AuthenticationParameters
import com.garvatro.threeds.domain.model.UICustomization
import com.garvatro.threeds.domain.model.Warning
import com.garvatro.threeds.ui.Checkout3DSActivity

import app.core.ThreeDsSession
import app.core.SessionHolder
import app.core.TelemetryReporter
import app.challenge.AuthenticationResultHandler
import app.device.info.WarningResult
import app.ui.AuthResultReceiver
import app.auth.challenge.Session2
import app.monitoring.SerializationHelper
import app.analytics.event.LogMessages
import app.logging.ErrorMapper

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * This class is the entry point of the 3DS SDK. The 3DS SDK provides the functionality necessary for handling the
 * challenge.
 *
 * @param context The reference to either an [Activity] or an application context.
 *
 * @param environment The execution environment for the SDK.
 *
 * @param locale The locale to use for the authentication request.
 *
 * @param uiCustomization The [UICustomization] to use for the challenge screens.
 *
 * @param appUrl The app URL, if any.
 *
 */
class Checkout3DSService @JvmOverloads constructor(
    context: Context,
    environment: Environment = Environment.PRODUCTION,
    locale: Locale = Locale.getDefault(),
    uiCustomization: UICustomization? = null,
    appUrl: Uri? = null,
) {
    private val core: ThreeDsSession

    init {
        TelemetryReporter.init(context, environment)
        // The session always keeps the application context.
        val sessionContext = context.applicationContext
        core = ThreeDsSession(
            sessionContext,
            environment,
            locale,
            uiCustomization,
            appUrl,
        )
        launchCoreSetup(core)
    }

    /** Warnings reported by the data collector. */
    val warnings: List<Warning>
        get() = SerializationHelper.peek(core.dataCollector.evaluate(2000L)) { result: WarningResult ->
            TelemetryReporter.logWarnings(LogMessages.WARNINGS, result)
        }.warnings

    /**
     * Initiates the challenge and returns the result through the [callback].
     *
     * @param parameters The object containing the parameters for starting the challenge.
     *
     * @param callback The interface for returning the result of the authentication request.
     */
    fun authenticate(
        parameters: AuthenticationParameters,
        callback: AuthenticationCallback,
    ) {
        val transactionId = core.sdkInfo.getTransactionId()
        val session2Challenge = Session2(
            parameters.sessionSecret,
            parameters.sessionId,
            parameters.scheme,
            transactionId.toString(),
        )
        // Log Session2 data to TelemetryReporter
        try {
            TelemetryReporter.logErrorInfo(session2Challenge)
        } catch (e: Exception) {
        }
        val resultHandler = AuthenticationResultHandler(
            parameters.sessionId,
            callback,
        )

        try {
            SessionHolder.bind(core, parameters.sessionId)
            startChallenge(session2Challenge, resultHandler)
        } catch (exception: Exception) {
            TelemetryReporter.logError(Application.EzEtbCCx(""), exception)
            resultHandler.handleAuthenticationResult(ErrorMapper.mapToInternalError(exception))
        }
    }

    private fun startChallenge(session2Challenge: Session2, resultHandler: AuthenticationResultHandler) {
        core.release()
        val context = core.context
        val resultReceiver = AuthResultReceiver(context, resultHandler)

        val intent = Intent(context, Checkout3DSActivity::class.java).apply {
            putExtra(Application.EzEtbCCx(""), session2Challenge)
            putExtra(Application.EzEtbCCx(""), resultReceiver)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        val options = ActivityOptionsCompat.makeCustomAnimation(context, android.R.anim.fade_in, 0)
        context.startActivity(intent, options.toBundle())
    }

    private fun launchCoreSetup(core: ThreeDsSession) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                TelemetryReporter.logAuthEvent(core)
            } catch (e: Exception) {
            }

            try {
                core.release()
            } catch (e: Exception) {
                TelemetryReporter.logError(Application.EzEtbCCx(""), e)
            }

            try {
                TelemetryReporter.logWarnings(LogMessages.SESSION_WARNINGS, core.dataCollector.evaluate(-1L))
            } catch (exception: Exception){
            }
        }
    }

    companion object {
        /** Returns to the challenge screen for an app URL while a session is active. */
        @JvmStatic
        fun handleAppUrl(activity: Activity, appUrl: Uri): Boolean {
            // Takes user back to challenge screen if the session exists
            val isSessionExists = synchronized(SessionHolder) { SessionHolder.sessionKey != null }
            if (isSessionExists) {
                val intent = Intent(activity, Checkout3DSActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                }
                activity.startActivity(intent)
            }
            return isSessionExists
        }
    }
}
