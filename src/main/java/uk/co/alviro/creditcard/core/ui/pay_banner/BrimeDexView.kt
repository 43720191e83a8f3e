/*
 * Wraps the DetailsBinding layout in a ConstraintLayout so callers can attach click handlers to
 * its icon, detail text and action button, and hand it a BrimeDexUiModel for the layout's binding
 * expressions.
 */
package uk.co.alviro.creditcard.core.ui.pay_banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.brimedex.BrimeDexUiModel
import app.ui.databinding.DetailsBinding

class BrimeDexView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates with attachToParent true, so the layout's views become children of this view during
     * construction and every setter can be called right away.
     */
    private val binding = DetailsBinding.inflate(LayoutInflater.from(context), this, true)

    fun setPrimaryActionListener(listener: View.OnClickListener){
        binding.iconView.setOnClickListener(listener)
    }

    fun setSecondaryActionListener(listener: View.OnClickListener){
        binding.detailText.setOnClickListener(listener)
    }

    fun setTertiaryActionListener(listener: View.OnClickListener){
        binding.actionButton.setOnClickListener(listener)
    }

    fun setBrimeDexUIModel(brimeDexUIModel: BrimeDexUiModel) {
        binding.setViewModel(brimeDexUIModel)
    }

}
