package com.garvatro.threeds.domain.model

/** Customization options for a navigation bar. */
data class NavigationBarCustomization(
    var backgroundColor: Int? = null,
    var panelElevation: Int? = null,
    val headingStyleCustomization: TextCustomization = TextCustomization(),
    val buttonStyleCustomization: TextCustomization = TextCustomization(),
) {

    /** Function to set heading style customization. */
    fun heading(function: TextCustomization.() -> Unit) {
        headingStyleCustomization.function()
    }

    /** Function to set button style customization. */
    fun button(function: TextCustomization.() -> Unit) {
        buttonStyleCustomization.function()
    }
}
