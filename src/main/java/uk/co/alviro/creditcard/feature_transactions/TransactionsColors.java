package uk.co.alviro.creditcard.feature_transactions;

/**
 * The fields are declared in string order of their names, so color10 to color15 come before
 * color2. color2 matches StatementsColors.color2, and color10 matches StatementsColors.color8.
 */
public abstract class TransactionsColors {
    public static int color1 = 2131099712;
    public static int color10 = 2131100798;
    public static int color11 = 2131100836;
    public static int color12 = 2131100838;
    public static int color13 = 2131100842;
    public static int color14 = 2131100843;
    public static int color15 = 2131100844;
    public static int color2 = 2131099787;
    public static int color3 = 2131099790;
    public static int color4 = 2131099795;
    public static int color5 = 2131099936;
    public static int color6 = 2131099937;
    public static int color7 = 2131099950;
    public static int color8 = 2131100767;
    public static int color9 = 2131100784;
}
