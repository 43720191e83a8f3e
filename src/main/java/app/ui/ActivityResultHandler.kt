/*
 * Adapts the activity's handleViewState into a (ResultEvent) -> Unit callback, passing each event
 * on unchanged.
 */
package app.ui

import app.auth2.ResultEvent
import com.garvatro.threeds.ui.Checkout3DSActivity
import com.garvatro.threeds.ui.Checkout3DSActivity.Companion.handleViewState

class ActivityResultHandler(private val activity: Checkout3DSActivity) :
    (ResultEvent) -> Unit {

    override fun invoke(result: ResultEvent) {
        activity.handleViewState(result)
    }
}
