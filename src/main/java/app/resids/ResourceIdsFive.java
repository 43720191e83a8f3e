/*
 * Holds five public static int ids with consecutive values, from fiveIdLowerA through
 * fiveIdLowerE.
 */
package app.resids;

public abstract class ResourceIdsFive {
  public static int fiveIdLowerA = 2131951617;

  public static int fiveIdLowerB = 2131951618;

  public static int fiveIdLowerC = 2131951619;

  public static int fiveIdLowerD = 2131951620;

  public static int fiveIdLowerE = 2131951621;
}
