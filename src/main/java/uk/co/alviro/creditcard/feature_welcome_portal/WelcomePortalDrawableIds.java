/*
 * Static int drawable ids for the welcome portal: seven lettered integer literals, then named ids
 * taken from the app-level uk.co.alviro.creditcard.R when the class initializes.
 */
package uk.co.alviro.creditcard.feature_welcome_portal;

public abstract class WelcomePortalDrawableIds {
  /**
   * drawableIdA to C are consecutive, 2131230887 to 2131230889, and so are E and F.
   */
  public static int drawableIdA = 2131230887;

  public static int drawableIdB = 2131230888;

  public static int drawableIdC = 2131230889;

  public static int drawableIdD = 2131230984;

  public static int drawableIdE = 2131231018;

  public static int drawableIdF = 2131231019;

  public static int drawableIdG = 2131231468;

  /**
   * The plain, circle and no-circle brand_logo variants are three separate drawables.
   */
  public static int brand_logo = uk.co.alviro.creditcard.R.drawable.welcome_brand_logo;

  public static int brand_logo_circle = uk.co.alviro.creditcard.R.drawable.welcome_brand_logo_circle;

  public static int brand_logo_no_circle = uk.co.alviro.creditcard.R.drawable.welcome_brand_logo_no_circle;

  public static int headerImage = uk.co.alviro.creditcard.R.drawable.welcome_header_image;

  /**
   * ic_step_complete, ic_step_incomplete and ic_step_next name three distinct drawables.
   */
  public static int ic_step_complete = uk.co.alviro.creditcard.R.drawable.welcome_ic_step_complete;

  public static int ic_step_incomplete = uk.co.alviro.creditcard.R.drawable.welcome_ic_step_incomplete;

  public static int ic_step_next = uk.co.alviro.creditcard.R.drawable.welcome_ic_step_next;

  public static int setUpComplete = uk.co.alviro.creditcard.R.drawable.welcome_set_up_complete;

  public static int walletCardAdded = uk.co.alviro.creditcard.R.drawable.welcome_wallet_card_added;

  public static int walletCardNotAdded = uk.co.alviro.creditcard.R.drawable.welcome_wallet_card_not_added;
}
