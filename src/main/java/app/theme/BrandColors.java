package app.theme;

import androidx.compose.ui.graphics.m1_2;

/**
 * Each value is computed once when the class initializes, and the getters return the same stored
 * long on every call.
 */
public abstract class BrandColors {
    private static final long brandPrimary = m1_2.c(0xFFE5E5E5L);
    private static final long brandSecondary = m1_2.c(0xFF707070L);
    private static final long accent = m1_2.c(0xFF979797L);
    private static final long error = m1_2.c(0xFF007AFFL);
    private static final long success = m1_2.c(0xFFFF3B30L);
    private static final long warning = m1_2.c(0xFF8E8E93L);
    public static final long getBrandPrimary() {
        return brandPrimary;
    }
    public static final long getAccent() {
        return accent;
    }
    public static final long getSuccess() {
        return success;
    }
    public static final long getWarning() {
        return warning;
    }
    public static final long getError() {
        return error;
    }
    public static final long getBrandSecondary() {
        return brandSecondary;
    }
}
