/*
 * Holds the app's Compose colour constants as packed long values and exposes them through static
 * getters.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class AppColors {
    /**
     * Each value is the packed colour that Compose's Color function returns for the given integer;
     * it is stored as a long because Compose colours are inline value classes.
     */
    private static final long background = ColorKt.Color(4294111986L);
    private static final long black = ColorKt.Color(4278190080L);
    private static final long white = ColorKt.Color(4294967295L);
    private static final long accent = ColorKt.Color(4287795858L);
    /**
     * Reuses black, so changing black also changes onSurface.
     */
    private static final long onSurface = black;

    public static final long getBackground() {
        return background;
    }

    public static final long getBlack() {
        return black;
    }

    public static final long getAccent() {
        return accent;
    }

    public static final long getOnSurface() {
        return onSurface;
    }

    public static final long getWhite() {
        return white;
    }
}
