/*
 * Builds a two-entry map of the SDK version and the transaction identifier as a string, each
 * wrapped through orUnavailable.
 */
package app.device.info

import android.content.Context
import app.auth.api.SdkIdentifiers

public class AppInfoCollector(
    val sdkVersion: String,
    val identifiers: SdkIdentifiers
) : DataCollector {
    override fun collectDeviceData(context: Context): Map<InfoKey, InfoValue> =
        mapOf(
            InfoKey.TRANSACTION_ID to identifiers.transactionId.toString().orUnavailable(),
            InfoKey.SDK_VERSION to sdkVersion.orUnavailable()
        )
}
