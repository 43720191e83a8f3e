/*
 * Holds two mutable int attribute ids, read by field name.
 */
package uk.co.alviro.creditcard.payments;

/**
 * Attribute resource ids.
 */
public abstract class AttrIds {
  public static int attrId1 = 2130772005;

  public static int attrId2 = 2130772009;
}
