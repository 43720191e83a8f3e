/*
 * Formats each API call into one log line and sends it to Logger2, at debug level on success and
 * at warn level when an error string is present. The single instance comes from getInstance, and
 * the private constructor prevents others. Each track method picks the arguments it prints and
 * passes a details string to track.
 */
package com.evdedex.infra.analytics.support

import android.content.Context
import auth.AuthParams
import com.evdedex.infra.PushType
import com.evdedex.infra.PushUnregisterType
import com.evdedex.infra.analytics.LPAPIVersion
import com.evdedex.infra.utils.TimeProvider
import logging.Logger2
import push.PushMessage

/**
 * Records each public API call of the SDK (which call, how long it took, what failed) in the
 * SDK's log.
 */
class LPAnalyticsFacadeWrapper private constructor() {

    private fun track(event: String, apiVersion: LPAPIVersion, error: String?, details: String) {
        // For example, track("initialize", VERSION_3, null, "took=12ms") gives "initialize
        // [VERSION_3] took=12ms"; a non-null error appends " error=" and its text.
        val line = "$event [$apiVersion] $details" + (error?.let { " error=$it" } ?: "")
        if (error == null) Logger2.debug(TAG, line) else Logger2.warn(TAG, line)
    }

    /**
     * Subtracts startTime from TimeProvider.now(), so the caller must take startTime from the same
     * clock; a start of 1000 with now at 1250 gives took=250ms.
     */
    private fun since(startTime: Long) = "took=${TimeProvider.now() - startTime}ms"

    /**
     * Logs only the auth type, never the key; a null authParams prints auth=null.
     */
    fun trackShowConversation(apiVersion: LPAPIVersion, authParams: AuthParams?, hasCampaign: Boolean, isFragment: Boolean, error: String?) =
        track("showConversation", apiVersion, error, "auth=${authParams?.authType} campaign=$hasCampaign fragment=$isFragment")

    /**
     * Always logs at debug level, because the error passed is always null.
     */
    fun trackGetSdkVersion(accountId: String?, version: String) =
        track("getSdkVersion", LPAPIVersion.VERSION_2, null, "account=$accountId version=$version")

    fun trackGetUnreadMessageCount(apiVersion: LPAPIVersion, accountId: String?, hasSecondaryId: Boolean, authParams: AuthParams?, fromAccount: Boolean, error: String?) =
        track("getUnreadMessageCount", apiVersion, error, "account=$accountId secondary=$hasSecondaryId")

    /**
     * handled is true when a parsed PushMessage was passed and false for null.
     */
    fun trackHandlePush(apiVersion: LPAPIVersion, context: Context?, secondaryId: String?, skipDisplay: Boolean, message: PushMessage?, error: String?) =
        track("handlePush", apiVersion, error, "brand=$secondaryId handled=${message != null}")

    fun trackInitialize(apiVersion: LPAPIVersion, startTime: Long, error: String?) =
        track("initialize", apiVersion, error, since(startTime))

    /**
     * Puts the account, the history and push choices, and the elapsed time on a single line.
     */
    fun trackLogout(apiVersion: LPAPIVersion, accountId: String?, startTime: Long, hasSecondaryId: Boolean, isCleanHistory: Boolean, pushUnregisterType: PushUnregisterType?, error: String?) =
        track("logout", apiVersion, error, "account=$accountId clean=$isCleanHistory push=$pushUnregisterType ${since(startTime)}")

    fun trackReconnect(apiVersion: LPAPIVersion, accountId: String?, authParams: AuthParams?, error: String?) =
        track("reconnect", apiVersion, error, "account=$accountId auth=${authParams?.authType}")

    fun trackRegisterPusher(apiVersion: LPAPIVersion, accountId: String?, pushType: PushType?, authParams: AuthParams?, hasToken: Boolean, error: String?) =
        track("registerPusher", apiVersion, error, "account=$accountId type=$pushType token=$hasToken")

    fun trackSetUserProfile(apiVersion: LPAPIVersion, accountId: String?, isInitialized: Boolean, hasFirstName: Boolean, hasLastName: Boolean, hasPhone: Boolean, error: String?) =
        track("setUserProfile", apiVersion, error, "account=$accountId first=$hasFirstName last=$hasLastName phone=$hasPhone")

    companion object {
        private const val TAG = "LPAnalytics"
        // Created eagerly with the companion, so every getInstance call returns the same object.
        private val instance = LPAnalyticsFacadeWrapper()

        fun getInstance(): LPAnalyticsFacadeWrapper = instance
    }
}
