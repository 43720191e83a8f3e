/*
 * Holds a single non-final public static int id, eightIdLowerA.
 */
package xd;

public abstract class ResourceIdsEight {
  public static int eightIdLowerA = 2131034141;
}
