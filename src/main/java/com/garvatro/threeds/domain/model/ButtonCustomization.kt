/*
 * Holds a button's background and label styling. The background and label functions take receiver
 * lambdas and change the held objects in place rather than building new ones. The companion
 * factories build defaults whose BackgroundCustomization fields hold Android resource IDs from
 * R.color and R.dimen, not resolved colours or pixel sizes. Each label starts as a default
 * TextStyleCustomization.
 */
package com.garvatro.threeds.domain.model

import com.garvatro.threeds.R

/**
 * ButtonCustomization represents customization properties of a button.
 */
data class ButtonCustomization(
    val buttonBackground: BackgroundCustomization,
    val label: TextStyleCustomization
) {

    /**
     * Set buttonBackground properties.
     *
     * @param background
     */
    fun background(background: BackgroundCustomization.() -> Unit) {
        // apply runs the lambda with buttonBackground as receiver, so assignments such as
        // borderWidth = x change its var fields; the val reference itself never changes.
        buttonBackground.apply(background)
    }

    /**
     * Set label properties.
     *
     * @param textFieldColor
     */
    fun label(textFieldColor: TextStyleCustomization.() -> Unit) {
        // The lambda runs on the existing label instance, and the value apply returns is
        // discarded.
        label.apply(textFieldColor)
    }

    /**
     * Each call constructs new objects, so customizing one returned button never changes another
     * default. bgElevation is left null in both factories.
     */
    companion object {

        /**
         * Default customization of the action button.
         *
         * @return ButtonCustomization
         */
        fun actionButton() = ButtonCustomization(
            buttonBackground = BackgroundCustomization(
                backgroundColor = R.color.cko_challenge_action_button_background_color,
                cornerRadius = R.dimen.cko_challenge_action_button_corner_radius,
                borderColor = R.color.cko_challenge_action_button_border_color,
                borderWidth = R.dimen.cko_challenge_action_button_border_width
            ),
            label = TextStyleCustomization()
        )

        /**
         * Default customization of the alternate button.
         *
         * @return ButtonCustomization
         */
        fun alternateButton() = ButtonCustomization(
            buttonBackground = BackgroundCustomization(
                backgroundColor = R.color.cko_challenge_alternative_button_background_color,
                cornerRadius = R.dimen.cko_challenge_alternative_button_corner_radius,
                borderColor = R.color.cko_challenge_alternative_button_border_color,
                borderWidth = R.dimen.cko_challenge_alternative_button_border_width
            ),
            label = TextStyleCustomization()
        )
    }
}
