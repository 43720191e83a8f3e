package uk.co.alviro.creditcard.feature_start_up.splash

import android.graphics.drawable.AnimationDrawable

/**
 * Returns the total duration of the Animation.
 *
 * @return : Duration in milliseconds.
 */
public fun AnimationDrawable.getTotalDuration(): Int = calculateTotalDuration(this)

/**
 * Sums each frame once; three 100 ms frames give 300, no frames give 0.
 */
private fun calculateTotalDuration(animationDrawable: AnimationDrawable): Int {
    var duration = 0

    repeat(animationDrawable.numberOfFrames) { index ->
        duration += animationDrawable.getDuration(index)
    }

    return duration
}
