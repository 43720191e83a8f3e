/*
 * Sends a batch of log events as one JSON payload, serialized with the service's Gson, through its
 * logging API.
 */
package app.logging

import app.logging.events.LogEvent
import app.monitoring.events.MonitoringLevel

class SendLogsTask(
    val service: LoggingService,
    val logs: List<LogEvent>,
) {

    suspend fun send() {
        val payload = service.gson.value.toJson(logs)
        val result = service.networkApi.sendLoggingData(payload)

        // Success is ignored. Server errors log the status code and network errors log the
        // throwable, under the Cko-Logger tag, and nothing is rethrown.
        when (result) {
            is NetworkResult.Success -> Unit
            is NetworkResult.ServerError -> Logger2.log("Failed to send logging data: ${result.code}", "Cko-Logger")
            is NetworkResult.NetworkError -> Logger2.log("Error sending logging data: ${result.throwable}", "Cko-Logger")
        }
    }
}
