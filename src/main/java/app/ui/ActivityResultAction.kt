package app.ui

import app.auth2.ResultEvent
import com.garvatro.threeds.ui.Checkout3DSActivity
import com.garvatro.threeds.ui.Checkout3DSActivity.Companion.finishWithResult

/** Passes the result of a completed event to the activity. */
class ActivityResultAction(
    private val activity: Checkout3DSActivity,
    private val result: ResultEvent,
) : () -> Unit {

    override fun invoke() {
        activity.finishWithResult((result as ResultEvent.Completed).authenticationResult)
    }
}
