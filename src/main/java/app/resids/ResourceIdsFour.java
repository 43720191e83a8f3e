/*
 * Holds three public static int ids with consecutive values.
 */
package app.resids;

public abstract class ResourceIdsFour {
  public static int fourIdLowerA = 2131755008;

  public static int fourIdLowerB = 2131755009;

  public static int fourIdLowerC = 2131755010;
}
