/*
 * Installs a touch listener that discards an ACTION_UP arriving too soon after the last accepted
 * one.
 */
package uk.co.alviro.creditcard.core.utils

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

/**
 * Ignores a second tap on this view within [intervalMs] of the last one that went through, so a
 * double tap does not run its click twice.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.debounceClicks(intervalMs: Long = 500L) {
    var lastTap = 0L
    setOnTouchListener { _, event ->
        if (event.action != MotionEvent.ACTION_UP) return@setOnTouchListener false
        val now = SystemClock.elapsedRealtime()
        val tooSoon = now - lastTap < intervalMs
        if (!tooSoon) lastTap = now
        // Returning true consumes the event, so no click runs; lastTap moves forward only on
        // accepted taps.
        tooSoon
    }
}
