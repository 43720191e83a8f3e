/*
 * Holds four public non-final int fields set to fixed literal values, so any code can reassign
 * them.
 */
package uk.co.alviro.feature_faster_payments;

public abstract class FasterPaymentsAttr {
  public static int attrA = 2130772005;

  public static int attrB = 2130772006;

  public static int attrC = 2130772008;

  public static int attrD = 2130772009;
}
