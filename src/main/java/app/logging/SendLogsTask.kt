package app.logging

import app.logging.api.NetworkResult
import app.logging.events.LogEvent
import app.monitoring.events.MonitoringLevel

internal class SendLogsTask(
    val service: LoggingService,
    val logs: List<LogEvent>,
) {

    /**
     * Serializes the whole batch as one JSON array and sends it once; failures are only logged,
     * not retried.
     */
    suspend fun send() {
        val payload = service.gson.value.toJson(logs)
        val result = service.networkApi.sendLoggingData(payload)

        when (result) {
            is NetworkResult.Success -> Unit
            is NetworkResult.Error -> CkoLogger.e("Failed to send logging data: ${result.reason}", "Cko-Logger", MonitoringLevel.ERROR)
            is NetworkResult.Exception -> CkoLogger.e("Error sending logging data", "Cko-Logger", result.e)
        }
    }
}
