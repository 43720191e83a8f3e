/*
 * Top-level colours and theme helpers for the shared widgets. The getters read
 * ThemeColors2.defaultColors or BrandColors on every access, so they follow what those hold at
 * that moment, while libWhite is fixed once. All theme helpers go through themeFor.
 * themeConfiguration and themeColors default to the dark colours, and BipTheme turns its
 * dark-preview flag into isLight.
 */
package uk.co.alviro.library_compose_widgets.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Boxes a packed Compose colour (the long that ColorKt.Color returns) so that the Java holders
 * (BrandColors) can keep it in a Color field that Kotlin reads as a Color.
 */
fun boxColor(packed: Long): Any = Color(packed.toULong())

/** Colour of the unselected pager dots. */
val onSecondary: Color get() = ThemeColors2.defaultColors.onSecondary

/** Border and hint colour of completed passcode boxes. */
val success: Color get() = BrandColors.success

/** Background of the passcode boxes that are not enabled. */
val warning: Color get() = BrandColors.warning

/** Text colour of the score points widget. */
val ScoreTextColor: Color get() = ThemeColors2.defaultColors.onSecondary

val ErrorColor: Color get() = ThemeColors2.defaultColors.error

val libWhite: Color = Color.White

val textColor: Color get() = BrandColors.text

object UiTextColor {
    @Composable
    fun primary(): Color = MaterialTheme.colors.onSurface
}

fun themeConfiguration(isLight: Boolean = false): ThemeColors = themeFor(isLight)

fun themeColors(isLight: Boolean = false): ThemeColors = themeFor(isLight)

/**
 * Takes themeFor's own default, not the isLight false that the two helpers above pass.
 */
fun bopTheme(): ThemeColors = themeFor()

/** The theme the Bip previews draw in; the dark preview keeps the default colours. */
@Composable
fun BipTheme(isPreviewDarkMode: Boolean = false, content: @Composable () -> Unit) {
    ComposableTheme(themeFor(isLight = !isPreviewDarkMode), content)
}
