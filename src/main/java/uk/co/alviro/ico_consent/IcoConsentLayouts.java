/*
 * A static field that is not final, so it can be reassigned at run time.
 */
package uk.co.alviro.ico_consent;

/**
 * Layouts of the cookie and analytics consent sheet.
 */
public abstract class IcoConsentLayouts {
    public static int consentDialog = uk.co.alviro.creditcard.R.layout.ico_consent_dialog;
}
