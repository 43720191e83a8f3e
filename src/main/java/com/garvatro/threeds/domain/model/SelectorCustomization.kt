/*
 * Holds a nullable selector color and a label style that is edited in place through a lambda.
 */
package com.garvatro.threeds.domain.model

data class SelectorCustomization(
    var selectorColor: Int? = null,
    val label: TextStyleCustomization = TextStyleCustomization()
) {
    fun label(function: TextStyleCustomization.() -> Unit) {
        function.invoke(label)
    }
}
