/*
 * Defines a fixed set of Compose colors as static constants, each built once from a packed number
 * by ColorKt.Color and exposed through a static getter. The values are held as long because
 * Compose's Color is a value class that Java code sees as a long.
 */
package theme.colors;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorTokens {
    /**
     * lightGray and mediumGray are built from the same number, so their getters return equal
     * values.
     */
    private static final long lightGray = ColorKt.Color(4294309365L);
    private static final long paleYellow = ColorKt.Color(4285887861L);
    private static final long materialBlue = ColorKt.Color(4280361249L);
    private static final long mediumGray = ColorKt.Color(4294309365L);
    private static final long slateGray = ColorKt.Color(4294198070L);
    private static final long silverGray = ColorKt.Color(4287532691L);
    private static final long darkGray = ColorKt.Color(4288585374L);
    private static final long paleGray = ColorKt.Color(4280391411L);
    private static final long overlayTint = ColorKt.Color(4281112816L);
    /**
     * shadowTint and softGray pass int literals, so the int overload of Color is used for them
     * rather than the long one.
     */
    private static final long shadowTint = ColorKt.Color(1294016801);
    private static final long brightBlue = ColorKt.Color(4294965700L);
    private static final long softGray = ColorKt.Color(520093696);
    private static final long burgundy = ColorKt.Color(4293454056L);

    /**
     * Every getter only returns its constant, so repeated calls yield the same value.
     */
    public static final long getLightGray() {
        return lightGray;
    }

    public static final long getMediumGray() {
        return mediumGray;
    }

    public static final long getDarkGray() {
        return darkGray;
    }

    public static final long getPaleGray() {
        return paleGray;
    }

    public static final long getBurgundy() {
        return burgundy;
    }

    public static final long getSlateGray() {
        return slateGray;
    }

    public static final long getSilverGray() {
        return silverGray;
    }

    public static final long getMaterialBlue() {
        return materialBlue;
    }

    public static final long getBrightBlue() {
        return brightBlue;
    }

    public static final long getPaleYellow() {
        return paleYellow;
    }

    public static final long getOverlayTint() {
        return overlayTint;
    }

    public static final long getShadowTint() {
        return shadowTint;
    }

    public static final long getSoftGray() {
        return softGray;
    }
}
