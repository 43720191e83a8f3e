/*
 * Overlay that shows either a spinner with a message or a done indicator with an optional message,
 * and announces each change to accessibility services. showLoading and showDone both make the view
 * visible and switch which of the spinner and the done indicator is shown. hide announces a fixed
 * string and removes the view from layout.
 */
package uk.co.alviro.creditcard.ui.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.LoadingSpinnerViewBinding
import logging.AppLogger
import res.R
import uk.co.alviro.creditcard.core.utils.setGone
import uk.co.alviro.creditcard.core.utils.setVisible

class LoadingSpinnerView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    private val binding = LoadingSpinnerViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Consumes clicks on the container
        binding.container.setOnClickListener(::ignoreClick)
    }

    private fun ignoreClick(view: View?) {}

    fun hide() {
        announceForAccessibility(context.getString(R.string.title_style))
        this.setGone()
    }

    fun showDoneWithTextId(textId: Int) {
        showDone(
            if (textId == -1) {
                null
            } else {
                resources.getString(textId)
            }
        )
    }

    fun showDone(text: String?) {
        announceForAccessibility(text)
        AppLogger.tree.info("Show done")
        this.setVisible()
        binding.progressSpinner.setGone()
        if (text != null) {
            binding.loadingSpinnerText.text = text
            binding.loadingSpinnerText.setVisible()
        } else {
            binding.loadingSpinnerText.setGone()
        }
        binding.progressDone.setVisible()
    }

    fun showLoading(@StringRes textId: Int) {
        val text = context.getString(textId)
        // The check ignores case. A message containing "loading" or "fetching" is announced on its
        // own. Any other message has a second string resource added to the announcement, but only
        // the message itself is displayed.
        val textToAnnounce = if (text.contains("loading", true) || text.contains("fetching", true)) {
            ""
        } else {
            context.getString(R.string.session_timed_out_heading_text)
        }
        announceForAccessibility(text + textToAnnounce)
        AppLogger.tree.info("Show loading")
        this.setVisible()
        binding.progressSpinner.setVisible()
        binding.loadingSpinnerText.text = text
        binding.loadingSpinnerText.setVisible()
        binding.progressDone.setGone()
    }
}
