/*
 * Routes plain messages, throwable-bearing messages and session network results into events on one
 * shared ApiVersion instance. That instance is built once when the object initializes and can be
 * swapped through setLogger, after which every later call goes to the replacement. Session results
 * also push response fields onto the logger as attributes. Results other than Success or
 * ServerError produce no event at all.
 */
package app.logging

import analytics.LogcatEventReporter
import app.logging.EventRecord
import app.logging.SessionEventType

import app.logging.NetworkResult
import app.auth.model.MessageData
import app.monitoring.ApiVersion
import app.monitoring.events.MonitoringEvent2
import app.monitoring.events.MonitoringLevel

object Logger2 {

    private var logger: ApiVersion

    init {
        logger = ApiVersion("sessions-android-sdk").apply {
            // The logcat reporter only reports at ERROR level, under the same product name as the
            // monitoring instance.
            if (LogcatConfig.DEFAULT_LOGCAT_MONITORING_ENABLED) {
                // additionally report events to logcat
                this.reporter = LogcatEventReporter(
                    productName,
                    MonitoringLevel.ERROR
                )
            }
        }
    }

    /**
     * Every plain message goes out at ERROR level with the fixed type "message", and the tag is
     * prefixed to the text. For example, tag "okHttp" and message "X" give "okHttp X", and a null
     * tag gives "null X".
     */
    fun log(message: String, tag: String?) {
        log("message", "$tag $message", MonitoringLevel.ERROR, null)
    }

    fun log(tag: String, msg: String, level: MonitoringLevel, t: Throwable?) {
        val properties = ErrorMapper.throwableToMap(t)

        var updatedMsg = msg
        // The throwable's message is appended to the text only when one is given; otherwise msg is
        // sent unchanged.
        t?.let {
            val sb = StringBuilder(updatedMsg)
            ErrorMapper.appendThrowableMessage(t, sb)
            updatedMsg = sb.toString()
        }

        logger.log(
            MonitoringEvent2(
                monitoringLevel = level,
                typeIdentifier = tag,
                message = updatedMsg,
                throwable = t,
                properties = properties
            )
        )
    }

    fun log(eventType: SessionEventType, sessionResult: NetworkResult<*>) {
        // Starts at INFO, and only the ServerError branch raises it to WARNING.
        var level = MonitoringLevel.INFO
        val properties: Map<String, Any>? = when (sessionResult) {
            is NetworkResult.Success -> {
                // A body that is not a SessionDetailsDTO yields null, so no attributes are set and
                // the properties hold only the status code.
                val authenticationResponse = sessionResult.body as? SessionDetailsDTO
                authenticationResponse?.let {
                    val pairsRespData = ErrorMapper.toLinkedHashMap(it)
                    for ((key, value) in pairsRespData) {
                        // Each response field is set as an attribute on the shared logger,
                        // separately from the event's own properties.
                        logger.setAttribute(key, value)
                    }
                }

                val respProperties: Map<String, Any?> =
                    authenticationResponse?.let { ErrorMapper.toMap(it) } ?: emptyMap()
                val properties = respProperties.toMutableMap()
                properties["httpStatusCode"] = sessionResult.code
                properties as Map<String, Any>
            }

            is NetworkResult.ServerError -> {
                level = MonitoringLevel.WARNING
                val properties = mutableMapOf<String, Any?>()

                properties["httpStatusCode"] = sessionResult.code
                // A null error body stores null under "serverError" rather than leaving the key
                // out.
                properties["serverError"] =
                    sessionResult.body?.let { ErrorMapper.errorResponseToMap(it) }

                ErrorMapper.wrapMap(properties)
            }

            else -> null
        }

        // Any other result leaves properties null, so nothing is logged for it.
        properties?.let { logger.log(EventRecord(level, eventType, it)) }
    }

    /**
     * Replaces the target used by all later log calls in this object.
     */
    fun setLogger(logger: ApiVersion) {
        this.logger = logger
    }

    fun log(eventType: SessionEventType, sessionId: String, messageData: MessageData?) {
        val sdkTransID = messageData?.threeDsServerId
        // The 3DS server id is only set as the sdkTransID attribute when messageData and its id
        // are non-null, and it is set before the event is logged.
        sdkTransID?.let { logger.setAttribute(SDK_TRANS_ID_KEY, "$it") }

        logger.log(
            EventRecord(
                eventType = eventType,
                monitoringLevel = MonitoringLevel.INFO,
                properties = mapOf(SESSION_ID_KEY to sessionId)
            )
        )
    }

    private const val SESSION_ID_KEY = "sessionID"
    private const val SDK_TRANS_ID_KEY = "sdkTransID"
}
