/*
 * Stores string resource ids as static int fields, grouped by letter into an upper-case set and a
 * lower-case set. Most letters carry a base id and a second id with the Second suffix, but upper W
 * through Z have only a base id. The fields are not final, so each use reads the field's current
 * value.
 */
package app.chat.res;

// String resource ids.
public abstract class StringResourceIds {
    /**
     * Upper-case base ids ascend from A to Z, while each Second id sits in a separate, later
     * block. The gap between them is not constant: A goes from 2132083495 to 2132084871 but C goes
     * from 2132083501 to 2132084873, so a letter's second id cannot be computed from its base id.
     */
    public static int stringIdUpperA = 2132083495;
    public static int stringIdUpperASecond = 2132084871;
    public static int stringIdUpperB = 2132083496;
    public static int stringIdUpperBSecond = 2132084872;
    public static int stringIdUpperC = 2132083501;
    public static int stringIdUpperCSecond = 2132084873;
    public static int stringIdUpperD = 2132083525;
    public static int stringIdUpperDSecond = 2132084874;
    public static int stringIdUpperE = 2132083593;
    public static int stringIdUpperESecond = 2132084875;
    public static int stringIdUpperF = 2132083693;
    public static int stringIdUpperFSecond = 2132084876;
    public static int stringIdUpperG = 2132083704;
    public static int stringIdUpperGSecond = 2132084877;
    public static int stringIdUpperH = 2132083709;
    public static int stringIdUpperHSecond = 2132084878;
    public static int stringIdUpperI = 2132083852;
    public static int stringIdUpperISecond = 2132084879;
    public static int stringIdUpperJ = 2132084537;
    public static int stringIdUpperJSecond = 2132084880;
    /**
     * The Second ids skip one value between J and K, 2132084880 then 2132084882, so the upper-case
     * second block is not strictly consecutive.
     */
    public static int stringIdUpperK = 2132084798;
    public static int stringIdUpperKSecond = 2132084882;
    public static int stringIdUpperL = 2132084830;
    public static int stringIdUpperLSecond = 2132084883;
    public static int stringIdUpperM = 2132084831;
    public static int stringIdUpperMSecond = 2132084884;
    public static int stringIdUpperN = 2132084832;
    public static int stringIdUpperNSecond = 2132084885;
    public static int stringIdUpperO = 2132084833;
    public static int stringIdUpperOSecond = 2132084886;
    public static int stringIdUpperP = 2132084834;
    public static int stringIdUpperPSecond = 2132084887;
    public static int stringIdUpperQ = 2132084835;
    public static int stringIdUpperQSecond = 2132084888;
    public static int stringIdUpperR = 2132084836;
    public static int stringIdUpperRSecond = 2132084889;
    public static int stringIdUpperS = 2132084837;
    public static int stringIdUpperSSecond = 2132084890;
    public static int stringIdUpperT = 2132084838;
    public static int stringIdUpperTSecond = 2132084891;
    public static int stringIdUpperU = 2132084839;
    /**
     * From T to U the Second ids jump by three and from U to V by two, so their numeric order does
     * not step one per letter.
     */
    public static int stringIdUpperUSecond = 2132084894;
    public static int stringIdUpperV = 2132084840;
    public static int stringIdUpperVSecond = 2132084896;
    /**
     * W, X, Y and Z have no Second counterpart, so there is no field to use when a second id is
     * wanted for these letters.
     */
    public static int stringIdUpperW = 2132084841;
    public static int stringIdUpperX = 2132084842;
    public static int stringIdUpperY = 2132084843;
    public static int stringIdUpperZ = 2132084844;
    /**
     * Lower-case Second ids run consecutively from a at 2132084845 to z at 2132084870, directly
     * before the upper-case second block, which starts at 2132084871.
     */
    public static int stringIdLowerA = 2132082839;
    public static int stringIdLowerASecond = 2132084845;
    public static int stringIdLowerB = 2132082840;
    public static int stringIdLowerBSecond = 2132084846;
    public static int stringIdLowerC = 2132082841;
    public static int stringIdLowerCSecond = 2132084847;
    public static int stringIdLowerD = 2132082842;
    public static int stringIdLowerDSecond = 2132084848;
    public static int stringIdLowerE = 2132082843;
    public static int stringIdLowerESecond = 2132084849;
    public static int stringIdLowerF = 2132082844;
    public static int stringIdLowerFSecond = 2132084850;
    public static int stringIdLowerG = 2132082845;
    public static int stringIdLowerGSecond = 2132084851;
    public static int stringIdLowerH = 2132082846;
    public static int stringIdLowerHSecond = 2132084852;
    public static int stringIdLowerI = 2132082847;
    public static int stringIdLowerISecond = 2132084853;
    /**
     * Lower-case base ids are ordered but not contiguous: i is 2132082847 and j is 2132082850.
     */
    public static int stringIdLowerJ = 2132082850;
    public static int stringIdLowerJSecond = 2132084854;
    public static int stringIdLowerK = 2132082851;
    public static int stringIdLowerKSecond = 2132084855;
    public static int stringIdLowerL = 2132082853;
    public static int stringIdLowerLSecond = 2132084856;
    public static int stringIdLowerM = 2132082867;
    public static int stringIdLowerMSecond = 2132084857;
    public static int stringIdLowerN = 2132082878;
    public static int stringIdLowerNSecond = 2132084858;
    public static int stringIdLowerO = 2132082879;
    public static int stringIdLowerOSecond = 2132084859;
    public static int stringIdLowerP = 2132082884;
    public static int stringIdLowerPSecond = 2132084860;
    public static int stringIdLowerQ = 2132082886;
    public static int stringIdLowerQSecond = 2132084861;
    public static int stringIdLowerR = 2132082897;
    public static int stringIdLowerRSecond = 2132084862;
    /**
     * Base ids jump from r at 2132082897 to s at 2132083059, a much larger gap than between
     * earlier letters.
     */
    public static int stringIdLowerS = 2132083059;
    public static int stringIdLowerSSecond = 2132084863;
    public static int stringIdLowerT = 2132083060;
    public static int stringIdLowerTSecond = 2132084864;
    public static int stringIdLowerU = 2132083278;
    public static int stringIdLowerUSecond = 2132084865;
    public static int stringIdLowerV = 2132083424;
    public static int stringIdLowerVSecond = 2132084866;
    public static int stringIdLowerW = 2132083446;
    public static int stringIdLowerWSecond = 2132084867;
    public static int stringIdLowerX = 2132083447;
    public static int stringIdLowerXSecond = 2132084868;
    public static int stringIdLowerY = 2132083456;
    public static int stringIdLowerYSecond = 2132084869;
    public static int stringIdLowerZ = 2132083457;
    public static int stringIdLowerZSecond = 2132084870;
}
