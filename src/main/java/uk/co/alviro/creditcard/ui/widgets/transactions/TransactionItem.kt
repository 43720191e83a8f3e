/*
 * Renders one transaction row with an icon, title, value and optional description, inflated
 * through view binding. Construction reads the texts, colours, icon and description from XML
 * attributes with resource defaults, and hides the icon or description when its attribute is
 * absent. Setters then replace the texts, the icon (from a resource or a URL loaded with Glide),
 * the value colour and the typeface. setDescriptionExpanded toggles the description together with
 * the value colour, and the title and description setters base visibility on whether their text is
 * blank.
 */
package uk.co.alviro.creditcard.ui.widgets.transactions

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import databinding.TransactionItemBinding
import uk.co.alviro.creditcard.core.utils.setVisibilityFromBoolean
import widgets.R

class TransactionItem(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private lateinit var binding: TransactionItemBinding
    /**
     * These defaults are declared above the init block so they are set before init reads them.
     */
    private val defaultValue: String = context.getString(R.string.trans_item_def_value)
    private val defaultTitle: String = context.getString(R.string.trans_item_def_value)
    private val defaultTitleColor: Int = context.getColor(R.color.primaryColor)
    private val defaultValueColor: Int = context.getColor(R.color.primaryColor)
    private val defaultDescriptionColor: Int = context.getColor(R.color.errorColor)

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        binding = TransactionItemBinding.inflate(LayoutInflater.from(context), this, true)

        val ta: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TransactionItemStyleable,
            0, 0
        )

        // A missing title attribute makes getString return null, so defaultTitle is shown.
        binding.transItemTitle.text = ta.getString(R.styleable.TransactionItemStyleable_title) ?: defaultTitle
        binding.transItemTitle.setTextColor(
            ta.getColor(
                R.styleable.TransactionItemStyleable_titleTextColor, defaultTitleColor
            )
        )

        binding.transItemValue.text = ta.getString(R.styleable.TransactionItemStyleable_value) ?: defaultValue
        binding.transItemValue.setTextColor(
            ta.getColor(
                R.styleable.TransactionItemStyleable_valueTextColor, defaultValueColor
            )
        )

        // 0 is the getResourceId default and means no icon attribute was given.
        val drawableResInt = ta.getResourceId(R.styleable.TransactionItemStyleable_icon, 0)
        if (drawableResInt != 0) {
            binding.transItemIcon.setImageResource(drawableResInt)
        } else {
            // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
            binding.transItemIcon.visibility = View.INVISIBLE
        }

        val descriptionText = ta.getString(R.styleable.TransactionItemStyleable_description)
        // Only a missing attribute hides the description; an empty string still shows it. Its
        // colour is read only when it is shown.
        if (descriptionText != null) {
            binding.transItemDesc.visibility = View.VISIBLE
            binding.transItemDesc.text = descriptionText

            binding.transItemDesc.setTextColor(
                ta.getColor(
                    R.styleable.TransactionItemStyleable_descriptionTextColor,
                    defaultDescriptionColor
                )
            )
        } else {
            binding.transItemDesc.visibility = View.GONE
        }

        ta.recycle()
    }

    // Shows the description and switches the value colour while expanded.
    fun setDescriptionExpanded(expanded: Boolean) {
        // Expanding shows the description even when its text is blank, unlike
        // setTransactionDescription. Collapsing sets primaryColor, which replaces any
        // valueTextColor given in XML.
        binding.transItemDesc.visibility = if (expanded) View.VISIBLE else View.GONE

        val valueColor = if (expanded) R.color.backgroundColor else R.color.primaryColor
        binding.transItemValue.setTextColor(ContextCompat.getColor(context, valueColor))
    }

    fun setFont(font: Typeface) {
        // One typeface goes to the description, title and value; the icon is not changed.
        binding.transItemDesc.typeface = font
        binding.transItemTitle.typeface = font
        binding.transItemValue.typeface = font
    }

    fun setTransactionDescription(description: String) {
        binding.transItemDesc.text = description
        // Visibility is passed to setVisibilityFromBoolean according to whether the text is
        // non-blank, so " " counts as empty.
        binding.transItemDesc.setVisibilityFromBoolean(description.isNotBlank())
    }

    fun setTransactionIcon(icon: Int) {
        binding.transItemIcon.setImageResource(icon)
    }

    fun setTransactionIconByUrl(url: String) {
        // Glide loads the image asynchronously and sets it on the icon when it is ready, so the
        // icon does not change during this call.
        Glide.with(context)
            .load(url)
            .into(binding.transItemIcon)
    }

    fun setTransactionTitle(title: String) {
        binding.transItemTitle.text = title
        binding.transItemTitle.setVisibilityFromBoolean(title.isNotBlank())
    }

    fun setTransactionValue(value: String) {
        binding.transItemValue.text = value
    }

    fun setTransactionValueColour(color: Int) {
        // color is a colour resource id that is resolved here, not an ARGB value; for example,
        // pass R.color.errorColor.
        binding.transItemValue.setTextColor(ContextCompat.getColor(context, color))
    }

}
