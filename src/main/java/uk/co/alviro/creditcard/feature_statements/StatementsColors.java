/*
 * Collects int values for the statements feature's colors. color1 to color11 are integer literals
 * declared in string order, so color10 comes right after color1. Every other field reads an
 * R.color entry of this package's R class.
 */
package uk.co.alviro.creditcard.feature_statements;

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

    /**
     * Named fields reference resources by name, so removing or renaming an stmt_ color resource
     * stops this file from compiling instead of failing at run time.
     */
    public static int alertText = R.color.stmt_alert_text;

    public static int amountText = R.color.stmt_amount_text;

    public static int divider = R.color.stmt_divider;

    public static int dividerColor = R.color.stmt_divider_color;

    public static int linkDisabled = R.color.stmt_link_disabled;

    public static int linkEnabled = R.color.stmt_link_enabled;

    public static int rowIconTint = R.color.stmt_row_icon_tint;

    public static int screenBackground = R.color.stmt_screen_background;

    public static int secondaryText = R.color.stmt_secondary_text;

    public static int statementsBackground = R.color.stmt_statements_background;

    public static int toolbarIconTint = R.color.stmt_toolbar_icon_tint;

    public static int yearText = R.color.stmt_year_text;
}
