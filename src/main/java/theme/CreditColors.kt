/*
 * Holds credit coach colours as properties and as functions that return fixed values or the
 * matching property. CCText builds header, subtitle and body styles from them.
 */
package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Colours of the credit coach screens: dashboard, steps, levels, pills and the repayment calculator.
 */
object CreditColors {
    val background = Color(0xFFF5F6F8)
    val text = Color(0xFF0B1F3A)
    val primary = Color(0xFF0000A6)
    val formLabelColor = Color(0xFF4A5563)
    val calculatorNestedContent = Color(0xFFEEF1F6)
    val Disabled400 = Color(0xFF9AA1AB)
    val pillPositiveBackground = Color(0xFFE3F4EA)
    val pillPositiveContent = Color(0xFF1B7F3B)
    val pillNegativeBackground = Color(0xFFFDE8E8)
    val pillNegativeContent = Color(0xFFB3261E)
    val pillNeutralBackground = Color(0xFFEDEFF2)
    /**
     * Same value as formLabelColor.
     */
    val pillNeutralContent = Color(0xFF4A5563)

    /**
     * Returns the background property, so both give the same colour.
     */
    fun background() = background
    fun accent() = Color(0xFFFFCC32)
    /**
     * bodyText and bodyTextColor both return the text property.
     */
    fun bodyText() = text
    fun bodyTextColor() = text
    /**
     * Same value as pillNegativeContent.
     */
    fun defaultErrorTextColor() = Color(0xFFB3261E)
    fun dividerColor() = Color(0xFFDCDFE3)
    fun gunmetal() = Color(0xFF2C3440)
    fun inactiveIndicator() = Color(0xFFC4C9D0)
    fun levelShadow() = Color(0x330000A6)
    fun linkText() = Color(0xFF1565C0)
}

/** Text styles of the credit coach step header. */
object CCText {
    /**
     * Reads CreditColors on every call, so these styles follow those colour properties.
     */
    fun headerDark() = TextStyle(color = CreditColors.text, fontSize = 20.sp, fontWeight = FontWeight.Bold, lineHeight = 26.sp)
    fun subtitle() = TextStyle(color = CreditColors.formLabelColor, fontSize = 14.sp, lineHeight = 20.sp)
    fun body() = TextStyle(color = CreditColors.text, fontSize = 16.sp, lineHeight = 22.sp)
}
