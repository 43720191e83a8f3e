package uk.co.alviro.creditcard.psd2_spend_auth;

/**
 * Resource ids are held as non-final statics, not compile-time constants.
 */
public abstract class PsdAttrIds {
    public static int attrIdFirst = 2130772005;
    public static int attrIdSecond = 2130772006;
    public static int attrIdThird = 2130772008;
    public static int attrIdFourth = 2130772009;
}
