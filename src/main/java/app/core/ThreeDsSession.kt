/*
 * Builds the component graph for one 3-D Secure session from a context, environment, locale,
 * optional UI customization and optional server app URL. Most members are created lazily on first
 * access, so construction itself does little work. The ten data collectors and the warning checker
 * feed a CollectorConfig, which ScanResultProvider wraps and ChannelDataBuilder then combines with
 * the shared Gson. release forces the encrypted store and the crypto configuration to initialize,
 * wrapping any failure in UnexpectedException.
 */
package app.core

import android.content.Context
import android.net.Uri
import com.garvatro.threeds.Application
import com.garvatro.threeds.Environment
import com.garvatro.threeds.domain.model.AppUrl
import com.garvatro.threeds.domain.model.ChannelDataBuilder
import com.garvatro.threeds.domain.model.UICustomization
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.spongycastle.jce.provider.BouncyCastleProvider
import java.security.Provider
import java.util.Locale
import app.auth.Outcome
import app.auth.api.SdkIdentifiers
import app.auth.errors.UnexpectedException
import app.auth.flags.AppUrlHolder
import app.auth.challenge.ChallengeUiMapper
import app.auth.challenge.ThreeDS1ChallengeResponseParser
import app.challenge.HttpClientConfig
import app.config.ChannelConfig
import app.device.info.AppInfoCollector
import app.device.info.BluetoothInfoCollector
import app.device.info.FixedDataCollector
import app.device.info.CollectorConfig
import app.device.info.DataCollector
import app.device.info.DeviceInfoCollector
import app.device.info.DeviceInfoProvider
import app.device.info.DeviceSettingsCollector
import app.device.info.LocationProvider
import app.device.info.ScanResultProvider
import app.device.info.SystemInfoCollector
import app.device.info.TelephonyInfoCollector
import app.device.info.WarningChecker
import app.device.info.WifiInfoCollector
import app.threat.detection.NoOpDetector
import app.threat.detection.ThreatCheckRunner
import app.threat.detection.ThreatDetector
import app.sdk.SdkInfo
import app.security.EncryptedUuidStore
import app.logging.ErrorMapper

class ThreeDsSession(
    context: Context,
    environment: Environment,
    val locale: Locale,
    val uiCustomization: UICustomization?,
    customServerAppUrl: Uri?
) {

    /**
     * Only the application context is kept, so the session does not hold on to an Activity passed
     * in as the context.
     */
    val context: Context = context.applicationContext

    /**
     * Resolved eagerly at construction from the environment, unlike most members here.
     */
    val config: Outcome = ErrorMapper.configFor(environment)
    /**
     * Fixed at 15 and not taken from the environment or the resolved config.
     */
    val timeoutMinutes = 15

    val appUrl = AppUrl(customServerAppUrl)
    /**
     * Threat detection goes through ThreatCheckRunner, the OS checker is a NoOpDetector, and URL
     * validation wraps the appUrl built above.
     */
    val dataCollector: WarningChecker by lazy {
        val threatCheckRunner = ThreatCheckRunner(ThreatDetector(this.context, true))
        WarningChecker(
            threatDetector = threatCheckRunner,
            osChecker = NoOpDetector(),
            urlValidator = AppUrlHolder(appUrl)
        )
    }

    /**
     * HTML escaping is disabled, so characters such as <, >, & and = are written literally in JSON
     * output.
     */
    val gson: Gson by lazy {
        GsonBuilder().disableHtmlEscaping().create()
    }

    /**
     * First access builds challengeFlow and, through it, the collector list and the warning
     * checker.
     */
    val transport by lazy {
        ScanResultProvider(challengeFlow, this.context)
    }
    val storage: EncryptedUuidStore by lazy {
        EncryptedUuidStore.create(this.context, Application.EzEtbCCx(""))
    }

    /**
     * Held as a Lazy object rather than a delegate, so callers read it through .value; serializer,
     * cryptoEngine and errorReporter work the same way.
     */
    val deviceDataProvider = lazy { ChallengeUiMapper() }

    val channelDataBuilder by lazy {
        ChannelDataBuilder(transport, gson)
    }

    val sdkInfo: SdkIdentifiers by lazy {
        // Storage is passed as a lambda rather than as an already built store.
        SdkInfo { storage }
    }

    /**
     * The collectors are built once, in this fixed order, and the same list is handed to
     * challengeFlow.
     */
    val challengeHandlers: List<DataCollector> by lazy {
        val sdkIdentifiers = sdkInfo
        listOf(
            DeviceInfoProvider(locale = locale),
            AppInfoCollector(sdkVersion = Application.EzEtbCCx(""), identifiers = sdkIdentifiers),
            FixedDataCollector(),
            LocationProvider(),
            TelephonyInfoCollector(),
            WifiInfoCollector(),
            BluetoothInfoCollector(),
            DeviceInfoCollector(),
            DeviceSettingsCollector(),
            SystemInfoCollector()
        )
    }

    val challengeFlow by lazy {
        CollectorConfig(
            key = Application.EzEtbCCx(""),
            providers = challengeHandlers,
            source = dataCollector
        )
    }

    val serializer = lazy { ThreeDS1ChallengeResponseParser(gson) }
    val securityProvider: Provider by lazy { BouncyCastleProvider() }
    val cryptoEngine = lazy { ChannelConfig(securityProvider) }
    val errorReporter = lazy {
        HttpClientConfig(gson, false, false)
    }


    /**
     * Reads the stored UUID first and then initializes the crypto configuration. The first failure
     * ends the method, so a storage error means initialize is never called.
     */
    fun release() {
        try {
            // The returned UUID is discarded; the call is made here so that storage failures
            // surface at this point.
            storage.getStoredUuid()
        }
        catch (e: Exception) {
            throw UnexpectedException(Application.EzEtbCCx(""), e)
        }
        try {
            // Reading .value creates ChannelConfig on first use, and with it the BouncyCastle
            // provider.
            cryptoEngine.value.initialize()
        }
        catch (e: Exception) {
            throw UnexpectedException(Application.EzEtbCCx(""), e)
        }
    }
}
