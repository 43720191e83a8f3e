/*
 * Holds optional text color, font and tint values for styling, all defaulting to null.
 */
package com.garvatro.threeds.domain.model

import com.garvatro.threeds.Application

data class AllStyleCustomization(
    var textColor: Int? = null,
    var textFont: Int? = null,
    var tint: Int? = null
) {
    /**
     * Each field follows its label string, so a null field prints as "null".
     */
    override fun toString() =
        Application.EzEtbCCx("") + textColor + Application.EzEtbCCx("") + textFont +
            Application.EzEtbCCx("") + tint + ""
}
