/*
 * Maps each personal loan text to its string resource id in a mutable static int. Screens look
 * text up through these names, and since the fields are not final, an id can be reassigned without
 * touching the screens.
 */
package uk.co.alviro.creditcard.loans;

/**
 * String ids of the personal loan screens.
 */
public abstract class PersonalLoanStringIds {

    public static int aquaCoachIntro = uk.co.alviro.creditcard.R.string.pl_aqua_coach_intro;
    public static int aquaCoachLink = uk.co.alviro.creditcard.R.string.pl_aqua_coach_link;
    public static int checkEligibilityBody = uk.co.alviro.creditcard.R.string.pl_check_eligibility_body;
    public static int checkEligibilityTitle = uk.co.alviro.creditcard.R.string.pl_check_eligibility_title;
    public static int closeButton = uk.co.alviro.creditcard.R.string.pl_close_button;
    public static int closeLinkLabel = uk.co.alviro.creditcard.R.string.pl_close_link_label;
    /**
     * The continue button keeps its accessibility id as a string resource alongside the visible
     * label.
     */
    public static int continueButtonAccessibilityId = uk.co.alviro.creditcard.R.string.pl_continue_button_accessibility_id;
    public static int continueButtonLabel = uk.co.alviro.creditcard.R.string.pl_continue_button_label;
    public static int eligibleForOfferFirstPoint = uk.co.alviro.creditcard.R.string.pl_eligible_for_offer_first_point;
    public static int eligibleForOfferSecondPoint = uk.co.alviro.creditcard.R.string.pl_eligible_for_offer_second_point;
    public static int eligibleForOfferSubtitle = uk.co.alviro.creditcard.R.string.pl_eligible_for_offer_subtitle;
    public static int eligibleForOfferTitle = uk.co.alviro.creditcard.R.string.pl_eligible_for_offer_title;
    /**
     * Errors have two texts: one for a dialog title and one for a full-screen message.
     */
    public static int errorDialogTitle = uk.co.alviro.creditcard.R.string.pl_error_dialog_title;
    public static int errorScreenMessage = uk.co.alviro.creditcard.R.string.pl_error_screen_message;
    public static int footerText = uk.co.alviro.creditcard.R.string.pl_footer_text;
    public static int noValidOfferMessage = uk.co.alviro.creditcard.R.string.pl_no_valid_offer_message;
    public static int notEligibleMessage = uk.co.alviro.creditcard.R.string.pl_not_eligible_message;
    public static int notEligibleTitle = uk.co.alviro.creditcard.R.string.pl_not_eligible_title;
}
