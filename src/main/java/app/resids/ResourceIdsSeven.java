/*
 * Holds two public static int ids whose values differ by three.
 */
package app.resids;

public abstract class ResourceIdsSeven {
  public static int sevenIdLowerA = 2132148598;

  public static int sevenIdLowerB = 2132148601;
}
