/*
 * Holds two sets of view id constants for the consent screen: plain integer literals, and values
 * copied from the app's R.id when this class initialises. All are public static and not final.
 */
package uk.co.alviro.ico_consent;

public abstract class IcoConsentIds {
    /**
     * Literals do not follow regenerated resources, so they must be updated by hand whenever the
     * generated ids change.
     */
    public static int acceptButtonId = 2131427449;
    public static int bodyTextId = 2131427360;
    public static int closeButtonId = 2131428767;
    public static int containerId = 2131428653;
    public static int declineButtonId = 2131427450;
    public static int dividerId = 2131428435;
    public static int iconId = 2131428662;
    public static int linkId = 2131428348;
    public static int logoId = 2131428100;
    public static int progressId = 2131428970;
    public static int scrollViewId = 2131428768;
    public static int titleTextId = 2131427359;
    public static int toolbarId = 2131427750;

    /**
     * Read from R.id once, when this class loads. Because these fields are not final, any code may
     * overwrite them later, and every reader then sees the new value.
     */
    public static int actionText = uk.co.alviro.creditcard.R.id.consent_action_text;
    public static int from = uk.co.alviro.creditcard.R.id.consent_options;
    public static int mainIcon = uk.co.alviro.creditcard.R.id.consent_main_icon;
    public static int bodyText = uk.co.alviro.creditcard.R.id.consent_body_text;
    public static int footerText = uk.co.alviro.creditcard.R.id.consent_footer_text;
    public static int linkText = uk.co.alviro.creditcard.R.id.consent_link_text;
    public static int consentOptions = uk.co.alviro.creditcard.R.id.consent_scroll;
    public static int titleText = uk.co.alviro.creditcard.R.id.consent_title_text;
    public static int declineButton = uk.co.alviro.creditcard.R.id.consent_option_text;
    public static int acceptButton = uk.co.alviro.creditcard.R.id.consent_option_checkbox;
    public static int scrollView = uk.co.alviro.creditcard.R.id.consent_option_description;
    public static int closeButton = uk.co.alviro.creditcard.R.id.consent_option_second_checkbox;
}
