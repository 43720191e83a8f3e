/*
 * Holds the product name, processor metadata, an event id generator and an enabled flag.
 */
package app.logging

import app.monitoring.events.RemoteProcessorMetadata

class LogEventMapper(
    val productName: String,
    val remoteProcessorMetadata: RemoteProcessorMetadata,
    val eventIdGenerator: EventIdGenerator,
    val enabled: Boolean,
)
