/*
 * Holds the app's fixed brand palette; each colour is kept as a packed long returned by a static
 * getter and is mirrored in a public boxed field.
 */
package app.theme;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import uk.co.alviro.library_compose_widgets.theme.ColorsKt;

public abstract class BrandColors {
    /**
     * ColorKt.Color returns the inline Color class as a raw long in Java, which is why these
     * fields and getters use long rather than Color.
     */
    private static final long brandPrimaryColor = ColorKt.Color(0xFFE5E5E5L);
    private static final long brandSecondaryColor = ColorKt.Color(0xFF707070L);
    private static final long accentColor = ColorKt.Color(0xFF979797L);
    private static final long errorColor = ColorKt.Color(0xFF007AFFL);
    private static final long successColor = ColorKt.Color(0xFFFF3B30L);
    private static final long warningColor = ColorKt.Color(0xFF8E8E93L);
    public static final long getBrandPrimary() {
        return brandPrimaryColor;
    }
    public static final long getAccent() {
        return accentColor;
    }
    public static final long getSuccess() {
        return successColor;
    }
    public static final long getWarning() {
        return warningColor;
    }
    public static final long getError() {
        return errorColor;
    }
    public static final long getBrandSecondary() {
        return brandSecondaryColor;
    }

    /** The same colours as Color values, the form Kotlin callers read. */
    public static final Color brandPrimary = (Color) ColorsKt.boxColor(brandPrimaryColor);
    /**
     * Static fields initialise in source order, so the private longs above are already set when
     * these boxed copies are made; declaring the boxed fields above them would box the default
     * value 0.
     */
    public static final Color brandSecondary = (Color) ColorsKt.boxColor(brandSecondaryColor);
    public static final Color accent = (Color) ColorsKt.boxColor(accentColor);
    public static final Color error = (Color) ColorsKt.boxColor(errorColor);
    public static final Color success = (Color) ColorsKt.boxColor(successColor);
    public static final Color warning = (Color) ColorsKt.boxColor(warningColor);
}
