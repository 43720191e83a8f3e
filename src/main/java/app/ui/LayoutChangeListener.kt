/*
 * On the next layout change, sends a one-time focus accessibility event to the navigation bar's
 * title text.
 */
package app.ui

import android.view.View
import android.view.accessibility.AccessibilityEvent
import com.garvatro.threeds.ui.Checkout3DSActivity

class LayoutChangeListener(private val activity: Checkout3DSActivity) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        // Removing itself first stops later layout passes from refocusing the title.
        view.removeOnLayoutChangeListener(this)
        activity.binding.navigationBar.binding.titleText
            .sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}
