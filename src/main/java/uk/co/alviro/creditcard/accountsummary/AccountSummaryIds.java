package uk.co.alviro.creditcard.accountsummary;

/**
 * These are public static fields that are not final. Readers fetch the value at run time rather
 * than an inlined copy, and any code can reassign them. Nothing here needs the values to be
 * ordered or contiguous.
 */
public abstract class AccountSummaryIds {
    public static int idUpperA = 2131427813;
    public static int idUpperB = 2131427827;
    public static int idUpperC = 2131428059;
    public static int idUpperD = 2131428060;
    public static int idUpperE = 2131428061;
    public static int idUpperF = 2131428062;
    public static int idUpperG = 2131428063;
    public static int idUpperH = 2131428064;
    public static int idUpperI = 2131428081;
    public static int idUpperJ = 2131428140;
    public static int idUpperK = 2131428141;
    public static int idUpperL = 2131428142;
    public static int idUpperM = 2131428458;
    public static int idUpperN = 2131428550;
    public static int idUpperO = 2131428555;
    public static int idUpperP = 2131428769;
    public static int idUpperQ = 2131428877;
    public static int idUpperR = 2131428886;
    public static int idUpperS = 2131428889;
    public static int idUpperT = 2131428892;
    public static int idUpperU = 2131428968;
    public static int idUpperV = 2131428991;
    public static int idLowerA = 2131427403;
    public static int idLowerB = 2131427491;
    public static int idLowerC = 2131427493;
    public static int idLowerD = 2131427494;
    public static int idLowerE = 2131427495;
    public static int idLowerF = 2131427496;
    public static int idLowerG = 2131427497;
    public static int idLowerH = 2131427498;
    public static int idLowerI = 2131427639;
    public static int idLowerJ = 2131427656;
    public static int idLowerK = 2131427657;
    public static int idLowerL = 2131427658;
    public static int idLowerM = 2131427659;
    public static int idLowerN = 2131427709;
    public static int idLowerO = 2131427710;
    public static int idLowerP = 2131427716;
    public static int idLowerQ = 2131427723;
    public static int idLowerR = 2131427732;
    public static int idLowerS = 2131427760;
    public static int idLowerT = 2131427804;
    public static int idLowerU = 2131427807;
    public static int idLowerV = 2131427808;
    public static int idLowerW = 2131427809;
    public static int idLowerX = 2131427810;
    public static int idLowerY = 2131427811;
    public static int idLowerZ = 2131427812;
}
