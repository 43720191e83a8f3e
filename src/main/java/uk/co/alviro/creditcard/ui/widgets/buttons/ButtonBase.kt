/*
 * Base for a fixed-height button widget that inflates a layout chosen by the subclass, styles it
 * from XML attributes and switches between enabled, disabled and processing looks. Construction
 * inflates the layout, binds the background view, text and progress bar, applies attributes, then
 * enables the button and calls onConfigured. Enabling, disabling and showing progress all pass
 * through setState, which also keeps the accessibility description in step. Click listeners attach
 * to the background view rather than to the frame.
 */
package uk.co.alviro.creditcard.ui.widgets.buttons

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.res.R

abstract class ButtonBase(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    lateinit var button_bg: View
    lateinit var button_textview: TextView
    lateinit var button_progressbar: ProgressBar

    /**
     * Subclasses must supply these as getters, because the base constructor reads them before any
     * subclass property with a backing field would be initialised.
     */
    abstract val layout: Int
    abstract val backgroundRes: Int
    abstract val textColourRes: Int

    /**
     * Stays empty when the XML gives no text, so the disabled description is then just the suffix.
     */
    var contentDesc: String = ""

    private enum class State {
        ENABLED,
        DISABLED,
        PROCESSING
    }

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        inflate(context, layout, this)
        setBackgroundResource(backgroundRes)

        button_bg = findViewById<View>(R.id.button_bg)!!
        button_textview = findViewById<TextView>(R.id.button_textview)!!
        button_progressbar = findViewById<ProgressBar>(R.id.button_progressbar)!!

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.ButtonBase)
            val text = typedArray.getString(R.styleable.ButtonBase_text)
            if (!text.isNullOrBlank()) {
                button_textview.text = text
                // With text "Pay" this becomes "Pay ", and after the custom attributes are applied
                // it becomes "Pay , button"; disabling later appends ", disabled".
                contentDesc = "$text "
            }

            val colours = typedArray.getColorStateList(R.styleable.ButtonBase_textColor)
            if (colours != null) {
                button_textview.setTextColor(colours)
            } else {
                button_textview.setTextColor(ContextCompat.getColor(context, textColourRes))
            }

            if (typedArray.hasValue(R.styleable.ButtonBase_background)) {
                background = typedArray.getDrawable(R.styleable.ButtonBase_background)
            }

            // Runs before the typed array is recycled, so subclasses can still read their own
            // attributes from it.
            applyCustomAttributes(typedArray)

            if (contentDesc.isNotEmpty()) {
                contentDesc = "$contentDesc, button"
            }

            typedArray.recycle()
        }
        // Goes through the overridden setEnabled, so the enabled look, clickability and
        // description are applied once the views are bound.
        isEnabled = true

        onConfigured()
    }

    open fun applyCustomAttributes(attrs: TypedArray) {}

    open fun onConfigured() {}

    fun setText(resId: Int) {
        button_textview.setText(resId)
    }

    fun setText(text: String?) {
        button_textview.text = text
    }

    fun setText(text: CharSequence?) {
        button_textview.text = text
    }

    fun getText(): String = button_textview.text.toString()

    fun showProcessing() {
        setState(State.PROCESSING)
    }

    /**
     * Each state rewrites the bound views' visibility and clickability, so the last call wins;
     * leaving PROCESSING takes a setEnabled call.
     */
    private fun setState(state: State) {
        when (state) {
            State.ENABLED -> {
                super.setEnabled(true)
                button_progressbar.visibility = View.GONE
                button_textview.visibility = View.VISIBLE
                button_textview.isEnabled = true
                button_bg.contentDescription = contentDesc
                button_bg.isClickable = true
            }
            State.DISABLED -> {
                super.setEnabled(false)
                button_progressbar.visibility = View.GONE
                button_textview.visibility = View.VISIBLE
                button_textview.isEnabled = false
                button_bg.contentDescription = "$contentDesc, disabled"
                button_bg.isClickable = false
            }
            // Blocks clicks while the frame stays enabled; the text view's enabled flag and the
            // description keep what the previous state set.
            State.PROCESSING -> {
                button_bg.isClickable = false
                super.setEnabled(true)
                button_progressbar.visibility = View.VISIBLE
                button_textview.visibility = View.GONE
            }
        }
    }

    // The height is always fixed to the button height dimension
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width keeps the size the parent offers but is forced exact, so a wrap_content width
        // still fills that offered size.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(R.dimen.button_height),
                MeasureSpec.EXACTLY
            )
        )
    }

    override fun setEnabled(enabled: Boolean) {
        val state = if (enabled) {
            State.ENABLED
        } else {
            State.DISABLED
        }

        setState(state)
    }

    /**
     * Taps go to the background view, whose clickable flag setState toggles, so disabled and
     * processing buttons ignore them.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        button_bg.setOnClickListener(listener)
    }
}
