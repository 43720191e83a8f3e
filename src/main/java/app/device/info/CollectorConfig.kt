package app.device.info

/**
 * Configuration for device information collection.
 *
 * @property providers List of DataCollectors to obtain data
 */
class CollectorConfig(
    val key: String,
    val providers: List<DataCollector>,
    val source: WarningChecker,
)
