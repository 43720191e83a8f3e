/*
 * Holds seven public static int ids: two consecutive values, then, after a gap of seven, five more
 * consecutive values.
 */
package xd;

public abstract class ResourceIdsNine {
  public static int nineIdLowerA = 2131100035;

  public static int nineIdLowerB = 2131100036;

  public static int nineIdLowerC = 2131100043;

  public static int nineIdLowerD = 2131100044;

  public static int nineIdLowerE = 2131100045;

  public static int nineIdLowerF = 2131100046;

  public static int nineIdLowerG = 2131100047;
}
