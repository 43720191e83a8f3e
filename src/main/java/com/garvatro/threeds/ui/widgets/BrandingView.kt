/*
 * Shows an issuer logo and a payment logo inside this frame through LogoBinding. setBranding first
 * sets the view's visibility, then passes each URL set to loadLogo. loadLogo either fetches one
 * URL with Glide or clears the image.
 */
package com.garvatro.threeds.ui.widgets

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.garvatro.threeds.R

import app.auth.challenge.ImageUrlPair
import app.auth.challenge.ImageUrlSet
import app.ui.binding.LogoBinding

class BrandingView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : FrameLayout(context, attrs) {
        private val binding: LogoBinding = LogoBinding.inflate(LayoutInflater.from(context), this, true)

        fun setBranding(brand: ImageUrlPair?) {
            // The view is hidden only when both parts are null, which includes a null brand. A
            // single logo keeps it visible.
            visibility = if (brand?.issuer == null && brand?.payment == null) View.GONE else View.VISIBLE

            binding.issuerLogo.loadLogo(brand?.issuer)
            binding.paymentLogo.loadLogo(brand?.payment)
        }

        // Loads the first non-null URL without disk caching and with a fade-in. When the set is
        // null or firstNonNull gives null, the image is cleared so an earlier logo does not
        // linger.
        private fun ImageView.loadLogo(identifier: ImageUrlSet?) {
            identifier
                ?.firstNonNull()
                ?.let { logoUrl ->
                    Glide.with(this@BrandingView)
                        .load(Uri.parse(logoUrl))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transition(GenericTransitionOptions.with(R.anim.cko_entry_animation_fade_in))
                        .into(this)
                } ?: run { setImageResource(0) }
        }
    }
