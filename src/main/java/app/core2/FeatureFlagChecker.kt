/*
 * Callers pass in each FCM message, a refreshed token and the customer number as they arrive; the
 * implementation decides which messages it claims and handles them.
 */
package app.core2

import com.google.firebase.messaging.RemoteMessage

/**
 * Marketing push notifications: registration, the FCM token, the customer they are addressed to,
 * and the marketing messages among the app's pushes.
 */
interface FeatureFlagChecker {
    fun isEnabled(): Boolean

    fun register()

    fun isMarketingMessage(message: RemoteMessage): Boolean

    fun handleMarketingMessage(message: RemoteMessage)

    fun updateToken(token: String)

    fun setCustomerNumber(customerNumber: String)
}
