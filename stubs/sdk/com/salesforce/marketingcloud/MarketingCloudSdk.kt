// A stand-in for the Salesforce Marketing Cloud SDK's MarketingCloudSdk (marketing push), which no served package
// supplies: only the members the app calls. The SDK is ready at once; its notification switch, the device
// registration (push token, contact key) and the marketing messages it was handed are kept in memory.
package com.salesforce.marketingcloud

class MarketingCloudSdk private constructor() {

    val notificationManager = NotificationManager()

    /** The application this device registered for marketing push, or null before registration. */
    var registeredApplication: String? = null
        private set

    var pushToken: String? = null

    var contactKey: String? = null

    /** The data of each marketing message handled while notifications were on. */
    val shownMessages = mutableListOf<Map<String, String>>()

    class NotificationManager {
        /** On as the app is installed; a test of a fresh install sets it back after an earlier test signed out. */
        var notificationsEnabled = true

        fun disableNotifications() {
            notificationsEnabled = false
        }
    }

    fun interface WhenReadyListener {
        fun ready(sdk: MarketingCloudSdk)
    }

    fun register(applicationId: String) {
        registeredApplication = applicationId
    }

    fun handleMessage(data: Map<String, String>) {
        if (notificationManager.notificationsEnabled) shownMessages += data
    }

    companion object {
        /** The data key and value that mark a push as sent by the marketing service. */
        const val SOURCE_KEY = "source"
        const val SOURCE = "marketingcloud"

        private val instance = MarketingCloudSdk()

        @JvmStatic
        fun requestSdk(listener: WhenReadyListener) = listener.ready(instance)

        @JvmStatic
        fun isMarketingPush(data: Map<String, String>) = data[SOURCE_KEY] == SOURCE
    }
}
