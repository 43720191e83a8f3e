/*
 * Holds 32 public static int ids: six upper-case ones, A to F, and 26 lower-case ones, A to Z. The
 * upper-case group is declared first but holds the higher values. No field is final, so readers
 * load each value at run time.
 */
package app.resids;

public abstract class ResourceIdsThree {
  /**
   * threeIdA at 2131624204 is three above threeIdLowerZ at 2131624201, and the group then ascends
   * to threeIdF at 2131624213.
   */
  public static int threeIdA = 2131624204;

  public static int threeIdB = 2131624206;

  public static int threeIdC = 2131624208;

  public static int threeIdD = 2131624209;

  public static int threeIdE = 2131624210;

  public static int threeIdF = 2131624213;

  /**
   * The lower-case group ascends from 2131624171 in steps of one, except for gaps before
   * threeIdLowerJ, threeIdLowerV, threeIdLowerX and threeIdLowerZ.
   */
  public static int threeIdLowerA = 2131624171;

  public static int threeIdLowerB = 2131624172;

  public static int threeIdLowerC = 2131624173;

  public static int threeIdLowerD = 2131624174;

  public static int threeIdLowerE = 2131624175;

  public static int threeIdLowerF = 2131624176;

  public static int threeIdLowerG = 2131624177;

  public static int threeIdLowerH = 2131624178;

  public static int threeIdLowerI = 2131624179;

  public static int threeIdLowerJ = 2131624181;

  public static int threeIdLowerK = 2131624182;

  public static int threeIdLowerL = 2131624183;

  public static int threeIdLowerM = 2131624184;

  public static int threeIdLowerN = 2131624185;

  public static int threeIdLowerO = 2131624186;

  public static int threeIdLowerP = 2131624187;

  public static int threeIdLowerQ = 2131624188;

  public static int threeIdLowerR = 2131624189;

  public static int threeIdLowerS = 2131624190;

  public static int threeIdLowerT = 2131624191;

  public static int threeIdLowerU = 2131624192;

  public static int threeIdLowerV = 2131624194;

  public static int threeIdLowerW = 2131624195;

  public static int threeIdLowerX = 2131624197;

  public static int threeIdLowerY = 2131624198;

  public static int threeIdLowerZ = 2131624201;
}
