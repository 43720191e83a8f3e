/*
 * Switch whose thumb and track colours are all derived from one thumb colour. At construction,
 * readAttributes reads android:thumbTint from the attributes or style, with gray as the default.
 * It hands that colour to applyThumbColor, which builds matching thumb and track colour state
 * lists, and callers can call applyThumbColor again with another colour.
 */
package com.garvatro.threeds.ui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.ColorUtils
import app.logging.ErrorMapper
import com.garvatro.threeds.R

class WhitelistSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : SwitchCompat(context, attrs) {

    var thumbColor: Int = Color.GRAY

    init {
        readAttributes(attrs, defStyleAttr, defStyleRes)
    }

    internal fun applyThumbColor(@ColorInt thumbColor: Int) {
        val trackTint = ErrorMapper.resolveColor(
            this,
            R.color.cko_challenge_whitelist_thumb_off_color,
        )
        // A state list uses the first row that matches. Disabled therefore wins over checked, and
        // the empty row catches an enabled, unchecked switch.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(),
        )

        val thumbColorsList = ColorStateList(
            states,
            intArrayOf(Color.LTGRAY, thumbColor, trackTint),
        )

        // The track uses the same three colours with alpha set to 80 of 255, so in each state it
        // shows as a faded form of the thumb.
        val trackTintsList = ColorStateList(
            states,
            intArrayOf(
                ColorUtils.setAlphaComponent(Color.LTGRAY, 80),
                ColorUtils.setAlphaComponent(thumbColor, 80),
                ColorUtils.setAlphaComponent(trackTint, 80),
            ),
        )
        thumbTintList = thumbColorsList
        trackTintList = trackTintsList
    }

    private fun readAttributes(
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) {
        context.theme.obtainStyledAttributes(
            attrs,
            thumbTintAttrs,
            defStyleAttr,
            defStyleRes,
        ).apply {
            // Index 0 refers to the single entry in thumbTintAttrs.
            thumbColor = getColor(0, Color.GRAY)
            applyThumbColor(thumbColor)
        }.recycle()
    }

    private companion object {
        val thumbTintAttrs = intArrayOf(
            android.R.attr.thumbTint,
        )
    }
}
