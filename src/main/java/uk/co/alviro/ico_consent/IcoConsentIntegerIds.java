/*
 * One public static, non-final int that any code may reassign.
 */
package uk.co.alviro.ico_consent;

public abstract class IcoConsentIntegerIds {
    public static int consentMaxLines = 2132148235;
}
