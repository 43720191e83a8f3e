/*
 * Carries optional text colour, font and thumb colour values as nullable Ints, and replaces the
 * data class toString with decoded labels joined to each value.
 */
package com.garvatro.threeds.domain.model

import com.garvatro.threeds.Application

data class SwitchCustomization(
    override var textColor: Int? = null,

    override var textFont: Int? = null,

    var thumbColor: Int? = null
) : LabelCustomization() {
    override fun toString(): String {
        return Application.decodeString("") +
                textColor +
                Application.decodeString("") +
                textFont +
                Application.decodeString("") +
                thumbColor + ""
    }
}
