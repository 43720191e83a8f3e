/*
 * Supplies ButtonBase with the secondary button's layout, background and text colour resource ids.
 * The class is open, so a subclass can swap any of them by overriding its getter.
 */
package uk.co.alviro.creditcard.core.ui.widgets

import android.content.Context
import android.util.AttributeSet
import app.res.R
import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonBase

/**
 * The secondary button: an outlined button with the label in the brand colour.
 */
open class ButtonSecondary(context: Context, attrs: AttributeSet) :
    ButtonBase(context, attrs) {

    /**
     * Getters, because ButtonBase reads these during its own init.
     */
    override val layout: Int get() = R.layout.button_secondary
    override val backgroundRes: Int get() = R.drawable.button_secondary_background
    override val textColourRes: Int get() = R.color.button_secondary_text
}
