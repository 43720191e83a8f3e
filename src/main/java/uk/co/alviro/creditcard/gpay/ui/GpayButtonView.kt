/*
 * A FrameLayout that inflates a Google Pay button layout into itself when constructed and passes
 * click listeners on to that inflated root instead of the frame.
 */
package uk.co.alviro.creditcard.gpay.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import databinding.GpayButtonBinding

class GpayButtonView(context: Context) : FrameLayout(context) {
    private lateinit var binding: GpayButtonBinding

    init {
        inflateBinding()
    }

    private fun inflateBinding() {
        binding = GpayButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // Clicks are handled by the inflated button root
    override fun setOnClickListener(listener: View.OnClickListener?) {
        // A null listener clears only the frame's own listener, so a listener set earlier on the
        // inflated root stays attached.
        if (listener == null) {
            super.setOnClickListener(null)
            return
        }
        binding.root.setOnClickListener { listener.onClick(it) }
    }
}
