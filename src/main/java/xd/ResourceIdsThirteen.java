/*
 * Holds six public static int ids in ascending order; the first lies far below the other five,
 * which sit close together.
 */
package xd;

public abstract class ResourceIdsThirteen {
  public static int thirteenIdLowerA = 2131623965;

  public static int thirteenIdLowerB = 2131624143;

  public static int thirteenIdLowerC = 2131624144;

  public static int thirteenIdLowerD = 2131624146;

  public static int thirteenIdLowerE = 2131624149;

  public static int thirteenIdLowerF = 2131624150;
}
