/*
 * Single-call helpers that set visibility, text, text colour and background on views, exposed to
 * Java under the ViewExtensions class name. The helpers that take a nullable resource id do
 * nothing on null, so the view keeps its current value.
 */
@file:JvmName("ViewExtensions")

package app.ui.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import uk.co.alviro.creditcard.core.utils.fromHtml2
import uk.co.alviro.creditcard.core.utils.setVisibilityFromBoolean

/**
 * Acts on visibility through setVisibilityFromBoolean. The view's enabled state is not touched.
 */
fun setViewEnabled(view: View, enabled: Boolean) {
    view.setVisibilityFromBoolean(enabled)
}

/**
 * INVISIBLE keeps the view's layout space, unlike setVisibleOrGone.
 */
fun setVisibleOrInvisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * Inverse of setVisibleOrGone: true hides the view.
 */
fun setGoneIf(view: View, isGone: Boolean) {
    view.visibility = if (isGone) View.GONE else View.VISIBLE
}

fun setVisibleOrGone(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

fun setTextRes(tv: TextView, @StringRes stringId: Int?) {
    stringId?.let { tv.text = tv.context.getString(it) }
}

fun setTextColorRes(tv: TextView, @ColorRes idRes: Int?) {
    idRes?.let {
        tv.setTextColor(ContextCompat.getColor(tv.context, idRes))
    }
}

fun setHtmlText(tv: TextView, htmlText: String) {
    tv.text = htmlText.fromHtml2()
}

/**
 * Blank strings count as empty, so a value of only spaces also hides the view.
 */
fun setVisibleIfNotEmpty(view: View, value: String?) {
    view.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
}

fun setBackgroundResourceId(iv: ImageView, @DrawableRes imageId: Int?) {
    imageId?.let { iv.setBackgroundResource(imageId) }
}
