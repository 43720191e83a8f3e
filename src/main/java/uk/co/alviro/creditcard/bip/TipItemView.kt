/*
 * Builds a tip row from XML attributes. The title, subtitle and icon are read from the styled
 * attribute set and the array is recycled. The tip layout is then inflated into this
 * ConstraintLayout, and each value is written to its child view.
 */
package uk.co.alviro.creditcard.bip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

internal class TipItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Get the attributes from the XML
        val attributes = context.obtainStyledAttributes(
            attrs,
            StyleableIds.attrIdSet182,
            0,
            0,
        )
        val title = attributes.getString(StyleableIds.indexTwo)
        val subtitle = attributes.getString(StyleableIds.indexOne)
        val image = attributes.getResourceId(StyleableIds.baseIndex, 0)
        attributes.recycle()

        // Inflate the layout
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this view makes the inflated children its own, so the lookups below find
        // them. Each lookup is null-safe, so a missing view is skipped.
        inflater.inflate(LayoutResources.tipItem, this, true)

        // Update the title
        findViewById<TextView>(IdResources.titleText)?.text = title

        // Update the subtitle
        findViewById<TextView>(IdResources.subtitleText)?.text = subtitle

        // Update the icon
        findViewById<ImageView>(IdResources.icon)?.setImageResource(image)
    }
}
