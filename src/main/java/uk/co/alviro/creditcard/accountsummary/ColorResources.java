/*
 * Holds seven fixed integers plus three values read from R.color, all in public static non-final
 * fields.
 */
package uk.co.alviro.creditcard.accountsummary;

public abstract class ColorResources {
    public static int colorId1 = 2131099787;

    public static int colorId2 = 2131099897;

    public static int colorId3 = 2131099908;

    public static int colorId4 = 2131100666;

    public static int colorId5 = 2131100766;

    public static int colorId6 = 2131100767;

    public static int colorId7 = 2131100784;

    // Colours of the refresh error banner.
    public static int text_error = R.color.text_error;
    /**
     * Unlike the numbered fields, these take their values from the package's R class.
     */
    public static int text_error_default = R.color.text_error_default;
    public static int text_warning = R.color.text_warning;
}
