package ui.font

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

object FontLoader {
    fun applyFont(textView: TextView, context: Context, attributeSet: AttributeSet?, customViewResId: IntArray, index: Int) {
        // The array is recycled in finally, so it is released even if reading fails.
        val custom = context.getTheme().obtainStyledAttributes(attributeSet, customViewResId, 0, 0)
        val fontName: String?
        try {
            fontName = custom.getString(index)
        } finally {
            custom.recycle()
        }
        if (textView.isInEditMode || TextUtils.isEmpty(fontName)) return
        try {
            // The lowercased name is only used for the dot test; the name as written is what gets
            // loaded.
            val fontNameLowerCase = fontName!!.lowercase(context.resources.configuration.locales[0])
            // a name with a dot is taken as a font file in the assets, otherwise as a font family
            val customTypeFace = if (fontNameLowerCase.contains(".")) {
                Typeface.createFromAsset(context.assets, fontName)
            } else {
                // A null typeface throws here, the catch swallows it, and the current font stays.
                Typeface.create(fontName, textView.getTypeface()!!.style)
            }
            textView.setTypeface(customTypeFace, textView.getTypeface()!!.style)
        } catch (ex: Exception) {
            // the font could not be loaded; the current typeface stays
        }
    }
}
