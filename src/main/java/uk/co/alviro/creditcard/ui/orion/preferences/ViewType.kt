/*
 * Row kinds whose ordinals PreferenceAdapter uses as view type keys.
 */
package uk.co.alviro.creditcard.ui.orion.preferences

enum class ViewType {
    TOGGLE,
    LINK_W_SUBTITLE,
    LINK,
    TITLE
}
