package uk.co.alviro.creditcard.feature_statements;

/**
 * The fields are declared in string order of their names, so color10 follows color1. They are
 * non-final and are read at run time rather than inlined.
 */
public abstract class StatementsColors {
    public static int color1 = 2131099713;
    public static int color10 = 2131100802;
    public static int color11 = 2131100824;
    public static int color2 = 2131099787;
    public static int color3 = 2131099911;
    public static int color4 = 2131099951;
    public static int color5 = 2131099952;
    public static int color6 = 2131100795;
    public static int color7 = 2131100797;
    public static int color8 = 2131100798;
    public static int color9 = 2131100799;
}
