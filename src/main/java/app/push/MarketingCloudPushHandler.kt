/*
 * Connects the FeatureFlagChecker calls to the Marketing Cloud SDK. Every member except
 * isMarketingMessage asks MarketingCloudSdk.requestSdk for the SDK instance and acts on it inside
 * that callback. isMarketingMessage instead tests the FCM message's data map through a static SDK
 * call, and incoming messages reach the SDK only as that data map.
 */
package app.push

import android.content.Context
import app.core2.FeatureFlagChecker
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudSdk
import uk.co.alviro.creditcard.model.AppState

/**
 * Marketing push through the Marketing Cloud SDK. It is enabled while the SDK's notifications are
 * on (signing out turns them off); the device registers under the app's package, and the FCM token
 * and the customer number are handed to the SDK, which shows the marketing messages.
 */
class MarketingCloudPushHandler(
    private val context: Context,
    appState: AppState,
) : FeatureFlagChecker {

    override fun isEnabled(): Boolean {
        var enabled = false
        MarketingCloudSdk.requestSdk { sdk -> enabled = sdk.notificationManager.notificationsEnabled }
        return enabled
    }

    override fun register() {
        // The SDK is registered under context.packageName, the application id of the running app.
        MarketingCloudSdk.requestSdk { sdk -> sdk.register(context.packageName) }
    }

    override fun isMarketingMessage(message: RemoteMessage): Boolean = MarketingCloudSdk.isMarketingPush(message.data)

    override fun handleMarketingMessage(message: RemoteMessage) {
        MarketingCloudSdk.requestSdk { sdk -> sdk.handleMessage(message.data) }
    }

    override fun updateToken(token: String) {
        MarketingCloudSdk.requestSdk { sdk -> sdk.pushToken = token }
    }

    override fun setCustomerNumber(customerNumber: String) {
        // The customer number becomes the SDK contact key.
        MarketingCloudSdk.requestSdk { sdk -> sdk.contactKey = customerNumber }
    }
}
