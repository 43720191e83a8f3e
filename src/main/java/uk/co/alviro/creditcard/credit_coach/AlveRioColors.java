package uk.co.alviro.creditcard.credit_coach;

/**
 * None of these is final, so reassigning one at run time changes it for every reader. Readers do
 * not inline the value.
 */
public abstract class AlveRioColors {
    public static int colorPrimary = 2131099787;
    public static int colorSecondary = 2131099788;
    public static int colorSurface = 2131099789;
    public static int colorOnSurface = 2131099838;
    public static int colorDivider = 2131099949;
    public static int colorAccent = 2131100824;
    public static int colorError = 2131100826;
    public static int colorBackground = 2131100854;

}
