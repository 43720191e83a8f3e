package app.resources2;

/**
 * Holds mutable static ids. Within each letter run, the values do not follow name order across the
 * two groups.
 */
public abstract class MiscIds {

    /**
     * The Upper group is listed first but holds the larger values. miscIdUpperA is 2131231458,
     * above miscIdZ at 2131231455.
     */
    public static int miscIdUpperA = 2131231458;
    public static int miscIdUpperB = 2131231459;
    /**
     * The lettered run A to Z rises from 2131230875 to 2131231455.
     */
    public static int miscIdA = 2131230875;
    public static int miscIdB = 2131230876;
    public static int miscIdC = 2131230901;
    public static int miscIdD = 2131230903;
    public static int miscIdE = 2131230904;
    public static int miscIdF = 2131230978;
    public static int miscIdG = 2131230987;
    public static int miscIdH = 2131230997;
    public static int miscIdI = 2131231012;
    public static int miscIdJ = 2131231013;
    public static int miscIdK = 2131231014;
    public static int miscIdL = 2131231022;
    public static int miscIdM = 2131231025;
    public static int miscIdN = 2131231029;
    public static int miscIdO = 2131231075;
    public static int miscIdP = 2131231077;
    public static int miscIdQ = 2131231078;
    public static int miscIdR = 2131231087;
    public static int miscIdS = 2131231122;
    public static int miscIdT = 2131231131;
    public static int miscIdU = 2131231141;
    public static int miscIdV = 2131231158;
    public static int miscIdW = 2131231164;
    public static int miscIdX = 2131231400;
    public static int miscIdY = 2131231454;
    public static int miscIdZ = 2131231455;

}
