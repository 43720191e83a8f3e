/*
 * A title bar that inflates its title and subtitle text views into itself. It runs a given cancel
 * action when the title text is clicked, and it applies the colours, elevation and text styles
 * from a NavigationBarCustomization.
 */
package com.garvatro.threeds.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.logging.ErrorMapper
import app.ui.binding.TitleBinding
import androidx.core.content.ContextCompat
import com.garvatro.threeds.domain.model.NavigationBarCustomization

class NavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    internal val binding = TitleBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Makes accessibility services read the title text before the subtitle text.
        ViewCompat.setAccessibilityDelegate(
            binding.titleText,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    info.setTraversalBefore(binding.subtitleText)
                    super.onInitializeAccessibilityNodeInfo(host, info)
                }
            },
        )
    }

    /**
     * The action is attached to the title text view, and a later call replaces the earlier
     * listener.
     */
    internal fun setOnCancelClickListener(function: () -> Unit) {
        binding.titleText.setOnClickListener { function() }
    }

    /** Applies the app's colours and text styles: the heading to the title, the button style to cancel. */
    internal fun applyUiCustomization(customization: NavigationBarCustomization) {
        // Background colour and elevation are resource ids, each applied only when set. The
        // heading style goes to the subtitle text and the button style to the title text.
        customization.backgroundColor?.let { setBackgroundColor(ContextCompat.getColor(context, it)) }
        customization.panelElevation?.let { elevation = resources.getDimension(it) }
        ErrorMapper.applyTextStyle(binding.subtitleText, customization.headingStyleCustomization)
        ErrorMapper.applyTextStyle(binding.titleText, customization.buttonStyleCustomization)
    }
}
