package com.garvatro.threeds.domain.model

import com.garvatro.threeds.R

/**
 * Class used to customize the appearance of the challenge EditText
 *
 * @property input Text style used in the EditText view
 * @property editTextBackground Background style used in the EditText view
 */
data class EditTextCustomization(
    val input: TextStyleCustomization,
    val editTextBackground: BackgroundCustomization
) {

    /**
     * Allows customizing the text style in the EditText view through Lambdas
     *
     * @param properties Block of code allowing you to set all properties of the [TextStyleCustomization] object
     */
    fun input(properties: TextStyleCustomization.() -> Unit) {
        input.run(properties)
    }

    /**
     * Allows customizing the background style in the EditText view through Lambdas
     *
     * @param properties Block of code allowing you to set all properties of the [BackgroundCustomization] object
     */
    fun background(properties: BackgroundCustomization.() -> Unit) {
        editTextBackground.run(properties)
    }

    companion object {

        /**
         *
         * @return Instance of [EditTextCustomization] used by default in the SDK
         */
        fun default(): EditTextCustomization = EditTextCustomization(
            input = TextStyleCustomization(),
            editTextBackground = BackgroundCustomization(
                R.color.cko_challenge_entry_box_background_color,
                R.dimen.cko_challenge_entry_box_corner_radius,
                R.color.cko_challenge_entry_box_border_color,
                R.dimen.cko_challenge_entry_box_border_width
            )
        )
    }
}
