/*
 * Turns each monitoring event into a LogEvent filled from the service's mapper, then sends the
 * whole batch in one SendLogsTask on the service's coroutine scope.
 */
package analytics

import app.logging.LoggingService
import app.logging.SendLogsTask
import app.logging.events.LogEvent
import app.monitoring.events.MonitoringEvent
import kotlinx.coroutines.launch
import reporting.EventSink

/** Sends monitoring events to the log server through [service], when its mapper is enabled. */
class LoggingEventSink(private val service: LoggingService) : EventSink {

    override fun log(transactionalEventMetadata: Map<String, String>, vararg events: MonitoringEvent) {
        val mapper = service.logEventMapper
        // A disabled mapper or an empty vararg sends nothing, so no task is launched.
        if (!mapper.enabled || events.isEmpty()) return
        // Each event takes a new id from the generator, while the same transactional metadata and
        // device data go on every entry of the batch.
        val logs = events.map { event ->
            LogEvent(
                id = mapper.eventIdGenerator.next(),
                product = mapper.productName,
                type = event.typeIdentifier,
                level = event.monitoringLevel.name,
                time = event.time,
                properties = event.properties,
                metadata = transactionalEventMetadata,
                device = mapper.remoteProcessorMetadata,
            )
        }
        // launch returns at once, so log does not wait for the send to finish.
        service.coroutineScope.value.launch { SendLogsTask(service, logs).send() }
    }
}
