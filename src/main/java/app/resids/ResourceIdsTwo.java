/*
 * Holds eight public static int ids in ascending order; the gaps between them vary, so no value
 * follows from its neighbour.
 */
package app.resids;

public abstract class ResourceIdsTwo {
  public static int twoIdLowerA = 2131492867;

  public static int twoIdLowerB = 2131492893;

  public static int twoIdLowerC = 2131492895;

  public static int twoIdLowerD = 2131492896;

  public static int twoIdLowerE = 2131492938;

  public static int twoIdLowerF = 2131492962;

  public static int twoIdLowerG = 2131492965;

  public static int twoIdLowerH = 2131492972;
}
