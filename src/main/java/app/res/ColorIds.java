/*
 * Holds six colour resource IDs as plain integers in public static fields that are not final, so
 * any code can read or reassign them.
 */
package app.res;

public abstract class ColorIds {

    public static int colorPrimary = 2131099712;
    public static int colorSecondary = 2131099787;
    public static int colorAccent = 2131099793;
    public static int colorBackground = 2131100836;
    public static int colorError = 2131100839;
    public static int colorDivider = 2131100841;
}
