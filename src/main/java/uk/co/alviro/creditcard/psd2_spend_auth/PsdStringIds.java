package uk.co.alviro.creditcard.psd2_spend_auth;

/**
 * Sixteen string ids kept as non-final statics, so each read sees the current field value rather
 * than an inlined constant.
 */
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
}
