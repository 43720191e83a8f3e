/*
 * Custom view that draws one optional string centred in its padded content area, with an optional
 * drawable stretched over that same area on top. Values are read from XML attributes in init, and
 * the string, color and dimension setters each re-run invalidateTextPaintAndMeasurements so the
 * paint and the cached text width and bottom stay in step. onDraw uses only those cached values
 * and the current padding.
 */
package uk.co.alviro.creditcard.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import app.res.PasscodeStyleable

/**
 * The only constructor needs a non-null AttributeSet, so the view is built through XML inflation.
 */
class Placeholder : View {
    private var exampleStringValue: String? = null
    /**
     * Red text and a zero text size remain unless the attributes or setters change them.
     */
    private var exampleColorValue = Color.RED
    private var exampleDimensionValue = 0f

    var exampleString: String?
        get() = exampleStringValue
        set(value) {
            exampleStringValue = value
            invalidateTextPaintAndMeasurements()
        }

    var exampleColor: Int
        get() = exampleColorValue
        set(value) {
            exampleColorValue = value
            invalidateTextPaintAndMeasurements()
        }

    var exampleDimension: Float
        get() = exampleDimensionValue
        set(value) {
            exampleDimensionValue = value
            invalidateTextPaintAndMeasurements()
        }

    var exampleDrawable: Drawable? = null

    private val textPaint = TextPaint()
    /**
     * Cached from textPaint by invalidateTextPaintAndMeasurements and used for centring in onDraw.
     */
    private var textWidth = 0f
    private var textBottom = 0f

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    private fun init(
        attrs: AttributeSet,
        defStyle: Int,
    ) {
        // Load attributes
        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                PasscodeStyleable.Placeholder,
                defStyle,
                0,
            )

        exampleStringValue = typedArray.getString(PasscodeStyleable.Placeholder_exampleString)
        // The fallbacks are the current property values, so a missing attribute keeps red and 0f.
        exampleColorValue = typedArray.getColor(PasscodeStyleable.Placeholder_exampleColor, exampleColor)
        // Use getDimensionPixelSize or getDimensionPixelOffset when dealing with
        // values that should fall on pixel boundaries.
        exampleDimensionValue = typedArray.getDimension(PasscodeStyleable.Placeholder_exampleDimension, exampleDimension)

        // Without the attribute the drawable stays null; setting the callback lets the drawable
        // ask this view to redraw.
        if (typedArray.hasValue(PasscodeStyleable.Placeholder_exampleDrawable)) {
            exampleDrawable = typedArray.getDrawable(PasscodeStyleable.Placeholder_exampleDrawable)
            exampleDrawable?.callback = this
        }

        // Recycled only after every attribute has been read, since the array must not be used
        // afterwards.
        typedArray.recycle()

        // Set up a default TextPaint object
        textPaint.flags = Paint.ANTI_ALIAS_FLAG
        textPaint.textAlign = Paint.Align.LEFT

        // Update TextPaint and text measurements from attributes
        invalidateTextPaintAndMeasurements()
    }

    private fun invalidateTextPaintAndMeasurements() {
        // Size and color are set before measuring because measureText depends on the text size.
        textPaint.textSize = exampleDimension
        textPaint.color = exampleColor
        // Paint.measureText rejects null, and no text is drawn without a string
        textWidth = exampleString?.let { textPaint.measureText(it) } ?: 0f
        textBottom = textPaint.fontMetrics.bottom
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        val paddingRight = paddingRight
        val paddingBottom = paddingBottom

        // Content area is the view size minus padding on each side.
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom

        // Example: padding 0, width 200 and textWidth 80 give x = 60; height 100 and textBottom 10
        // give baseline y = 55.
        exampleString?.let {
            // Draw the text.
            canvas.drawText(
                it,
                paddingLeft + (contentWidth - textWidth) / 2,
                paddingTop + (contentHeight + textBottom) / 2,
                textPaint,
            )
        }

        // Draw the example drawable on top of the text.
        exampleDrawable?.let {
            // Bounds are reset on every draw, so the drawable always fills the content area
            // whatever its intrinsic size.
            it.setBounds(paddingLeft, paddingTop, paddingLeft + contentWidth, paddingTop + contentHeight)
            it.draw(canvas)
        }
    }
}
