package uk.co.alviro.creditcard.feature_welcome_portal;

/**
 * Public, non-final static ints. A, B and C hold consecutive values: 2131230887 to 2131230889.
 */
public abstract class WelcomePortalDrawableIds {
  public static int drawableIdA = 2131230887;

  public static int drawableIdB = 2131230888;

  public static int drawableIdC = 2131230889;

  public static int drawableIdD = 2131230984;

  public static int drawableIdE = 2131231018;

  public static int drawableIdF = 2131231019;

  public static int drawableIdG = 2131231468;
}
