package com.garvatro.threeds.domain.model

/**
 * BackgroundCustomization represents background and border properties.
 */
data class BackgroundCustomization(
    var backgroundColor: Int? = null,
    var cornerRadius: Int? = null,
    var borderColor: Int? = null,
    var borderWidth: Int? = null,
    var bgElevation: Int? = null
)
