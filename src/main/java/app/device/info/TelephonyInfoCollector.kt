package app.device.info

import android.content.Context
import android.os.Build
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import app.core.TelemetryReporter
import app.device.info.InfoKey.*
import app.logging.ErrorMapper
import com.garvatro.threeds.Application

/**
 * A collector for telephony-related information.
 *
 * This class is responsible for gathering data from the [TelephonyManager] service,
 * such as device IDs, subscriber information, network operator details, and SIM card status.
 * It handles necessary permission checks and provides the list of fields used when the data can't be read.
 */
class TelephonyInfoCollector : DataCollector {

    fun getDeviceId( manager: TelephonyManager) =
        when (manager.phoneType) {
            TelephonyManager.PHONE_TYPE_CDMA -> manager.meid
            TelephonyManager.PHONE_TYPE_GSM -> manager.imei
            else -> null
        }

    /**
     * The [InfoKey]s that are reported as unavailable when the telephony data can't be collected.
     */
    val supportedFields = listOf(
        DEVICE_ID,
        SUBSCRIBER_ID, DEVICE_SOFTWARE_VERSION,
        LINE1_NUMBER, MMS_UA_PROF_URL, MMS_USER_AGENT,
        NETWORK_COUNTRY_ISO, NETWORK_OPERATOR, NETWORK_OPERATOR_NAME,
        NETWORK_TYPE, PHONE_COUNT, PHONE_TYPE,
        SIM_COUNTRY_ISO, SIM_OPERATOR, SIM_OPERATOR_NAME,
        SIM_SERIAL_NUMBER, SIM_STATE, VOICE_MAIL_ALPHA_TAG,
        VOICE_MAIL_NUMBER, HAS_ICC_CARD, IS_HEARING_AID_COMPATIBILITY_SUPPORTED,
        IS_SMS_CAPABLE, IS_TTY_MODE_SUPPORTED, IS_WORLD_PHONE, IS_VOICE_CAPABLE
    )

    /**
     * Collects telephony-related data from the device.
     * It verifies that the necessary permissions are granted before attempting to access
     * the [TelephonyManager]. If permissions are denied, it returns a map with all
     * fields marked as `PermissionDenied`; if the service is missing, they are marked as `Disabled`.
     *
     * @param context The context used for the permission check and the service lookup.
     * @return A map containing the collected [InfoKey] and [InfoValue] pairs.
     */
    override fun collectDeviceData(context: Context): Map<InfoKey, InfoValue> {
        val hasPermission = ErrorMapper.hasPermission(
            context,
            Application.EzEtbCCx(""),
            Application.EzEtbCCx(""),
            Application.EzEtbCCx("")
        )
        return if (hasPermission) {
            val telephonyManager = context.getSystemService(Application.EzEtbCCx("")) as? TelephonyManager
            telephonyManager?.let { collectFromManager(context, it) }
                ?: supportedFields.associateWith { InfoValue.Unavailable.Disabled }
        } else {
            supportedFields.associateWith { InfoValue.Unavailable.PermissionDenied }
        }
    }

    /**
     * Performs the actual data collection from the non-null [TelephonyManager] instance.
     * It gathers information for all fields, handling security exceptions
     * for the identifier queries.
     */
    fun collectFromManager(context: Context, telephonyManager: TelephonyManager): Map<InfoKey, InfoValue> {
        @Suppress("DEPRECATION")
        return buildMap {
            put(
                DEVICE_ID, try {
                    getDeviceId(telephonyManager).toInfoValue()
                } catch (e: SecurityException) {
                    InfoValue.Unavailable.PermissionDenied
                }
                catch (e: Exception) {
                    TelemetryReporter.logError(
                        Application.EzEtbCCx(""),
                        e
                    )
                    InfoValue.Unavailable.Unknown

                })

            put(SUBSCRIBER_ID, try {
                telephonyManager.subscriberId.toInfoValue()
            } catch (e: SecurityException) {
                InfoValue.Unavailable.PermissionDenied
            }
            catch (e: Exception) {
                TelemetryReporter.logError(
                    Application.EzEtbCCx(""),
                    e
                )
                InfoValue.Unavailable.Unknown
            })
            put(DEVICE_SOFTWARE_VERSION, telephonyManager.deviceSoftwareVersion.toInfoValue())
            put(GROUP_ID_LEVEL_1, telephonyManager.groupIdLevel1.toInfoValue())
            put(LINE1_NUMBER, telephonyManager.line1Number.toInfoValue())
            put(MMS_UA_PROF_URL, telephonyManager.mmsUAProfUrl.toInfoValue())
            put(MMS_USER_AGENT, telephonyManager.mmsUserAgent.toInfoValue())
            put(NETWORK_COUNTRY_ISO, telephonyManager.networkCountryIso.toInfoValue())
            put(NETWORK_OPERATOR, telephonyManager.networkOperator.toInfoValue())
            put(NETWORK_OPERATOR_NAME, telephonyManager.networkOperatorName.toInfoValue())
            put(NETWORK_TYPE, telephonyManager.networkType.toInfoValue())
            put(PHONE_COUNT, telephonyManager.phoneCount.toInfoValue())
            put(PHONE_TYPE, telephonyManager.phoneType.toInfoValue())
            put(SIM_COUNTRY_ISO, telephonyManager.simCountryIso.toInfoValue())
            put(SIM_OPERATOR, telephonyManager.simOperator.toInfoValue())
            put(SIM_OPERATOR_NAME, telephonyManager.simOperatorName.toInfoValue())
            put(
                SIM_SERIAL_NUMBER, try {
                    telephonyManager.simSerialNumber.toInfoValue()
                } catch (e: SecurityException) {
                    InfoValue.Unavailable.PermissionDenied
                }
                catch (e: Exception) {
                    TelemetryReporter.logError(
                        Application.EzEtbCCx(""),
                        e
                    )
                    InfoValue.Unavailable.Unknown
                })
            put(SIM_STATE, telephonyManager.simState.toInfoValue())
            put(VOICE_MAIL_ALPHA_TAG, telephonyManager.voiceMailAlphaTag.toInfoValue())
            put(VOICE_MAIL_NUMBER, telephonyManager.voiceMailNumber.toInfoValue())
            put(HAS_ICC_CARD, telephonyManager.hasIccCard().toInfoValue())
            put(
                IS_HEARING_AID_COMPATIBILITY_SUPPORTED,
                telephonyManager.isHearingAidCompatibilitySupported.toInfoValue()
            )
            put(IS_NETWORK_ROAMING, telephonyManager.isNetworkRoaming.toInfoValue())
            put(IS_SMS_CAPABLE, telephonyManager.isSmsCapable.toInfoValue())
            put(IS_TTY_MODE_SUPPORTED, getTtyMode(context, telephonyManager))
            put(IS_WORLD_PHONE, telephonyManager.isWorldPhone.toInfoValue())
            put(IS_VOICE_CAPABLE, telephonyManager.isVoiceCapable.toInfoValue())
        }
    }

    /**
     * Retrieves the TTY (Teletypewriter) mode status in a version-compatible way.
     * It uses `TelecomManager.isTtySupported()` on API 28+ and falls back to the
     * deprecated `TelephonyManager.isTtyModeSupported()` on older versions.
     */
    fun getTtyMode(context: Context, telephonyManager: TelephonyManager): InfoValue {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val telecomManager = context.getSystemService(TelecomManager::class.java)
            val ttySupported = telecomManager?.isTtySupported
            if (ttySupported != null) {
                InfoValue.Found(ttySupported.toString())
            } else {
                InfoValue.Unavailable.Unknown
            }
        } else {
            @Suppress("DEPRECATION")
            telephonyManager.isTtyModeSupported.toInfoValue()
        }
    }

    /**
     * Converts a value to an [InfoValue]; null, blank strings and empty lists
     * become `Unknown`, other values are stored as their string form.
     */
    private fun Any?.toInfoValue(): InfoValue {
        return when (this) {
            is String -> if (isBlank()) InfoValue.Unavailable.Unknown else InfoValue.Found(this)
            is List<*> -> if (isEmpty()) InfoValue.Unavailable.Unknown else InfoValue.Found(this)
            null -> InfoValue.Unavailable.Unknown
            else -> InfoValue.Found(this.toString())
        }
    }
}
