/*
 * Stores small pieces of app state, such as counters, timestamps, one-time flags and a device
 * status string, in one private SharedPreferences file. Each value is a read-only property whose
 * getter falls back to a default (0, -1, false or an empty string) when the key is absent or the
 * file could not be opened. Each value changes only through its matching set, increment, reset or
 * record method, and those writes go through the putPreference helper. clear() wipes the whole
 * file.
 */
package uk.co.alviro.creditcard.core.repo.data.local

import android.content.Context
import android.content.SharedPreferences
import uk.co.alviro.creditcard.core.utils.getStringOrDefault
import uk.co.alviro.creditcard.core.utils.putPreference

/**
 * These preferences are NOT encrypted. Use [SecureStorage] for sensistive information.
 */
class AppPreferences(context: Context) {
    /**
     * If opening the file throws, preferences stays null for the object's life, so every getter
     * returns its default and every write or clear() silently does nothing.
     */
    private val preferences = try {
        context.getSharedPreferences(BASE_PREFERENCE_TAG, Context.MODE_PRIVATE)
    } catch (e: Exception) {
        null
    }

    /**
     * -1 means no timestamp has been stored; otherwise it is whatever value setBackgroundTimestamp
     * was given.
     */
    val backgroundTimestamp: Long
        get() = preferences?.getLong(BACKGROUNDED_TIME_STAMP, -1L) ?: -1

    val biometricCancelCount: Int
        get() = preferences?.getInt(BIOMETRIC_CANCEL_COUNT, 0) ?: 0

    val deviceTamperedStatus: String
        get() = preferences?.getStringOrDefault(DEVICE_TAMPERED_STATUS, "") ?: ""

    val loginCount: Int
        get() = preferences?.getInt(LOGIN_COUNT, 0) ?: 0

    /**
     * -1 until recordLastRatingRequestTime has run once; after that it is milliseconds since the
     * epoch.
     */
    val lastRatingRequestTime: Long
        get() = preferences?.getLong(LAST_RATING_REQUEST_TIME, -1L) ?: -1

    val isAccountSummaryBannerScrolled: Boolean
        get() = preferences?.getBoolean(ACCOUNT_SUMMARY_BANNER_IS_SCROLLED, false) ?: false

    val isCardDetailsPromoInterstitialShown: Boolean
        get() = preferences?.getBoolean(
            CARD_DETAIL_PROMO_INTERSTITIAL_SHOWN,
            false
        ) ?: false

    /**
     * Reads the stored count and writes it plus one, so the first call on an empty file stores 1;
     * resetBiometricCancelCount sets it back to 0.
     */
    fun incrementBiometricCancelCount() {
        preferences?.putPreference(BIOMETRIC_CANCEL_COUNT, biometricCancelCount + 1)
    }

    fun incrementLoginCount() {
        preferences?.putPreference(LOGIN_COUNT, loginCount + 1)
    }

    /**
     * The flag is kept in the preferences file, so it outlasts the process until it is set to
     * false again or clear() runs.
     */
    val isAccountSummaryBannerAnimatedInSession: Boolean
        get() = preferences?.getBoolean(ACCOUNT_SUMMARY_BANNER_ANIMATED, false)
            ?: false

    val isAlveRioStepsFirstTimeVisit: Boolean
        get() = preferences?.getBoolean(
            CREDIT_COACH_STEPS_FIRST_TIME_VISIT,
            false
        ) ?: false

    val isDeviceBound: Boolean
        get() = preferences?.getBoolean(IS_DEVICE_BOUND, false) ?: false

    fun resetBiometricCancelCount() {
        preferences?.putPreference(BIOMETRIC_CANCEL_COUNT, 0)
    }

    /**
     * Removes every key in this file, so all getters return their defaults afterwards; apply()
     * commits the change asynchronously.
     */
    fun clear() {
        preferences?.edit()?.clear()?.apply()
    }

    fun setAccountSummaryBannerAnimatedInSession(animated: Boolean) {
        preferences?.putPreference(
            ACCOUNT_SUMMARY_BANNER_ANIMATED,
            animated
        )
    }

    fun setAccountSummaryBannerScrolled(bannerScrolled: Boolean) {
        preferences?.putPreference(ACCOUNT_SUMMARY_BANNER_IS_SCROLLED, bannerScrolled)
    }

    fun setBackgroundTimestamp(timestamp: Long) {
        preferences?.putPreference(BACKGROUNDED_TIME_STAMP, timestamp)
    }

    fun setCardDetailsPromoInterstitialShown(shown: Boolean) {
        preferences?.putPreference(CARD_DETAIL_PROMO_INTERSTITIAL_SHOWN, shown)
    }

    fun setAlveRioBannerAnimatedInSession(animated: Boolean) {
        preferences?.putPreference(CREDIT_COACH_BANNER_ANIMATED, animated)
    }

    fun setAlveRioStepsFirstTimeVisit(firstTimeVisit: Boolean) {
        preferences?.putPreference(CREDIT_COACH_STEPS_FIRST_TIME_VISIT, firstTimeVisit)
    }

    /**
     * Only ever writes true; within this class, clear() is the only way to make isDeviceBound
     * false again.
     */
    fun setDeviceBound() {
        preferences?.putPreference(IS_DEVICE_BOUND, true)
    }

    fun setDeviceTamperedStatus(deviceStatus: String) {
        preferences?.putPreference(DEVICE_TAMPERED_STATUS, deviceStatus)
    }

    fun recordLastRatingRequestTime() {
        preferences?.putPreference(
            LAST_RATING_REQUEST_TIME,
            System.currentTimeMillis()
        )
    }

    private companion object {
        /**
         * Name of the SharedPreferences file that holds every key below.
         */
        private const val BASE_PREFERENCE_TAG = "test_prefs"
        private const val ACCOUNT_SUMMARY_BANNER_ANIMATED = "accountSummaryBannerAnimatedInSession"
        private const val CREDIT_COACH_BANNER_ANIMATED = "alveRioBannerAnimatedInSession"
        private const val CREDIT_COACH_STEPS_FIRST_TIME_VISIT = "alveRioStepsFirstTimeVisit"
        private const val IS_DEVICE_BOUND = "isDeviceBound"
        private const val LAST_RATING_REQUEST_TIME = "lastRatingRequestTime"
        private const val BIOMETRIC_CANCEL_COUNT = "biometricCancelCount"
        private const val LOGIN_COUNT = "loginCount"
        const val DEVICE_TAMPERED_STATUS = "deviceTamperedStatus"

        // Attribute used to track if the account summary banner/heading is at the top of the
        // screen & scrolled off
        private const val ACCOUNT_SUMMARY_BANNER_IS_SCROLLED = "accountSummaryBannerScrolled"

        // Attribute used to track if the card details interstitial has been shown or not
        const val CARD_DETAIL_PROMO_INTERSTITIAL_SHOWN = "cardDetailsPromoInterstitialShown"

        private const val BACKGROUNDED_TIME_STAMP = "backgroundTimestamp"
    }
}
