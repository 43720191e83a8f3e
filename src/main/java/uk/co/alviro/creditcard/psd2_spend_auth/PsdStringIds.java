/*
 * Static, non-final string resource ids for the PSD2 spend-authorisation screens: sixteen fixed
 * literal values followed by nineteen named ids copied from R.string when the class is
 * initialised. Because none are final, callers read whatever value a field currently holds, not a
 * compile-time constant.
 */
package uk.co.alviro.creditcard.psd2_spend_auth;

import uk.co.alviro.creditcard.R;

public abstract class PsdStringIds {
    public static int stringFirst = 2132083490;
    public static int stringSecond = 2132083533;
    public static int stringThird = 2132083534;
    public static int stringFourth = 2132083693;
    public static int stringFifth = 2132083694;
    public static int stringSixth = 2132083848;
    public static int stringSeventh = 2132084541;
    public static int stringEighth = 2132084551;
    public static int stringNinth = 2132084552;
    public static int stringTenth = 2132084783;
    public static int stringEleventh = 2132084784;
    public static int stringTwelfth = 2132084810;
    public static int stringThirteenth = 2132084811;
    public static int stringFourteenth = 2132084939;
    public static int stringFifteenth = 2132084974;
    public static int stringSixteenth = 2132084975;

    /**
     * From here on each id is read from the generated R.string class, so it follows the resources
     * of the build.
     */
    public static int defaultTitle = R.string.psd2_default_title;

    public static int pleaseVerifyTransactionFormat = R.string.psd2_please_verify_transaction_format;

    public static int positiveButtonText = R.string.psd2_positive_button_text;

    /**
     * Button text ids come in pairs with a content-description id, here for the default positive
     * button and below for each declined variant.
     */
    public static int positiveButtonContentDescription = R.string.psd2_positive_button_content_description;

    /**
     * Outcome strings are grouped by result: approved, declined was-this-you, declined was-not-me
     * and declined was-me.
     */
    public static int approvedTitle = R.string.psd2_approved_title;

    public static int approvedBody = R.string.psd2_approved_body;

    public static int declinedWasThisYouTitle = R.string.psd2_declined_was_this_you_title;

    public static int declinedWasThisYouBody = R.string.psd2_declined_was_this_you_body;

    public static int declinedWasThisYouPositiveButton = R.string.psd2_declined_was_this_you_positive_button;

    public static int declinedWasThisYouPositiveButtonContentDescription = R.string.psd2_declined_was_this_you_positive_button_content_description;

    public static int declinedTitle = R.string.psd2_declined_title;

    public static int declinedWasNotMeBody = R.string.psd2_declined_was_not_me_body;

    public static int declinedWasNotMePositiveButton = R.string.psd2_declined_was_not_me_positive_button;

    public static int declinedWasNotMePositiveButtonContentDescription = R.string.psd2_declined_was_not_me_positive_button_content_description;

    public static int declinedWasMeBody = R.string.psd2_declined_was_me_body;

    public static int declinedWasMePositiveButton = R.string.psd2_declined_was_me_positive_button;

    public static int declinedWasMePositiveButtonContentDescription = R.string.psd2_declined_was_me_positive_button_content_description;

    /**
     * The error dialog needs only a title and a single button label.
     */
    public static int errorDialogTitle = R.string.psd2_error_dialog_title;

    public static int errorDialogButton = R.string.psd2_error_dialog_button;
}
