/*
 * Holds 27 public static int ids: twelveIdLowerA to twelveIdLowerZ in ascending order, then
 * twelveIdA, declared last, with the highest value. No field is final, so readers load each value
 * at run time.
 */
package xd;

/**
 * Declared abstract with only static fields, so callers read the ids through the class name rather
 * than through an instance.
 */
public abstract class ResourceIdsTwelve {
  public static int twelveIdLowerA = 2131427530;

  public static int twelveIdLowerB = 2131427543;

  public static int twelveIdLowerC = 2131427631;

  public static int twelveIdLowerD = 2131427705;

  public static int twelveIdLowerE = 2131427706;

  public static int twelveIdLowerF = 2131427766;

  public static int twelveIdLowerG = 2131427771;

  public static int twelveIdLowerH = 2131427772;

  public static int twelveIdLowerI = 2131427804;

  public static int twelveIdLowerJ = 2131427805;

  public static int twelveIdLowerK = 2131428057;

  public static int twelveIdLowerL = 2131428124;

  public static int twelveIdLowerM = 2131428125;

  public static int twelveIdLowerN = 2131428126;

  public static int twelveIdLowerO = 2131428127;

  public static int twelveIdLowerP = 2131428202;

  public static int twelveIdLowerQ = 2131428203;

  /**
   * twelveIdLowerR and twelveIdLowerS lie above every value in ResourceIdsOne, whose highest is
   * oneIdLowerE1 at 2131428725.
   */
  public static int twelveIdLowerR = 2131428730;

  public static int twelveIdLowerS = 2131428731;

  public static int twelveIdLowerT = 2131429025;

  public static int twelveIdLowerU = 2131429026;

  public static int twelveIdLowerV = 2131429027;

  public static int twelveIdLowerW = 2131429028;

  public static int twelveIdLowerX = 2131429029;

  public static int twelveIdLowerY = 2131429045;

  public static int twelveIdLowerZ = 2131429052;

  /**
   * twelveIdA departs from the lower-case naming but keeps the ascending order, 23 above
   * twelveIdLowerZ.
   */
  public static int twelveIdA = 2131429075;
}
