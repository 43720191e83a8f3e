/*
 * Exposes colour resource ids as mutable static ints, so they are read at use time and can be
 * reassigned.
 */
package uk.co.alviro.creditcard.loans;

/**
 * Colour ids of the personal loan screens.
 */
public abstract class PersonalLoanColorIds {

    public static int bodyTextColor = uk.co.alviro.creditcard.R.color.pl_body_text_color;
    public static int textColor = uk.co.alviro.creditcard.R.color.pl_text_color;
    public static int titleTextColor = uk.co.alviro.creditcard.R.color.pl_title_text_color;
}
