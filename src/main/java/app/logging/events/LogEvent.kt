package app.logging.events

import app.monitoring.events.RemoteProcessorMetadata
import java.util.Date

/** One monitoring event as it is sent to the log server. */
data class LogEvent(
    val id: String,
    val product: String,
    val type: String,
    val level: String,
    val time: Date,
    val properties: Map<String, Any>,
    val metadata: Map<String, String>,
    val device: RemoteProcessorMetadata,
)
