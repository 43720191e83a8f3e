package uk.co.alviro.creditcard.feature_welcome_portal;

/**
 * Public, non-final static ints that any caller can reassign. Fields are ordered by name, and the
 * values rise with them.
 */
public abstract class WelcomePortalColorIds {
  public static int colorIdA = 2131099704;

  public static int colorIdB = 2131099712;

  public static int colorIdC = 2131099787;

  public static int colorIdD = 2131099852;

  public static int colorIdE = 2131099949;

  public static int colorIdF = 2131100666;

  public static int colorIdG = 2131100805;

  public static int colorIdH = 2131100822;

  public static int colorIdI = 2131100825;

  public static int colorIdJ = 2131100846;

  public static int colorIdK = 2131100855;

  public static int colorIdL = 2131100856;
}
