/*
 * Binds the running device to the user's profile and falls back to switching user when binding
 * does not succeed. bindOrValidateDevice chooses the path: an eligible card goes through
 * validateDeviceBinding, which calls cancelOtp, and any other case goes through bindDevice, which
 * uploads a device-description map. Every failure on either path ends in
 * switchUserBecauseDeviceNotBound, whether it is a false or null result or a thrown exception. The
 * same map is exposed through getDeviceInfo as a list of pairs.
 */
package uk.co.alviro.creditcard.utils.device_binding

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import app.core2.DeviceBinder2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.webview2.WebViewEventListener
import appstate.AppStateContract
import uk.co.alviro.android.dataclasses.DeviceInfoPair
import uk.co.alviro.creditcard.core.repo.CardRepository
import uk.co.alviro.creditcard.core.repo.OtpRepository
import uk.co.alviro.creditcard.core.utils.topLocale

class DeviceBinder(
    private val appRepository: CardRepository,
    private val authRepository: OtpRepository,
    private val appState: AppStateContract,
    private val configuration: Configuration,
    private val logger: WebViewEventListener
) : DeviceBinder2 {

    // Prefixes the model with the manufacturer unless the model already starts with it
    private fun buildDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (!model.startsWith(manufacturer)) "$manufacturer $model" else model
    }

    /**
     * Builds a fresh map on each call from Build fields, the system display metrics and the first
     * locale of the injected configuration. The build number and version are fixed strings, and
     * carrier is always "Unknown".
     */
    private fun buildDeviceInfoMap(): HashMap<String, String> {
        val deviceInfo = HashMap<String, String>()
        deviceInfo["description"] = buildDeviceName()

        deviceInfo["app_build_number"] = "2011052126"
        deviceInfo["app_version"] = "2023.50.1"

        deviceInfo["carrier"] = "Unknown"
        deviceInfo["android_version"] = Build.VERSION.SDK_INT.toString()

        deviceInfo["model"] = Build.MODEL
        deviceInfo["manufacturer"] = Build.MANUFACTURER

        deviceInfo["screen_height"] = Resources.getSystem().displayMetrics.heightPixels.toString()
        deviceInfo["screen_width"] = Resources.getSystem().displayMetrics.widthPixels.toString()

        // Both entries come from the same top locale, so en-GB gives device_locale "GB" and
        // lang_locale "en".
        deviceInfo["device_locale"] = configuration.topLocale().country
        deviceInfo["lang_locale"] = configuration.topLocale().language

        return deviceInfo
    }

    private suspend fun switchUserBecauseDeviceNotBound() {
        // Only an acquisition-stage user with no OTP requirement is left as is. Every other case
        // switches user.
        if(appState.isInAcquisitionStage() && !authRepository.isOtpRequired()) {
            AppLogger.log("Device was not bound but user was in Acquisition stage")
        } else {
            AppLogger.log("Device was not bound. Switching user")
            // The switch runs on the main dispatcher, while both callers run this on IO.
            withContext(Dispatchers.Main) {
                appState.switchUser()
            }
        }
    }

    private suspend fun validateDeviceBinding() = withContext(Dispatchers.IO) {
        try {
            // A false result is handled the same way as an exception: the device counts as not
            // bound.
            if (!authRepository.cancelOtp()) {
                switchUserBecauseDeviceNotBound()
            }
        } catch (e: Exception) {
            logger.logError(e)
            switchUserBecauseDeviceNotBound()
        }
    }

    override suspend fun bindDevice() = withContext(Dispatchers.IO) {
        try {
            val deviceInfoMap = buildDeviceInfoMap()
            val deviceName = buildDeviceName()
            val updateProfile = authRepository.updateProfile(deviceName, deviceInfoMap)

            // A null profile response counts as a failed binding. Only a non-null response clears
            // the card repository cache.
            if(updateProfile != null) {
                appRepository.clearCache()
                AppLogger.log("Device was successfully Bound")
            } else {
                switchUserBecauseDeviceNotBound()
            }

        } catch (e: Exception) {
            logger.logError(e)
            switchUserBecauseDeviceNotBound()
        }
    }

    override suspend fun bindOrValidateDevice() = withContext(Dispatchers.IO) {
        // An eligible card validates the existing binding instead of binding again.
        if (appRepository.isCardEligible()) validateDeviceBinding()
        else bindDevice()
    }

    override fun getDeviceInfo(): List<DeviceInfoPair> {
        // The order of the pairs follows HashMap iteration, so it is not guaranteed.
        return buildDeviceInfoMap().map { DeviceInfoPair(it.key, it.value) }
    }
}
