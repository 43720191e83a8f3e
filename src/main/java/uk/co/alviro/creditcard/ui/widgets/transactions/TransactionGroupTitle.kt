/*
 * Shows a transaction group heading made of a title text and a value text, inflated through view
 * binding into this constraint layout. Construction reads both texts and their colours from XML
 * attributes and falls back to resource defaults. Public setters later replace the texts or
 * typefaces. The binding is assigned during init, so the setters work only after construction.
 */
package uk.co.alviro.creditcard.ui.widgets.transactions

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.TransactionGroupTitleBinding
import widgets.R

class TransactionGroupTitle(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private lateinit var binding: TransactionGroupTitleBinding
    /**
     * These defaults must stay declared above the init block: Kotlin runs initialisers in order,
     * and init reads them.
     */
    private val defaultValue: String = context.getString(R.string.trans_item_def_value)
    private val defaultValueColor: Int = context.getColor(R.color.primaryColor)
    private val defaultTitle: String = context.getString(R.string.trans_item_def_value)
    private val defaultTitleColor: Int = context.getColor(R.color.dividerColor)

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // attachToParent true adds the inflated views as children of this layout.
        binding = TransactionGroupTitleBinding.inflate(LayoutInflater.from(context), this, true)

        // With both default style arguments at 0, no default style supplies values.
        val ta: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TransactionGroupTitleStyleable, 0, 0
        )

        // getString returns null when the attribute is absent, and the elvis operator then shows
        // defaultValue.
        binding.transGroupValue.text = ta.getString(R.styleable.TransactionGroupTitleStyleable_value)
            ?: defaultValue
        // defaultValueColor is used only when valueTextColor is not set.
        binding.transGroupValue.setTextColor(
            ta.getColor(
                R.styleable.TransactionGroupTitleStyleable_valueTextColor,
                defaultValueColor
            )
        )

        binding.transGroupTitle.text = ta.getString(R.styleable.TransactionGroupTitleStyleable_title)
            ?: defaultTitle
        binding.transGroupTitle.setTextColor(
            ta.getColor(
                R.styleable.TransactionGroupTitleStyleable_titleTextColor,
                defaultTitleColor
            )
        )
        // The TypedArray is recycled only after every attribute has been read.
        ta.recycle()
    }

    fun setFontTitle(font: Typeface) {
        binding.transGroupTitle.typeface = font
    }

    fun setFontValue(font: Typeface) {
        binding.transGroupValue.typeface = font
    }

    fun setTransactionGroupTitle(title: String) {
        binding.transGroupTitle.text = title
    }

    fun setTransactionGroupValue(value: String) {
        binding.transGroupValue.text = value
    }
}
