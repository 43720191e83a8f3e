/*
 * Builds a device-data payload and caches it. getConfig first runs the configured source's
 * evaluation with a 2,000 ms limit and throws InternalException if that did not complete. It then
 * polls every provider and sorts each InfoKey into either a found value or a reason it is missing.
 * The result is stored in cached, so later calls return the same object without repeating the
 * work.
 */
package app.device.info

import android.content.Context
import app.auth.api.ConfigSource
import app.auth.errors.InternalException
import app.core.TelemetryReporter
import app.monitoring.SerializationHelper
import app.logging.ErrorMapper
import com.garvatro.threeds.Application

class ScanResultProvider(
    private val source: CollectorConfig,
    private val context: Context
): ConfigSource {

    /**
     * Set only by getConfig. While it is non-null, getConfig returns it directly.
     */
    var cached: DeviceDataPayload? = null

    private fun collect(): Pair<Map<String, Any>, Map<String, String>> {
        val context = context.applicationContext
        val all = mutableMapOf<InfoKey, InfoValue>()
        source.providers.forEach { provider ->
            try {
                // Providers run in list order, so a later provider's entry replaces an earlier one
                // for the same key.
                all += provider.collectDeviceData(context)
            } catch (error: SecurityException) {
                TelemetryReporter.instance.logError("${Application.EzEtbCCx("")}${provider::class.java}", error)
            }
        }
        val found = mutableMapOf<String, Any>()
        val missing = mutableMapOf<String, String>()
        // Each InfoKey ends up in exactly one of the two maps, indexed by its key string.
        InfoKey.values().forEach { key ->
            when (val value = all[key]) {
                is InfoValue.Found<*> -> found += key.key to value.value
                is InfoValue.Unavailable -> missing += key.key to value.message
                else -> {
                    // No provider reported this key, so it is recorded as Unknown and an event is
                    // logged.
                    missing += key.key to InfoValue.Unavailable.Unknown.message
                    TelemetryReporter.instance.logEvent("${Application.EzEtbCCx("")}$key${Application.EzEtbCCx("")}${key.key}")
                }
            }
        }
        return found to missing
    }

    @Throws(InternalException::class)
    override fun getConfig(): DeviceDataPayload {
            cached?.let { return it }

            // The completion check below uses this result, and ErrorMapper.toSoftware also reads
            // it.
            val result = SerializationHelper.peek(source.source.evaluate(ADAPTIVE_PROFILING_DURATION_MS), ErrorReporter)

            if (!result.completed)
                throw InternalException(Application.EzEtbCCx(""), detail =  Application.EzEtbCCx(""))

            // Runs only after the evaluation has completed.
            val (found, missing) = collect()
            return DeviceDataPayload(
                data = found,
                properties = missing,
                software = ErrorMapper.toSoftware(result),
                version = source.key,
            ).also { cached = it }
        }

    companion object {
        const val ADAPTIVE_PROFILING_DURATION_MS: Long = 2_000
    }
}
