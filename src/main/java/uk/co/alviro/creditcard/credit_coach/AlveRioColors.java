/*
 * Gathers color references as public static ints. The first eight are fixed literals. The rest are
 * copied from the uk.co.alviro.creditcard R.color class when this class initializes. None is
 * final, so a reassignment anywhere changes the value every later reader sees. The class holds no
 * logic and, being abstract, is never instantiated directly.
 */
package uk.co.alviro.creditcard.credit_coach;

public abstract class AlveRioColors {
    public static int colorPrimary = 2131099787;
    public static int colorSecondary = 2131099788;
    public static int colorSurface = 2131099789;
    public static int colorOnSurface = 2131099838;
    public static int colorDivider = 2131099949;
    public static int colorAccent = 2131100824;
    public static int colorError = 2131100826;
    public static int colorBackground = 2131100854;

    /**
     * These take their values from R.color at class initialization, so they follow the resource
     * build rather than a number written here.
     */
    public static int WORDMARK = uk.co.alviro.creditcard.R.color.cc_wordmark;
    public static int dotsIndicatorSelected = uk.co.alviro.creditcard.R.color.cc_dots_indicator_selected;
    public static int interstitial_button_background = uk.co.alviro.creditcard.R.color.cc_interstitial_button_background;
    public static int interstitial_button_text = uk.co.alviro.creditcard.R.color.cc_interstitial_button_text;
    public static int interstitial_skip_text = uk.co.alviro.creditcard.R.color.cc_interstitial_skip_text;
    public static int termsSecondaryButtonColor = uk.co.alviro.creditcard.R.color.cc_terms_secondary_button_color;
    public static int white = uk.co.alviro.creditcard.R.color.cc_white;
}
