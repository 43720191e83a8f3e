/*
 * Switches one button layout between three states. Idle shows the button and clears the CVV text.
 * Loading hides the button but keeps its space, and shows the image and progress bar. Revealed
 * shows the image and CVV text without progress. A click moves idle to loading, showCvv moves to
 * revealed and resetState returns to idle; the view starts idle once inflated.
 */
package uk.co.alviro.creditcard.ui.orion.view_card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.ButtonProgressBinding
import app.resources2.ResourceIds
import uk.co.alviro.creditcard.core.utils.requestAccessibilityFocus
import uk.co.alviro.creditcard.core.utils.setGone
import uk.co.alviro.creditcard.core.utils.setInvisible
import uk.co.alviro.creditcard.core.utils.setVisible

class CvvButton(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    private var binding: ButtonProgressBinding = ButtonProgressBinding.inflate(LayoutInflater.from(context), this, true)

    fun showCvv(cvv: String) {
        binding.text.text = cvv
        binding.text.requestAccessibilityFocus()
        binding.button.setInvisible()
        binding.image.setVisible()
        binding.progressBar.setGone()
        binding.text.setVisible()
    }

    fun resetState() {
        binding.button.setText(ResourceIds.label_press_for_cvv)
        binding.button.setVisible()
        binding.progressBar.setGone()
        binding.image.setGone()
        binding.text.setGone()
        binding.text.text = null
    }

    private fun showButton() {
        binding.button.setInvisible()
        binding.image.setVisible()
        binding.progressBar.setVisible()
        binding.text.setGone()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        resetState()
    }

    /**
     * The listener goes on the inner button, not on this frame. After the listener runs, the view
     * enters the loading state; with a null listener, clicks change nothing.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        binding.button.setOnClickListener { view ->
            listener?.let {
                it.onClick(view)
                showButton()
            }
        }
    }
}
