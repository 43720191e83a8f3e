/*
 * Exposes resource IDs, almost all for drawables, in public static fields. The lettered fields are
 * hard-coded literals. The named ones are copied from the generated R class's drawable IDs when
 * this class loads. None is final, so a reassignment by any code is seen by every reader after it.
 */
package app.resources2;

public abstract class MiscIds {

    /**
     * The two Upper fields come first although their values are higher than those of the A to Z
     * run below, so the order here is not by value.
     */
    public static int miscIdUpperA = 2131231458;
    public static int miscIdUpperB = 2131231459;
    public static int miscIdA = 2131230875;
    public static int miscIdB = 2131230876;
    public static int miscIdC = 2131230901;
    public static int miscIdD = 2131230903;
    public static int miscIdE = 2131230904;
    public static int miscIdF = 2131230978;
    public static int miscIdG = 2131230987;
    public static int miscIdH = 2131230997;
    public static int miscIdI = 2131231012;
    public static int miscIdJ = 2131231013;
    public static int miscIdK = 2131231014;
    public static int miscIdL = 2131231022;
    public static int miscIdM = 2131231025;
    public static int miscIdN = 2131231029;
    public static int miscIdO = 2131231075;
    public static int miscIdP = 2131231077;
    public static int miscIdQ = 2131231078;
    public static int miscIdR = 2131231087;
    public static int miscIdS = 2131231122;
    public static int miscIdT = 2131231131;
    public static int miscIdU = 2131231141;
    public static int miscIdV = 2131231158;
    public static int miscIdW = 2131231164;
    public static int miscIdX = 2131231400;
    public static int miscIdY = 2131231454;
    public static int miscIdZ = 2131231455;

    public static int cardDetailsPromoImage = uk.co.alviro.creditcard.R.drawable.notice_card_details_promo;
    public static int goingPaperlessImage = uk.co.alviro.creditcard.R.drawable.notice_going_paperless;
    public static int upIndicator = uk.co.alviro.creditcard.R.drawable.notice_up_indicator;
    public static int navigationIcon = uk.co.alviro.creditcard.R.drawable.ic_toolbar_up;
    /**
     * The start icon is a section-specific drawable, but the end icon is the generic chevron-right
     * drawable, so changing the chevron also changes any other use of it.
     */
    public static int ic_section_item_start = uk.co.alviro.creditcard.R.drawable.ic_more_section_start;
    public static int ic_section_item_end = uk.co.alviro.creditcard.R.drawable.ic_chevron_right;
    public static int brandCardArt = uk.co.alviro.creditcard.R.drawable.brand_card_art;

    // Icons of the pay tab's items.
    public static int setupDirectDebit = uk.co.alviro.creditcard.R.drawable.ic_option_setup_direct_debit;
    /**
     * payOnline and payByCard read the same drawable, so the two items show one icon and editing
     * that drawable changes both.
     */
    public static int payOnline = uk.co.alviro.creditcard.R.drawable.ic_option_pay_by_card;
    public static int payByCard = uk.co.alviro.creditcard.R.drawable.ic_option_pay_by_card;
    /**
     * The field name and the drawable name differ here (money transfer against pay from other
     * account), so search by the R name when tracing it.
     */
    public static int moneyTransfer = uk.co.alviro.creditcard.R.drawable.ic_option_pay_from_other_account;
    public static int balanceTransfer = uk.co.alviro.creditcard.R.drawable.ic_option_balance_transfer;

    // Servicing (Orion): spending cap tabs and the payment slider thumb
    public static int warningCapTabIcon = uk.co.alviro.creditcard.R.drawable.orion_ic_spend_cap;
    public static int hardCapTabIcon = uk.co.alviro.creditcard.R.drawable.orion_ic_freeze;
    /**
     * There are four thumb drawables, one for each named slider state, and ColorIds holds separate
     * track colors for the below-minimum and default states.
     */
    public static int thumbBelowMinimum = uk.co.alviro.creditcard.R.drawable.orion_thumb_below_minimum;
    public static int thumbAtMinimum = uk.co.alviro.creditcard.R.drawable.orion_thumb_minimum;
    public static int thumbFull = uk.co.alviro.creditcard.R.drawable.orion_thumb_full;
    public static int thumbDefault = uk.co.alviro.creditcard.R.drawable.orion_thumb_default;
}
