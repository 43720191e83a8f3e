package com.garvatro.threeds.domain.model

/**
 * Customization options for the footer: expand indicator color and label and text styles.
 */
data class FooterCustomization(
    /**
     * The color of the expand indicator.
     */
    var expandIndicatorColor: Int? = null,

    val labelStyleCustomization: TextStyleCustomization = TextStyleCustomization(),
    val textStyleCustomization: TextStyleCustomization = TextStyleCustomization()
) {
    /**
     * Customisable label properties
     * @param labelBlock lambda with this TextStyleCustomization as its receiver.
     */
    fun label(labelBlock: TextStyleCustomization.() -> Unit) {
        labelBlock.invoke(labelStyleCustomization)
    }

    /**
     * Customisable text properties
     * @param textBlock lambda with this TextStyleCustomization as its receiver.
     */
    fun text(textBlock: TextStyleCustomization.() -> Unit) {
        textBlock.invoke(textStyleCustomization)
    }
}
