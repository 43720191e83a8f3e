/*
 * Holds one id whose value falls between sixIdLowerE0 and sixIdLowerF0.
 */
package xd;

public abstract class ResourceIdsFourteen {
  public static int fourteenIdLowerA = 2132084020;
}
