/*
 * One public static, non-final int that any code may reassign.
 */
package uk.co.alviro.ico_consent;

public abstract class IcoConsentThemeIds {
    public static int consentTheme = 2131624087;
}
