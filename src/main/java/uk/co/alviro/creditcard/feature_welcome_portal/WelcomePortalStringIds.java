package uk.co.alviro.creditcard.feature_welcome_portal;

/**
 * Public, non-final static ints that any caller can reassign. stringIdLowerJ through
 * stringIdLowerZ and stringIdA through stringIdI form one consecutive run, 2132084940 to
 * 2132084965. J then resumes at 2132084967.
 */
public abstract class WelcomePortalStringIds {
  public static int stringIdA = 2132084957;

  public static int stringIdB = 2132084958;

  public static int stringIdC = 2132084959;

  public static int stringIdD = 2132084960;

  public static int stringIdE = 2132084961;

  public static int stringIdF = 2132084962;

  public static int stringIdG = 2132084963;

  public static int stringIdH = 2132084964;

  public static int stringIdI = 2132084965;

  public static int stringIdJ = 2132084967;

  public static int stringIdK = 2132084968;

  public static int stringIdL = 2132084969;

  public static int stringIdM = 2132084970;

  public static int stringIdN = 2132084971;

  public static int stringIdO = 2132084972;

  public static int stringIdP = 2132084973;

  /**
   * stringIdLowerA, stringIdLowerD and stringIdLowerI hold the same values as
   * TransactionsStringIds stringIdD, stringIdG and stringIdLowerD0. Each copy must be edited on
   * its own.
   */
  public static int stringIdLowerA = 2132083456;

  public static int stringIdLowerB = 2132083474;

  public static int stringIdLowerC = 2132083475;

  public static int stringIdLowerD = 2132083490;

  public static int stringIdLowerE = 2132083604;

  public static int stringIdLowerF = 2132083704;

  public static int stringIdLowerG = 2132083711;

  public static int stringIdLowerH = 2132083736;

  public static int stringIdLowerI = 2132084323;

  public static int stringIdLowerJ = 2132084940;

  public static int stringIdLowerK = 2132084941;

  public static int stringIdLowerL = 2132084942;

  public static int stringIdLowerM = 2132084943;

  public static int stringIdLowerN = 2132084944;

  public static int stringIdLowerO = 2132084945;

  public static int stringIdLowerP = 2132084946;

  public static int stringIdLowerQ = 2132084947;

  public static int stringIdLowerR = 2132084948;

  public static int stringIdLowerS = 2132084949;

  public static int stringIdLowerT = 2132084950;

  public static int stringIdLowerU = 2132084951;

  public static int stringIdLowerV = 2132084952;

  public static int stringIdLowerW = 2132084953;

  public static int stringIdLowerX = 2132084954;

  public static int stringIdLowerY = 2132084955;

  public static int stringIdLowerZ = 2132084956;
}
