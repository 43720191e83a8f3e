/*
 * Holds the style settings for each challenge screen element in one data class, and each property
 * defaults to its own instance. Each element method runs a receiver lambda against the instance
 * already stored, so settings accumulate on the same nested objects. all() collects a shared text
 * color, font and tint, then writes whichever of them were set onto many elements at once. Calls
 * take effect in order: all { textColor = X } followed by informationHeader { textColor = Y }
 * leaves the header at Y and the other text at X, while the reverse order leaves X everywhere.
 */
package com.garvatro.threeds.domain.model

import com.garvatro.threeds.R

/**
 * The properties are vals holding mutable objects, so copy() gives a new instance that shares
 * those nested objects, and edits made through either instance show in both.
 */
data class UICustomization(
    val navigationBarCustomization: NavigationBarCustomization = NavigationBarCustomization(),
    val informationHeaderStyleCustomization: TextStyleCustomization = TextStyleCustomization(),
    val informationTextStyleCustomization: TextStyleCustomization = TextStyleCustomization(),
    val entryLabelStyleCustomization: TextStyleCustomization = TextStyleCustomization(),
    val whitelistLabelStyleCustomization: SwitchCustomization = SwitchCustomization(),
    val actionButtonStyleCustomization: ButtonCustomization = ButtonCustomization.actionButton(),
    val alternativeButtonStyleCustomization: ButtonCustomization = ButtonCustomization.alternateButton(),
    val entryBoxStyleCustomization: EditTextCustomization = EditTextCustomization.default(),
    val entrySelectorStyleCustomization: SelectorCustomization = SelectorCustomization(),
    val footerCustomization: FooterCustomization = FooterCustomization()
) {
    /**
     * No new object is created; the lambda edits the stored navigation bar settings, and the
     * element methods below behave the same way.
     */
    fun navigationBar(function: NavigationBarCustomization.() -> Unit) {
        navigationBarCustomization.apply(function)
    }

    fun informationHeader(function: TextStyleCustomization.() -> Unit) {
        informationHeaderStyleCustomization.apply(function)
    }

    fun informationText(function: TextStyleCustomization.() -> Unit) {
        informationTextStyleCustomization.apply(function)
    }

    fun entryLabel(function: TextStyleCustomization.() -> Unit) {
        entryLabelStyleCustomization.apply(function)
    }

    fun whitelistLabel(function: SwitchCustomization.() -> Unit) {
        whitelistLabelStyleCustomization.apply(function)
    }

    fun actionButton(function: ButtonCustomization.() -> Unit) {
        actionButtonStyleCustomization.apply(function)
    }

    fun alternativeButton(function: ButtonCustomization.() -> Unit) {
        alternativeButtonStyleCustomization.apply(function)
    }

    fun entryBox(function: EditTextCustomization.() -> Unit) {
        entryBoxStyleCustomization.apply(function)
    }

    fun entrySelector(function: SelectorCustomization.() -> Unit) {
        entrySelectorStyleCustomization.apply(function)
    }

    fun footer(function: FooterCustomization.() -> Unit) {
        footerCustomization.apply(function)
    }

    // Applies the shared text color, font and tint to every element that uses them
    fun all(function: AllStyleCustomization.() -> Unit) {
        // A fresh AllStyleCustomization is built on every call, so any field the lambda leaves
        // null skips its block below and leaves earlier element settings in place.
        val customization = AllStyleCustomization().apply(function)
        // The shared text color goes to the text, entry, selector, footer and switch labels but
        // not to either button label; the alternative button label takes the tint below.
        customization.textColor?.also {
            val color = it.toInt()
            informationHeaderStyleCustomization.textColor = color
            informationTextStyleCustomization.textColor = color
            entryLabelStyleCustomization.textColor = color
            entryBoxStyleCustomization.input.textColor = color
            entrySelectorStyleCustomization.label.textColor = color
            footerCustomization.labelStyleCustomization.textColor = color
            footerCustomization.textStyleCustomization.textColor = color
            whitelistLabelStyleCustomization.textColor = color
        }
        // Unlike the color, the font also reaches both button labels.
        customization.textFont?.also {
            val font = it.toInt()
            informationHeaderStyleCustomization.textFont = font
            informationTextStyleCustomization.textFont = font
            entryLabelStyleCustomization.textFont = font
            entryBoxStyleCustomization.input.textFont = font
            entrySelectorStyleCustomization.label.textFont = font
            footerCustomization.labelStyleCustomization.textFont = font
            footerCustomization.textStyleCustomization.textFont = font
            whitelistLabelStyleCustomization.textFont = font
            actionButtonStyleCustomization.label.textFont = font
            alternativeButtonStyleCustomization.label.textFont = font
        }
        // Tint fills the action button background and outlines the alternative button and entry
        // box, as well as coloring the switch thumb, selector and footer indicator.
        customization.tint?.also {
            val tint = it.toInt()
            whitelistLabelStyleCustomization.thumbColor = tint
            entrySelectorStyleCustomization.selectorColor = tint
            footerCustomization.expandIndicatorColor = tint
            whitelistLabelStyleCustomization.thumbColor = tint
            actionButtonStyleCustomization.buttonBackground.backgroundColor = tint
            alternativeButtonStyleCustomization.label.textColor = tint
            alternativeButtonStyleCustomization.buttonBackground.borderColor = tint
            // Border widths are set together with the border color, and they store dimension
            // resource ids rather than pixel values.
            alternativeButtonStyleCustomization.buttonBackground.borderWidth = R.dimen.cko_challenge_alternative_button_border_width
            entryBoxStyleCustomization.editTextBackground.borderColor = tint
            entryBoxStyleCustomization.editTextBackground.borderWidth = R.dimen.cko_challenge_entry_box_border_width
        }
    }
}
