/*
 * Carries optional text colour, font and text values as nullable Ints, and renders them through a
 * hand-written toString.
 */
package com.garvatro.threeds.domain.model

import com.garvatro.threeds.Application

data class TextCustomization(
    override var textColor: Int? = null,

    override var textFont: Int? = null,

    var text: Int? = null
) : LabelCustomization() {
    override fun toString(): String {
        // A null property appears as the word null in the result, because Kotlin string
        // concatenation renders null that way.
        return Application.decodeString("") +
                textColor +
                Application.decodeString("") +
                textFont +
                Application.decodeString("") +
                text + ""
    }
}
