/*
 * Creates a new UICustomization, runs the caller's configuration block on it, then returns it.
 */
@file:JvmName("UiCustomizationExtension")

package com.garvatro.threeds.domain.model

public fun uiCustomization(block: UICustomization.() -> Unit): UICustomization {
    val uiCustomization = UICustomization()
    block(uiCustomization)
    return uiCustomization
}
