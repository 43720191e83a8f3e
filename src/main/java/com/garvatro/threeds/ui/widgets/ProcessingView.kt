/*
 * A progress panel that shows the logo for a card scheme, moves accessibility focus to its content
 * when it becomes visible, and can switch its rounded white background on or off.
 */
package com.garvatro.threeds.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import app.auth.challenge.CardScheme
import app.ui.binding.ProgressItemBinding
import com.garvatro.threeds.R

class ProcessingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayoutCompat(context, attrs) {

    private val binding = ProgressItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        // In the layout editor a sample logo is shown so the preview is not empty.
        if (isInEditMode) {
            showSchemeLogo(CardScheme.AMEX)
        }
    }

    fun showSchemeLogo(scheme: CardScheme?) {
        // Schemes without a logo, and null, give null. Null hides the image view and clears its
        // image with resource 0.
        @DrawableRes val logoRes: Int? = when (scheme) {
            CardScheme.VISA -> R.drawable.cko_scheme_logo_visa
            CardScheme.MASTERCARD -> R.drawable.cko_scheme_logo_mastercard
            CardScheme.AMEX -> R.drawable.cko_scheme_logo_amex
            CardScheme.JCB -> R.drawable.cko_scheme_logo_jcb
            CardScheme.DINERS -> R.drawable.cko_scheme_logo_diners
            else -> null
        }

        binding.logoImage.apply {
            isVisible = logoRes != null
            setImageResource(logoRes ?: 0)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This runs when this view or an ancestor changes visibility. Sending a focus event on the
        // content prompts accessibility services to move to it each time it becomes visible.
        if (visibility == VISIBLE) {
            binding.contentLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    /**
     * Controls background of the [binding.contentLayout] element
     * @param visible - visible sets background to white, otherwise no background is shown
     */
    internal fun setBackgroundVisible(visible: Boolean) {
        if (visible) {
            binding.contentLayout.setBackgroundResource(R.drawable.cko_white_rounded_rectangle)
        } else {
            binding.contentLayout.background = null
        }
    }
}
