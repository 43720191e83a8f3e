package uk.co.alviro.creditcard.psd2_spend_auth;

/**
 * Layout ids held as mutable statics rather than constants.
 */
public abstract class PsdLayoutIds {
    public static int layoutFirst = 2131427732;
    public static int layoutSecond = 2131428968;
    public static int layoutThird = 2131429078;
}
