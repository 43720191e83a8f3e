/*
 * Sealed base whose subclasses hold mutable, nullable Int settings for text colour and font.
 */
package com.garvatro.threeds.domain.model

sealed class LabelCustomization {

    abstract var textColor: Int?
    abstract var textFont: Int?
}
