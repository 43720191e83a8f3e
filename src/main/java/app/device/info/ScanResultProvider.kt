package app.device.info

import android.content.Context
import app.auth.api.ConfigSource
import app.auth.errors.InternalException
import app.core.TelemetryReporter
import app.monitoring.SerializationHelper
import app.logging.ErrorMapper
import com.garvatro.threeds.Application

internal class ScanResultProvider(
    private val source: CollectorConfig,
    private val context: Context
): ConfigSource {

    var cached: DeviceDataPayload? = null

    private fun collect(): Pair<Map<String, Any>, Map<String, String>> {
        val context = context.applicationContext
        val all = mutableMapOf<InfoKey, InfoValue>()
        source.providers.forEach { provider ->
            try {
                all += provider.collect(context)
            } catch (error: SecurityException) {
                TelemetryReporter.instance.logError("${Application.EzEtbCCx("")}${provider::class.java}", error)
            }
        }
        val found = mutableMapOf<String, Any>()
        val missing = mutableMapOf<String, String>()
        InfoKey.values().forEach { key ->
            when (val value = all[key]) {
                is InfoValue.Found -> found += key.key to value.value
                is InfoValue.Unavailable -> missing += key.key to value.message
                else -> {
                    missing += key.key to InfoValue.Unavailable.Unknown.message
                    TelemetryReporter.instance.logEvent("${Application.EzEtbCCx("")}$key${Application.EzEtbCCx("")}${key.key}")
                }
            }
        }
        return found to missing
    }

    override val config: DeviceDataPayload
        @Throws(InternalException::class)
        get() {
            cached?.let { return it }

            val result = SerializationHelper.parser.parse(source.source.fetch(ADAPTIVE_PROFILING_DURATION_MS), ErrorReporter.instance) as WarningResult

            if (!result.completed)
                throw InternalException(Application.EzEtbCCx(""), message =  Application.EzEtbCCx(""))

            val (found, missing) = collect()
            return DeviceDataPayload(
                found = found,
                missing = missing,
                status = ErrorMapper.toSoftware(result),
                providerId = source.key,
            ).also { cached = it }
        }

    companion object {
        const val ADAPTIVE_PROFILING_DURATION_MS: Long = 2_000
    }
}
