/*
 * Panel with a title, a positive button and a negative button. The title is chosen from a layout
 * attribute, and each button click runs a callback that the host can assign at any time. Both
 * callbacks default to doing nothing, so clicks made before they are assigned have no effect.
 */
package uk.co.alviro.creditcard.ui.widgets.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.OfferBiometricsViewBinding
import app.res.PasscodeStyleable
import res.R

class OfferBiometricsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: OfferBiometricsViewBinding = OfferBiometricsViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    var positiveButtonListener: () -> Unit = {}
    var negativeButtonListener: () -> Unit = {}

    init {
        attrs?.let {
            val styledAttributes =
                context.theme.obtainStyledAttributes(
                    attrs,
                    PasscodeStyleable.offerBiometricsStyleable,
                    0,
                    0
                )

            // biometricsType selects one of three title strings and defaults to 0 when the
            // attribute is absent. Any other value leaves the title as the inflated layout set it.
            when (styledAttributes?.getInt(PasscodeStyleable.biometricsType, 0)) {
                0 -> binding.apply {
                    titleText.text = context.getString(R.string.alert_uppercase)
                }
                1 -> binding.apply {
                    titleText.text = context.getString(R.string.content_description_style)
                }
                2 -> binding.apply {
                    titleText.text = context.getString(R.string.email_not_valid)
                }
            }
        }

        binding.apply {
            // The click handlers read the callback properties at click time, so assigning a new
            // callback later takes effect without rebinding.
            positiveButton.setOnClickListener(::onPositiveClick)
            negativeButton.setOnClickListener(::onNegativeClick)
        }
    }

    private fun onPositiveClick(view: View) {
        positiveButtonListener.invoke()
    }

    private fun onNegativeClick(view: View) {
        negativeButtonListener.invoke()
    }
}
