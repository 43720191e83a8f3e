/*
 * Gates the in-app review prompt on time. A review is requested only when the stored time is -1 or
 * at least 120 whole days have passed since it. The request time is saved before the review
 * starts.
 */
package app.rating

import android.app.Activity
import analytics.Analytics
import uk.co.alviro.creditcard.core.repo.data.local.AppPreferences

class ReviewPrompter(
  private val prefsStorage: AppPreferences,
  private val inAppRater: InAppRater,
  private val analytics: Analytics,
) {
  fun showIfEligible(activity: Activity) {
    if (isDue()) requestInAppReview(activity)
  }

  fun isDue(gmtTimeMillis: Long = System.currentTimeMillis()): Boolean {
    val lastRequestTimeMillis = prefsStorage.lastRatingRequestTime
    // 86,400,000 ms per day
    val dayOffset = (gmtTimeMillis - lastRequestTimeMillis) / 86_400_000L
    // A stored -1 is always due, whatever the day offset.
    return lastRequestTimeMillis == -1L || dayOffset >= ReviewPrompterConstants.DAYS_TO_RECALL_RATING_REQUEST
  }

  fun requestInAppReview(activity: Activity) {
    prefsStorage.recordLastRatingRequestTime()
    inAppRater.requestReview(activity)
  }

  companion object {
    private object ReviewPrompterConstants {
      const val DAYS_TO_RECALL_RATING_REQUEST = 120
    }
  }
}
