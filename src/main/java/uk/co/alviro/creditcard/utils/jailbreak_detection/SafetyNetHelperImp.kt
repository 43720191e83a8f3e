/*
 * Runs a one-time device integrity check through Google Play SafetyNet attestation and keeps the
 * verdict in app preferences. doSNCheck reads the stored verdict and goes on only when it is
 * Inconclusive. On the IO dispatcher it checks Play services, builds a nonce and requests an
 * attestation. It then decodes the JWS payload into an AttestationStatement and validates it,
 * storing the Tampered, Untampered or Inconclusive result as an upper-case string and reporting it
 * to analytics. The nonce field is shared state: it is written before the fetch and read during
 * validation.
 */
package uk.co.alviro.creditcard.utils.jailbreak_detection

import android.content.Context
import analytics.Analytics
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations
import com.squareup.moshi.Moshi
import java.util.Base64
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import okio.ByteString.Companion.decodeBase64
import play.integrity.SafetyNetHelper
import uk.co.alviro.creditcard.core.repo.data.local.AppPreferences

class SafetyNetHelperImp(
    private val context: Context,
    private val startTime: Long,
    private val prefsStorage: AppPreferences,
    private val analytics: Analytics
): SafetyNetHelper {

    companion object

    /**
     * Assigned in doSNCheck before the attestation request; isValidAttestation reads it, so
     * validating before it is assigned throws because a lateinit field is uninitialized.
     */
    private lateinit var nonce: ByteArray
    private val logTag = SafetyNetHelper::class.java.simpleName

    /**
     * Inconclusive also stands for "not yet decided", because any unrecognised stored string maps
     * back to it.
     */
    sealed interface DeviceStatus {
        object Tampered: DeviceStatus
        object Untampered: DeviceStatus
        object Inconclusive: DeviceStatus
    }

    private fun buildNonce(): ByteArray {
        // Refer to SafetyNet documentation for nonce requirements
        lateinit var nonce: ByteArray
        try {
            val firebaseInstallationId = FirebaseInstallations.getInstance().id
            // The nonce text is the hash code joined to startTime by a plus sign; a hash of 12345
            // and a startTime of 1700000000000 give "12345+1700000000000", encoded with Kotlin's
            // default UTF-8.
            val stringSourceForNonce = "${firebaseInstallationId.hashCode()}+${startTime}"
            nonce = stringSourceForNonce.toByteArray()
        } catch (ex: Exception) {
            AppLogger.tree.tag(logTag).log("Error creating nonce ")
        }
        return nonce
    }

    private fun isValidAttestation(statement: AttestationStatement): Boolean {
        // Refer to SafetyNet documentation for recommended validation steps
        val allowedThreshold = TimeUnit.MINUTES.toMillis(3)
        // All five conditions must hold. The nonce is compared as standard Base64 of the bytes
        // that were sent. The timestamp has only an upper bound of startTime plus 180000 ms, so a
        // startTime of 1000 accepts timestamps below 181000.
        return statement.nonce == Base64.getEncoder().encodeToString(nonce).trim() &&
                statement.apkPackageName == context.packageName &&
                statement.timestampMs < (startTime + allowedThreshold) &&
                statement.apkCertificateDigestSha256.isNotEmpty() &&
                statement.basicIntegrity
    }

    private fun parseAttestation(colonSeparatedData: String): AttestationStatement? {
        return try {
            // A JWS has the form header.payload.signature, and only the middle segment is decoded
            // here. A missing segment or invalid Base64 gives null and ends with a null result.
            val base64Body = colonSeparatedData.split(".").getOrNull(1)
            val jsonString = base64Body?.decodeBase64()?.utf8()
            AppLogger.tree.tag(logTag).log("Json Conversion Success $jsonString")
            val moshi = Moshi.Builder().build()
            // The lenient adapter accepts JSON that strict parsing would reject.
            val adapter = moshi.adapter(AttestationStatement::class.java).lenient()
            val result = jsonString?.let { adapter.fromJson(it) }
            AppLogger.tree.tag(logTag).log("Attestation Conversion Success $result")
            result
        } catch (ex: Exception) {
            AppLogger.tree.tag(logTag).log("Attestation Conversion failure, ${ex.message}")
            null
        }
    }

    private fun fetchAttestation(nonce: ByteArray): AttestationStatement? {
        return try {
            val listener = SafetyNet.getClient(context).attest(
                nonce,
                "SAFETYNET_PROD_KEY"
            )
            // Tasks.await blocks the calling thread, which is why doSNCheck calls this inside
            // Dispatchers.IO. Any exception or a missing jwsResult gives null.
            val result = Tasks.await(listener)
            val response = result.jwsResult?.let { parseAttestation(it) }
            AppLogger.tree.tag(logTag).log("SafetyNet Request Successful, response: ${result.jwsResult}")
            response
        } catch (ex: Exception) {
            AppLogger.tree.tag(logTag).log("SafetyNet Request failure")
            null
        }
    }

    private fun DeviceStatus.asString(): String {
        return when (this) {
            is DeviceStatus.Tampered -> "TAMPERED"
            is DeviceStatus.Untampered -> "UNTAMPERED"
            is DeviceStatus.Inconclusive -> "INCONCLUSIVE"
        }
    }

    private fun storeStatus(status: DeviceStatus) {
        prefsStorage.setDeviceTamperedStatus(status.asString())
    }

    /**
     * Returns the stored verdict, mapped through toDeviceStatus, so unknown text comes back as
     * Inconclusive.
     */
    fun currentStatus() = prefsStorage.deviceTamperedStatus.toDeviceStatus()

    private fun String.toDeviceStatus(): DeviceStatus {
        // Matching ignores case, so "tampered" gives Tampered, while any other text gives
        // Inconclusive.
        return when (uppercase()) {
            "TAMPERED" -> DeviceStatus.Tampered
            "UNTAMPERED" -> DeviceStatus.Untampered
            else -> DeviceStatus.Inconclusive
        }
    }

    private fun reportStatus(status: DeviceStatus) {
        when (status) {
            DeviceStatus.Tampered -> analytics.trackEvent("SNCheckStatusTampered")
            DeviceStatus.Untampered -> analytics.trackEvent("SNCheckStatusUntampered")
            DeviceStatus.Inconclusive -> analytics.trackEvent("SNCheckStatusInconclusive")
        }
    }

    override suspend fun doSNCheck() {
        val deviceStatus = currentStatus()
        // A new attestation is requested only when the stored verdict is Inconclusive. Once
        // Tampered or Untampered is stored, later calls return without checking again.
        if (deviceStatus == DeviceStatus.Inconclusive) {
            withContext(Dispatchers.IO) {
                val playServicesAvailable = GoogleApiAvailability
                    .getInstance()
                    .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

                if (playServicesAvailable) {
                    AppLogger.tree.tag(logTag).log("Play services available")

                    // Refer to SafetyNet documentation for nonce requirements
                    nonce = buildNonce()

                    val statement = fetchAttestation(nonce)
                    AppLogger.tree.tag(logTag).log("Attestation result: ${statement.toString()}")
                    // A null statement from a request or parse failure gives Inconclusive. A
                    // statement that parses but fails any validation condition gives Tampered.
                    val status = if (statement == null) {
                        DeviceStatus.Inconclusive
                    } else {
                        if (isValidAttestation(statement)) {
                            DeviceStatus.Untampered
                        } else {
                            DeviceStatus.Tampered
                        }
                    }
                    AppLogger.tree.tag(logTag).log("Status is ${status.asString()}")
                    // Storing Inconclusive leaves the next doSNCheck call free to retry.
                    storeStatus(status)
                    reportStatus(status)
                } else {
                    AppLogger.tree.tag(logTag).log("Play services unavailable")
                    // When Play services are unavailable, the verdict is reported but not stored,
                    // so the next call checks again.
                    reportStatus(DeviceStatus.Inconclusive)
                }
            }
        } else {
            AppLogger.tree.tag(logTag).log("Device status already checked!")
        }
    }
}
