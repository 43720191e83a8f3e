package com.garvatro.threeds.ui.widgets

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.a_2
import com.bumptech.glide.b_2
import com.bumptech.glide.load.engine.h
import com.garvatro.threeds.R

import app.sdk.core.auth.challenge.Brand
import app.auth.challenge.Identifier
import app.ui.binding.LogoBinding

class BrandingView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : FrameLayout(context, attrs) {
        private val binding: LogoBinding = LogoBinding.inflate(LayoutInflater.from(context), this, true)

        fun setBranding(brand: Brand?) {
            visibility = if (brand?.issuer == null && brand?.payment == null) View.GONE else View.VISIBLE

            binding.issuerLogo.loadLogo(brand?.issuer)
            binding.paymentLogo.loadLogo(brand?.payment)
        }

        private fun ImageView.loadLogo(identifier: Identifier?) {
            identifier
                ?.firstNonNull()
                ?.let { logoUrl ->
                    b_2.u(this@BrandingView)
                        .t(Uri.parse(logoUrl))
                        .g(h.b)
                        .D0(a_2.h(R.anim.cko_entry_animation_fade_in))
                        .v0(this)
                } ?: run { setImageResource(0) }
        }
    }
