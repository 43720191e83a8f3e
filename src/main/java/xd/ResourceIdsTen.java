/*
 * Holds two public static int ids that differ by two.
 */
package xd;

public abstract class ResourceIdsTen {
  public static int tenIdLowerA = 2131166294;

  public static int tenIdLowerB = 2131166296;
}
