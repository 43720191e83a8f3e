/*
 * Builds a single-line menu row by inflating a layout into this frame and looking up its image,
 * title and arrow views. XML attributes can preset the title and start image while the row is
 * being built, and two setters change the image and text afterwards.
 */
package uk.co.alviro.creditcard.ui.widgets.menus

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import widgets.R

class MenuItemButtonSingleLine(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private lateinit var layout: View
    private lateinit var image: ImageView
    private lateinit var title: TextView
    private lateinit var arrow: ImageView

    init {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.menu_item_button_single_line, this)
        // The !! makes construction throw at once if the inflated layout lacks any of these ids.
        layout = findViewById<View>(R.id.menu_item_layout_single)!!
        image = findViewById<ImageView>(R.id.menu_item_image)!!
        title = findViewById<TextView>(R.id.menu_item_text)!!
        arrow = findViewById<ImageView>(R.id.menu_item_arrow)!!

        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.MenuItemButtonSingleLine)
            val attrTitle = ta.getString(R.styleable.MenuItemButtonSingleLine_title)
            val attrImage = ta.getResourceId(R.styleable.MenuItemButtonSingleLine_startImage, 0)

            // A missing or blank title attribute leaves the layout's own text in place, so title="
            // " changes nothing.
            val emptyTitle = attrTitle.isNullOrBlank()
            if (!emptyTitle) {
                title.text = attrTitle
            }

            // getResourceId returns the default 0 when startImage is unset, so 0 means keep the
            // layout's image.
            if (attrImage != 0) {
                image.setImageResource(attrImage)
            }
            // Recycling happens after the last read from the TypedArray, inside the same let
            // block.
            ta.recycle()
        }
    }

    fun setIconImage(id: Int) {
        image.setImageResource(id)
    }

    fun setText(str: String) {
        title.text = str
    }
}
