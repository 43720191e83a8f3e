// A stand-in for the Salesforce Marketing Cloud SDK's MarketingCloudSdk (marketing push), which no served package
// supplies: only the members the app calls. The SDK is ready at once and its notification switch is kept in memory.
package com.salesforce.marketingcloud

class MarketingCloudSdk private constructor() {

    val notificationManager = NotificationManager()

    class NotificationManager {
        var notificationsEnabled = true
            private set

        fun disableNotifications() {
            notificationsEnabled = false
        }
    }

    fun interface WhenReadyListener {
        fun ready(sdk: MarketingCloudSdk)
    }

    companion object {
        private val instance = MarketingCloudSdk()

        @JvmStatic
        fun requestSdk(listener: WhenReadyListener) = listener.ready(instance)
    }
}
