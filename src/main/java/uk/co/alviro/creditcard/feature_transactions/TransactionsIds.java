/*
 * Holds four literal ints, id1 to id4, and three R.dimen values: the contact-us button height and
 * medium and small spacing.
 */
package uk.co.alviro.creditcard.feature_transactions;

public abstract class TransactionsIds {
    public static int id1 = 2131165294;
    public static int id2 = 2131165486;
    public static int id3 = 2131166240;
    public static int id4 = 2131166243;

    public static int contactUsButtonHeight = R.dimen.tx_contact_us_button_height;

    public static int spacingMedium = R.dimen.tx_spacing_medium;

    public static int spacingSmall = R.dimen.tx_spacing_small;
}
