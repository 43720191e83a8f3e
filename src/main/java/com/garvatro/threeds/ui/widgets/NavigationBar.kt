package com.garvatro.threeds.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.ui.binding.TitleBinding

internal class NavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private val binding = TitleBinding.inflate(LayoutInflater.from(context), this)

    init {
        ViewCompat.setAccessibilityDelegate(
            binding.titleText,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfoCompat?) {
                    info?.E0(binding.subtitleText)
                    super.onInitializeAccessibilityNodeInfo(host, info)
                }
            },
        )
    }

    internal fun setOnCancelClickListener(function: () -> Unit) {
        binding.titleText.setOnClickListener { function() }
    }
}
