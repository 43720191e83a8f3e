/*
 * Shows a WebViewFragment for a URL, title and auth flag in a container the caller chooses,
 * replacing whatever fragment is there and using custom enter, exit and pop animations.
 */
package uk.co.alviro.creditcard.ui.webview

import androidx.fragment.app.FragmentManager
import animations.AnimationIds
import uk.co.alviro.creditcard.core.ui.base.DialogNavigator
import uk.co.alviro.creditcard.core.ui.webview.WebViewFragment

class WebViewComponentImpl : DialogNavigator {

    override fun showDialog(
        fragmentManager: FragmentManager,
        containerId: Int,
        url: String,
        title: String,
        authRequired: Boolean,
    ) {
        // The unnamed back-stack entry lets a back press undo the replace and bring back the
        // earlier fragment.
        fragmentManager
            .beginTransaction()
            .setCustomAnimations(
                AnimationIds.enter,
                AnimationIds.exit,
                AnimationIds.pop_enter,
                AnimationIds.pop_exit,
            )
            .replace(
                containerId,
                WebViewFragment.newInstance(url, title, authRequired),
            )
            .addToBackStack(null)
            .commit()
    }
}
