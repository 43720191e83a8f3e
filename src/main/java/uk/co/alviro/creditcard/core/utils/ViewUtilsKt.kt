/*
 * Provides View, TextView and currency extension helpers. requestAccessibilityFocus schedules
 * performAccessibilityFocus on the caller's Looper. toCurrencySpannable formats through
 * formatCurrency, which uses RegionalFormats.locale and drops a trailing ".00", so only amounts
 * that still show a dot get the smaller decimal span.
 */
@file:JvmName("ViewUtilsKt")

package uk.co.alviro.creditcard.core.utils

import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.core2.RegionalFormats
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

fun View.requestAccessibilityFocus(delay: Long = 0) {
    val accessibilityManager = ContextCompat.getSystemService(context, AccessibilityManager::class.java)
    // Nothing is posted when accessibility is off, so the delay has no effect then.
    if (accessibilityManager != null && accessibilityManager.isEnabled) {
        // The calling thread must have a Looper, otherwise the !! throws.
        Handler(Looper.myLooper()!!).postDelayed(
            {
                performAccessibilityFocus()
            },
            delay
        )
    }
}

private fun View.performAccessibilityFocus() {
    this.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
    this.requestFocusFromTouch()
}

// Shrinks the decimal part of the formatted amount
fun BigDecimal.toCurrencySpannable(): CharSequence {
    var spanString: CharSequence = formatCurrency()
    if (spanString.contains('.')) {
        spanString = SpannableString(spanString).apply {
            // The span starts at the first dot and covers the dot and the digits after it. For
            // example, "12.50" shows ".50" at 65 percent size.
            setSpan(RelativeSizeSpan(0.65f), spanString.indexOf("."), spanString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return spanString
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setVisible(shouldBeVisible: Boolean) {
    visibility = if (shouldBeVisible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/**
 * Null gives INVISIBLE, which keeps the view's space in the layout, while false gives GONE, which
 * does not.
 */
fun View.setVisibilityFromBoolean(isVisible: Boolean?) {
    visibility = when (isVisible) {
        true -> View.VISIBLE
        false -> View.GONE
        else -> View.INVISIBLE
    }
}

fun BigDecimal.formatCurrency(): CharSequence = NumberFormat.getCurrencyInstance(RegionalFormats.locale).format(this).let {
    // A whole amount such as "12.00" becomes "12", and other amounts keep both decimals.
    if (it.endsWith(".00")) it.subSequence(0, it.length - 3) else it
}

/**
 * BigDecimal(double) uses the exact binary value, so 2.675, which is stored slightly below that,
 * becomes 2.67. HALF_EVEN only decides exact halves, so 0.125 becomes 0.12.
 */
fun Double.roundToTwoDecimals(): Double = BigDecimal(this).setScale(2, RoundingMode.HALF_EVEN).toDouble()

fun TextView.setFormattedText(@StringRes stringRes: Int, vararg args: Any) {
    text = context.resources.getString(stringRes, *args)
}

fun Double.formatDecimalTwoPlaces(): String {
    val dFormat = DecimalFormat().apply {
        // Root-locale symbols with a forced dot keep the output independent of device settings, so
        // 1234.5 gives "1234.50".
        decimalFormatSymbols = DecimalFormatSymbols(Locale.ROOT).apply {
            decimalSeparator = '.'
            currencySymbol = ""
        }
        maximumFractionDigits = 2
        minimumFractionDigits = 2
        isGroupingUsed = false
    }
    return dFormat.format(this)
}
