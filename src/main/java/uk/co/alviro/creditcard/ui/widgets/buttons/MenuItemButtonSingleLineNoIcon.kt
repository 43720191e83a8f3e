/*
 * Single-line menu row without an icon. It inflates its layout, binds the title, arrow and
 * indicator views, and accepts an optional text XML attribute. Text set by either route also sets
 * the title's content description from a formatted string resource, so the spoken label follows
 * the visible title. setIndicatorVisible switches the indicator's visibility.
 */
package uk.co.alviro.creditcard.ui.widgets.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.res.R
import uk.co.alviro.creditcard.core.utils.setVisibilityFromBoolean

class MenuItemButtonSingleLineNoIcon(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {
    private lateinit var layoutSingle: View
    private lateinit var title: TextView
    private lateinit var arrow: ImageView
    private lateinit var indicator: ImageView

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.menu_item_button_single_line_no_icon, this)
        layoutSingle = findViewById<View>(R.id.menu_item_layout_single)!!
        title = findViewById<TextView>(R.id.menu_item_text)!!
        arrow = findViewById<ImageView>(R.id.menu_item_arrow)!!
        indicator = findViewById<ImageView>(R.id.menu_item_indicator)!!

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.MenuItemButtonSingleLineNoIcon)
            val text = typedArray.getString(R.styleable.MenuItemButtonSingleLineNoIcon_text)
            if (!text.isNullOrBlank()) {
                // Blank or missing text leaves the layout's default title and description
                // untouched.
                this.setText(text)
            }

            typedArray.recycle()
        }
    }

    fun setIndicatorVisible(visible: Boolean) {
        indicator.setVisibilityFromBoolean(visible)
    }

    fun setText(text: String) {
        title.text = text
        // The resource takes the text as its format argument, so a title of "Settings" is
        // substituted into that template.
        title.contentDescription = context.getString(R.string.menu_item_content_description, text)
    }
}
