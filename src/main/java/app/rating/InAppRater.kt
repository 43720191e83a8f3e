/*
 * Runs the Play in-app review in two asynchronous steps. requestReview asks the ReviewManager for
 * a ReviewInfo, and its completion listener launches the review flow with that ReviewInfo. A
 * failed request is logged and reported as an error. For the launched flow, a failure is logged
 * and reported, and completion is logged and tracked as completed. Nothing is returned, so the
 * outcome shows only in analytics.
 */
package app.rating

import android.app.Activity
import analytics.Analytics
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants.LogType

class InAppRater(
  private val analytics: Analytics,
) {
  fun requestReview(activity: Activity) {
    val reviewManager: ReviewManager = ReviewManagerFactory.create(activity)
    val flow: Task<ReviewInfo> = reviewManager.requestReviewFlow()
    // The listener runs on success and failure alike, so launchReviewFlow must check isSuccessful
    // before reading the result.
    flow.addOnCompleteListener { launchReviewFlow(reviewManager, activity, this, it) }
  }

  private fun launchReviewFlow(
    reviewManager: ReviewManager,
    activity: Activity,
    inAppRater: InAppRater,
    request: Task<ReviewInfo>
  ) {
    if (request.isSuccessful()) {
      val reviewInfo = request.getResult()
      // We can get the ReviewInfo object
      val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
      flow.addOnFailureListener { onFlowError(inAppRater, it) }
      // The complete listener fires on any completion, including a failed launch, so completion is
      // tracked even after an error was reported.
      flow.addOnCompleteListener { onFlowComplete(inAppRater, it) }
    } else {
      // The request failed; log and report the exception.
      analytics.log(
        LogType.ERROR,
        "In-app rater Task exception ${request.getException()}"
      )
      // A cancelled task has no exception, so reportError then tracks a null message.
      reportError(request.getException())
    }
  }

  private fun onFlowError(inAppRater: InAppRater, exception: Exception) {
    analytics.log(LogType.ERROR, "In-app rater Flow exception " + exception.message)
    inAppRater.reportError(exception)
  }

  private fun onFlowComplete(inAppRater: InAppRater, task: Task<Void?>) {
    // The flow has finished.
    analytics.log(LogType.DEBUG, "In-app rater Flow completed")
    inAppRater.notifyCompleted()
  }

  fun reportError(exception: Exception?) {
    analytics.trackInAppRaterError(exception?.message)
  }

  fun notifyCompleted() {
    analytics.trackInAppRaterCompleted()
  }
}
