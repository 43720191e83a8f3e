package uk.co.alviro.creditcard.bip;

/**
 * Fields are non-final: they can be reassigned and are not inlined into callers as constants.
 */
public abstract class IdResources {
    public static int idOne = 2131427564;
    public static int idTwo = 2131427570;
    public static int idThree = 2131427946;
    public static int idFour = 2131428067;
    public static int idFive = 2131428074;
    public static int idSix = 2131428117;
    public static int idSeven = 2131428522;
    public static int idEight = 2131428702;
    public static int idNine = 2131428893;
    public static int idTen = 2131428895;
    public static int idEleven = 2131428946;
    public static int idTwelve = 2131428987;
}
