package uk.co.alviro.creditcard.psd2_spend_auth;

/**
 * Non-final statics, so reads are not inlined as constants.
 */
public abstract class PsdDrawableIds {
    public static int drawableFirst = 2131231135;
    public static int drawableSecond = 2131231168;
    public static int drawableThird = 2131231170;
}
