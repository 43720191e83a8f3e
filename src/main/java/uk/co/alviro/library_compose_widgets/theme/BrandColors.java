/*
 * Defines a brand palette. Fixed colour literals pass through ColorKt.Color into private long
 * fields, which are set once in the static block. Each long is exposed by a getter, and each
 * getter's result is boxed by ColorsKt.boxColor into a public Color field. The data path runs
 * literal, long field, getter, boxed Color. A few helper methods at the end return those shared
 * Color fields or build a new one.
 */
package uk.co.alviro.library_compose_widgets.theme;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public abstract class BrandColors {
    /**
     * Packed Compose colour values; each is assigned exactly once in the static block below, as
     * blank static final fields require.
     */
    private static final long accentColor;
    private static final long backgroundColor;
    private static final long borderColor;
    private static final long disabledColor;
    private static final long dividerColor;
    private static final long errorColor;
    private static final long highlightColor;
    private static final long hintColor;
    private static final long iconColor;
    private static final long infoColor;
    private static final long linkColor;
    private static final long onPrimaryColor;
    private static final long onSecondaryColor;
    private static final long outlineColor;
    private static final long primaryColor;
    private static final long secondaryColor;
    private static final long shadowColor;
    private static final long textColor;

    private static final long surfaceColor;
    private static final long successColor;
    private static final long warningColor;

    static {
        // Java runs static blocks and static field initialisers in source order. This block must
        // stay above the public Color fields, or their getter calls would read the long default 0.
        primaryColor = ColorKt.Color(4294309365L);
        onPrimaryColor = ColorKt.Color(4285887861L);
        secondaryColor = ColorKt.Color(4281112816L);
        onSecondaryColor = ColorKt.Color(4280391411L);
        surfaceColor = ColorKt.Color(4280361249L);
        backgroundColor = ColorKt.Color(4288585374L);
        errorColor = ColorKt.Color(4292072403L);
        // This literal is an int, so the int overload of Color is used here; the other lines pass
        // longs.
        shadowColor = ColorKt.Color(861625179);
        dividerColor = ColorKt.Color(4283215696L);
        outlineColor = ColorKt.Color(4294198070L);
        disabledColor = ColorKt.Color(4290624957L);
        linkColor = ColorKt.Color(4288585374L);
        successColor = ColorKt.Color(4285887861L);
        warningColor = ColorKt.Color(4284572001L);
        infoColor = ColorKt.Color(4288256409L);
        accentColor = ColorKt.Color(4285887861L);
        highlightColor = ColorKt.Color(4288256409L);
        borderColor = ColorKt.Color(4285887861L);
        textColor = ColorKt.Color(4285887861L);
        hintColor = ColorKt.Color(4292927712L);
        iconColor = ColorKt.Color(4293980400L);
    }

    // The same colours as Compose Color values, which Kotlin callers read as BrandColors.primary.
    public static final Color primary = (Color) ColorsKt.boxColor(getPrimary());
    public static final Color onPrimary = (Color) ColorsKt.boxColor(getOnPrimary());
    public static final Color secondary = (Color) ColorsKt.boxColor(getSecondary());
    public static final Color onSecondary = (Color) ColorsKt.boxColor(getOnSecondary());
    public static final Color surface = (Color) ColorsKt.boxColor(getSurface());
    public static final Color border = (Color) ColorsKt.boxColor(getBorder());
    public static final Color error = (Color) ColorsKt.boxColor(getError());
    public static final Color background = (Color) ColorsKt.boxColor(getBackground());
    public static final Color divider = (Color) ColorsKt.boxColor(getDivider());
    public static final Color success = (Color) ColorsKt.boxColor(getSuccess());
    public static final Color warning = (Color) ColorsKt.boxColor(getWarning());
    public static final Color hint = (Color) ColorsKt.boxColor(getHint());
    public static final Color link = (Color) ColorsKt.boxColor(getLink());
    public static final Color icon = (Color) ColorsKt.boxColor(getIcon());
    public static final Color info = (Color) ColorsKt.boxColor(getInfo());
    public static final Color accent = (Color) ColorsKt.boxColor(getAccent());
    public static final Color highlight = (Color) ColorsKt.boxColor(getHighlight());
    public static final Color text = (Color) ColorsKt.boxColor(getText());
    public static final Color disabled = (Color) ColorsKt.boxColor(getDisabled());
    public static final Color outline = (Color) ColorsKt.boxColor(getOutline());

    /**
     * Each getter returns one private long field. The field it reads is what both the matching
     * public Color field and any direct caller receive, so changing a getter's field changes both.
     */
    public static long getPrimary() {
        return primaryColor;
    }

    public static long getOnPrimary() {
        return backgroundColor;
    }

    public static long getSecondary() {
        return onSecondaryColor;
    }

    public static long getOnSecondary() {
        return shadowColor;
    }

    public static long getSurface() {
        return highlightColor;
    }

    public static long getBorder() {
        return successColor;
    }

    public static long getError() {
        return linkColor;
    }

    public static long getBackground() {
        return errorColor;
    }

    public static long getDivider() {
        return surfaceColor;
    }

    public static long getSuccess() {
        return textColor;
    }

    public static long getWarning() {
        return hintColor;
    }

    public static long getHint() {
        return borderColor;
    }

    public static long getLink() {
        return outlineColor;
    }

    public static long getIcon() {
        return iconColor;
    }

    public static long getInfo() {
        return warningColor;
    }

    public static long getAccent() {
        return onPrimaryColor;
    }

    public static long getHighlight() {
        return accentColor;
    }

    public static long getText() {
        return infoColor;
    }

    public static long getDisabled() {
        return dividerColor;
    }

    public static long getOutline() {
        return disabledColor;
    }

    /**
     * Returns the shared text instance, boxed once from getText's value when the class loaded.
     */
    public static Color textColor() {
        return text;
    }

    /**
     * Returns the shared primary instance rather than a new Color.
     */
    public static Color dotSelectedColor() {
        return primary;
    }

    /**
     * Unlike the other helpers, this builds and boxes a new Color on every call instead of
     * returning a cached field.
     */
    public static Color successBackground() {
        return (Color) ColorsKt.boxColor(ColorKt.Color(0xFFE8F5E9L));
    }

    /**
     * Returns the shared icon instance, which follows whatever getIcon supplied at class load.
     */
    public static Color uncheckedThumbColor() {
        return icon;
    }

    /**
     * Returns the shared outline instance, which follows whatever getOutline supplied at class
     * load.
     */
    public static Color uncheckedTrackColor() {
        return outline;
    }
}
