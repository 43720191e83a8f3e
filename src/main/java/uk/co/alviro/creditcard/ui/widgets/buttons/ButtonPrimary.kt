/*
 * Primary-styled button that supplies the primary layout, background and text colour to the shared
 * base. It also adds setters for capitalisation and for a colour that replaces the styled text
 * colour.
 */
package uk.co.alviro.creditcard.ui.widgets.buttons

import android.content.Context
import android.util.AttributeSet
import app.res.R

open class ButtonPrimary(context: Context, attrs: AttributeSet) :
    ButtonBase(context, attrs) {

    override val layout: Int get() = R.layout.button_primary
    override val backgroundRes: Int get() = R.drawable.button_primary_background
    override val textColourRes: Int get() = R.color.button_primary_text

    fun setTextAllCaps(allCaps: Boolean) {
        button_textview.isAllCaps = allCaps
    }

    fun setTextColor(color: Int) {
        button_textview.setTextColor(color)
    }
}
