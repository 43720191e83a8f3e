package uk.co.alviro.creditcard.bip;

/**
 * Non-final, so callers read the current value at run time.
 */
public abstract class BipStrings {
    public static int stringOne = 2132083626;
    public static int stringTwo = 2132083695;
    public static int stringThree = 2132083704;
    public static int stringFour = 2132083785;
}
