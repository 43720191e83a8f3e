/*
 * Builds a horizontal row from a radio mark and a title text in code, and exposes each one through
 * a property, so callers set the number, the check state and the weight without touching the child
 * views.
 */
package uk.co.alviro.creditcard.feature_authentication.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

/**
 * One phone the one-time code can go to: a radio mark and the masked number. isCompleted is the
 * mark; the whole row is the click target.
 */
class PhoneOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The radio takes neither clicks nor focus, so taps and key focus land on the row, which init
     * makes clickable; the mark changes only through isCompleted.
     */
    private val radio = RadioButton(context).apply {
        isClickable = false
        isFocusable = false
    }
    private val titleView = TextView(context)

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    var isCompleted: Boolean
        get() = radio.isChecked
        set(value) {
            radio.isChecked = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        addView(radio)
        addView(titleView)
    }

    fun setTitleBold(bold: Boolean) {
        // A null typeface with a style makes TextView use the default family in that style.
        titleView.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }
}
