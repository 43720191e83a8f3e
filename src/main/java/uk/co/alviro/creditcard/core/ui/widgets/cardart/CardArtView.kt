/*
 * Hosts the card-art layout in a FrameLayout. Construction inflates and attaches the binding's
 * layout and sets a fixed card background drawable. setCardArtUIModel then hands a CardArtUIModel
 * to the binding for display.
 */
package uk.co.alviro.creditcard.core.ui.widgets.cardart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.databinding.CardArtBinding
import resources.Drawables

class CardArtView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CardArtBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        background = ContextCompat.getDrawable(context, Drawables.cardBackground)
    }

    fun setCardArtUIModel(cardArtUIModel: CardArtUIModel) {
        binding.setModel(cardArtUIModel)
    }
}
