package uk.co.alviro.creditcard.ui.orion.spend_cap.adjust

import com.triggertrap.seekarc.SeekArc
import uk.co.alviro.creditcard.core.base.CurrencyUnit
import uk.co.alviro.creditcard.core.base.Money

/**
 * A zero amount held in pence.
 */
val zeroPence = Money(0, CurrencyUnit.PENCE)

/**
 * Only user-driven progress reaches the function, so setting progress from code does not feed back
 * into it.
 */
fun SeekArc.bindSeekArc(function: (Int) -> Unit) {
    setOnSeekArcChangeListener(function = function)
}

private fun SeekArc.setOnSeekArcChangeListener(function: (Int) -> Unit) {

    setOnSeekArcChangeListener(object : SeekArc.OnSeekArcChangeListener {
        override fun onProgressChanged(seekArc: SeekArc, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                // Only forward progress changes made by the user
                function(progress)
            }
        }

        override fun onStartTrackingTouch(seekArc: SeekArc) {
            // Tracking events are not used.
        }

        override fun onStopTrackingTouch(seekArc: SeekArc) {
            // Tracking events are not used.
        }
    })
}
