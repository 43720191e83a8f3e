package app.ui

import android.view.accessibility.AccessibilityEvent
import androidx.core.view.ViewCompat
import com.garvatro.threeds.ui.Checkout3DSActivity

/**
 * Sends a focus accessibility event to the navigation bar's title once the navigation bar
 * has been laid out.
 */
class LayoutAccessibilityAction(private val activity: Checkout3DSActivity) : () -> Unit {

    override fun invoke() {
        val navigationBar = activity.binding.navigationBar
        if (ViewCompat.isLaidOut(navigationBar) && navigationBar.isLayoutRequested.not()) {
            activity.binding.navigationBar.binding.titleText
                .sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        } else {
            navigationBar.addOnLayoutChangeListener(LayoutChangeListener(activity))
        }
    }
}
