/*
 * Collects color values for the transactions feature. color1 to color15 are integer literals
 * declared in string order, so color10 to color15 come before color2. The seventeen named fields
 * read R.color entries of this package's R class. All fields are static but not final, so callers
 * read them when used and any code can reassign them.
 */
package uk.co.alviro.creditcard.feature_transactions;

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

    /**
     * Removing or renaming a tx_ color resource breaks compilation here rather than failing at run
     * time. color2 above holds the same literal as StatementsColors.color2.
     */
    public static int contactUsTextColor = R.color.tx_contact_us_text_color;

    public static int creditAmountColor = R.color.tx_credit_amount_color;

    public static int defaultAmountColor = R.color.tx_default_amount_color;

    public static int dialogLeftIconButton = R.color.tx_dialog_left_icon_button;

    public static int dialogRightButton = R.color.tx_dialog_right_button;

    public static int dividerColor = R.color.tx_divider_color;

    public static int emptyStateText = R.color.tx_empty_state_text;

    public static int merchantUrlPrimaryText = R.color.tx_merchant_url_primary_text;

    public static int merchantUrlSecondaryText = R.color.tx_merchant_url_secondary_text;

    public static int messageText = R.color.tx_message_text;

    public static int midnightBlue = R.color.tx_midnight_blue;

    public static int offerBadgeBackground = R.color.tx_offer_badge_background;

    public static int pendingAmountColor = R.color.tx_pending_amount_color;

    public static int pendingNoteText = R.color.tx_pending_note_text;

    public static int refreshIndicator = R.color.tx_refresh_indicator;

    public static int screenBackground = R.color.tx_screen_background;

    public static int yellow = R.color.tx_yellow;
}
