/*
 * A custom check row that inflates its own layout into itself and shows a check image, a title, a
 * description and an information text. The constructor reads the ExpandableCheck XML attributes,
 * copies non-blank texts into the child views and applies the checked flag. setChecked ties the
 * image, its spoken description and the visibility of the information text to that flag, so the
 * information text shows only while the row is checked. Clicks and enabling go to the inner parent
 * layout rather than to this frame.
 */
package uk.co.alviro.feature_faster_payments.ui.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import uk.co.alviro.creditcard.core.utils.requestAccessibilityFocus
import uk.co.alviro.feature_faster_payments.R

class ExpandableCheck(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private lateinit var layout: View
    private lateinit var checkImage: ImageView
    private lateinit var title: TextView
    private lateinit var description: TextView
    private lateinit var information: TextView

    private var checkedDrawable: Drawable? = null
    private var uncheckedDrawable: Drawable? = null

    private var checked = false

    /**
     * Resolved once at construction and used by setEnabled as the title colour when the row is
     * disabled.
     */
    private val disabledTextColor = this.context.getColor(R.color.disabledText)

    init {
        init(context, attrs)
    }

    private fun init(context: Context, set: AttributeSet?) {
        inflate(context, R.layout.exp_check_layout, this)
        checkedDrawable = ContextCompat.getDrawable(context, R.drawable.checked)
        uncheckedDrawable = ContextCompat.getDrawable(context, R.drawable.unchecked)
        layout = findViewById<View>(R.id.exp_check_parent_layout)!!
        checkImage = findViewById<ImageView>(R.id.exp_check_image)!!
        title = findViewById<TextView>(R.id.exp_check_title)!!
        description = findViewById<TextView>(R.id.exp_check_desc)!!
        information = findViewById<TextView>(R.id.exp_check_info)!!

        // Attributes are read only when an AttributeSet is given. Texts that are missing or blank
        // leave whatever the inflated layout already holds.
        set?.let {
            val attributes = context.obtainStyledAttributes(set, R.styleable.ExpandableCheck)
            val titleText = attributes.getString(R.styleable.ExpandableCheck_title)
            val descriptionText = attributes.getString(R.styleable.ExpandableCheck_description)
            val informationText = attributes.getString(R.styleable.ExpandableCheck_information)
            val isChecked = attributes.getBoolean(R.styleable.ExpandableCheck_checked, false)
            if (!titleText.isNullOrBlank()) {
                setTitle(titleText)
            }

            if (!descriptionText.isNullOrBlank()) {
                setDescription(descriptionText)
            }

            if (!informationText.isNullOrBlank()) {
                setInformation(informationText)
            }

            // Always applied, so without a checked attribute the row starts unchecked with the
            // information text hidden.
            setChecked(isChecked)
            attributes.recycle()
        }
    }

    /**
     * SPANNABLE by default, so the TextView stores the text as a Spannable and spans can be
     * changed on it afterwards.
     */
    fun setInformationText(text: CharSequence, type: TextView.BufferType = TextView.BufferType.SPANNABLE){
        information.setText(text, type)
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        checkImage.setImageDrawable(if (checked) checkedDrawable else uncheckedDrawable)
        checkImage.contentDescription = if (checked) context.getString(R.string.checkedDescription)
        else context.getString(R.string.uncheckedDescription)
        information.visibility = if (checked) View.VISIBLE else View.GONE
        // Focus is requested only when the row is turned on, including at inflation when the
        // checked attribute is true.
        if (checked) {
            this.requestAccessibilityFocus()
        }
    }

    fun setDescription(text: String) {
        description.text = text
    }

    /**
     * super.setEnabled is not called, so isEnabled on this view is unchanged. Disabling only stops
     * the inner layout taking clicks and greys the title.
     */
    override fun setEnabled(enabled: Boolean) {
        layout.isClickable = enabled
        title.setTextColor(if (enabled) Color.BLACK else disabledTextColor)
    }

    fun setInformation(text: String) {
        information.text = text
    }

    fun setInformationOnClick(listener: OnClickListener) {
        information.setOnClickListener(listener)
    }

    /**
     * View.setOnClickListener makes the layout clickable again. If setEnabled(false) runs before
     * this call, it is undone, so call setEnabled after setting the listener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        layout.setOnClickListener(listener)
    }

    fun setTitle(text: String) {
        title.text = text
    }
}
