/*
 * Wraps Compose content in a Material theme built from a ThemeColors value. Its colour scheme is
 * copied field by field into Material Colors, and its text styles replace most typography slots. A
 * Surface then applies the result to the content.
 */
package uk.co.alviro.library_compose_widgets.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

@Composable
fun ComposableTheme(
    theme: ThemeColors,
    content: @Composable () -> Unit
) {
    val colors = theme.colorScheme
    // Typography is copied from MaterialTheme.typography as read at this call, so it starts from
    // any enclosing theme's styles; buttonText fills the button slot.
    MaterialTheme(
        colors = Colors(
            primary = colors.primary,
            primaryVariant = colors.primaryVariant,
            secondary = colors.secondary,
            secondaryVariant = colors.secondaryVariant,
            background = colors.background,
            surface = colors.surface,
            error = colors.error,
            onPrimary = colors.onPrimary,
            onSecondary = colors.onSecondary,
            onBackground = colors.onBackground,
            onSurface = colors.onSurface,
            onError = colors.onError,
            isLight = colors.isLight
        ),
        // h5 and h6 keep the Material defaults
        typography = MaterialTheme.typography.copy(
            h1 = theme.typography.h1,
            h2 = theme.typography.h2,
            h3 = theme.typography.h3,
            h4 = theme.typography.h4,
            subtitle1 = theme.typography.subtitle1,
            subtitle2 = theme.typography.subtitle2,
            body1 = theme.typography.body1,
            body2 = theme.typography.body2,
            button = theme.typography.buttonText,
            caption = theme.typography.caption,
            overline = theme.typography.overline
        )
    ) {
        // Surface defaults to colors.surface with onSurface as its content colour, so the content
        // is drawn on this theme's surface.
        Surface(content = content)
    }
}

/**
 * With no argument isLight is false, so callers get FallbackColors.INSTANCE; only true picks
 * LightColors.INSTANCE.
 */
fun themeFor(isLight: Boolean = false): ThemeColors {
    return if (isLight) LightColors.INSTANCE else FallbackColors.INSTANCE
}
