/*
 * Compound view that inflates ImageTextBinding into itself and passes a CardItem to that binding
 * to show.
 */
package uk.co.alviro.creditcard.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ImageTextBinding
import cards.CardItem

class ItemAccountNumberWithCardView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : ConstraintLayout(context, attrs, defStyleAttr) {
        private val binding: ImageTextBinding

        init {
            // Attaching to the root makes the inflated layout children of this ConstraintLayout.
            binding = ImageTextBinding.inflate(LayoutInflater.from(context), this, true)
        }

        // Each call replaces the item the binding holds.
        fun setItemUIModel(accountNumberUIModel: CardItem) {
            binding.setItem(accountNumberUIModel)
        }
    }
