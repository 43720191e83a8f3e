package app.monitoring.events

/** Describes the device that sends a log batch. */
class RemoteProcessorMetadata(
    val platform: String = "android",
    val osVersion: String = android.os.Build.VERSION.SDK_INT.toString(),
)
