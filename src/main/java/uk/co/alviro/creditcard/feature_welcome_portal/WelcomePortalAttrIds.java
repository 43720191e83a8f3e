/*
 * Two static int attribute ids, each held as an integer literal.
 */
package uk.co.alviro.creditcard.feature_welcome_portal;

public abstract class WelcomePortalAttrIds {
  public static int attrIdA = 2130772006;

  public static int attrIdB = 2130772008;
}
