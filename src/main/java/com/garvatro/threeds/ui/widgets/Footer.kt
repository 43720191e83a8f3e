package com.garvatro.threeds.ui.widgets

import com.garvatro.threeds.domain.model.FooterCustomization
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.auth.challenge.ChallengeOutcome
import app.logging.ErrorMapper
import app.ui.binding.ExpandableInfoBinding
import com.garvatro.threeds.R

/**
 * Custom Footer view that contains ExpandableInfoView widgets and supports XML styling.
 *
 * FooterStyle styleable attributes:
 * - cko_labelTextAppearance: Text appearance for labels in expandable info views
 * - cko_expandTextAppearance: Text appearance for expanded content in expandable info views
 */
class Footer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Cko_Widget_ThreeDS_Challenge_FooterStyle
) : FrameLayout(context, attrs) {

    private val binding = ExpandableInfoBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var labelTextAppearance: Int = 0
    private var expandTextAppearance: Int = 0

    init {
        // Apply FooterStyle
        applyStyleAttributes(attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Hide all Footer views
     */
    /** Applies the app's footer style to both sections. */
    fun applyStyle(customization: FooterCustomization) {
        binding.firstInfoView.applyCustomization(customization)
        binding.secondInfoView.applyCustomization(customization)
    }

    fun hideAll() {
        // Hide the parent Footer view
        ErrorMapper.hide(this)
        // Also hide child views
        ErrorMapper.hide(binding.secondInfoView)
        ErrorMapper.hide(binding.firstInfoView)
    }

    private fun applyStyleAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.Cko_Widget_ThreeDS_Challenge_FooterStyle,
            defStyleAttr,
            defStyleRes
        ).apply {
            // Get the styleable attributes from FooterStyle
            labelTextAppearance = getResourceId(
                R.styleable.Cko_Widget_ThreeDS_Challenge_FooterStyle_cko_labelTextAppearance,
                R.style.Cko_TextAppearance_ThreeDS_Challenge_FooterLabel
            )
            expandTextAppearance = getResourceId(
                R.styleable.Cko_Widget_ThreeDS_Challenge_FooterStyle_cko_expandTextAppearance,
                R.style.Cko_TextAppearance_ThreeDS_Challenge_FooterText
            )
            recycle()
        }

        // Apply text appearances to child ExpandableInfoViews
        if (labelTextAppearance != 0) {
            binding.secondInfoView.setLabelAppearance(labelTextAppearance)
            binding.firstInfoView.setLabelAppearance(labelTextAppearance)
        }
        if (expandTextAppearance != 0) {
            binding.secondInfoView.setExpandAppearance(expandTextAppearance)
            binding.firstInfoView.setExpandAppearance(expandTextAppearance)
        }
    }

    /**
     * Set challenge Footer data for all views
     */
    fun setChallengeData(authResult: ChallengeOutcome.AuthResult) {
        // Secondary info, shown only when both label and text are present
        if (authResult.whyInfoLabel?.isNotBlank() == true &&
            authResult.whyInfoText?.isNotBlank() == true
        ) {
            binding.secondInfoView.visibility = View.VISIBLE
            binding.secondInfoView.labelText = authResult.whyInfoLabel!!
            binding.secondInfoView.infoText = authResult.whyInfoText!!

        } else {
            ErrorMapper.hide(binding.secondInfoView)

        }

        // Error data, shown only when both code and message are present
        if (authResult.expandInfoLabel?.isNotBlank() == true && authResult.expandInfoText?.isNotBlank() == true
        ) {
            binding.firstInfoView.visibility = View.VISIBLE
            binding.firstInfoView.labelText = authResult.expandInfoLabel!!
            binding.firstInfoView.infoText = authResult.expandInfoText!!
        } else {
            ErrorMapper.hide(binding.firstInfoView)

        }
    }
}
