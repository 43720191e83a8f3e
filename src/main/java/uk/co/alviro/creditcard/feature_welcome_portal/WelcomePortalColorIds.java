/*
 * Static int colour ids for the welcome portal. Twelve lettered fields hold integer literals, and
 * the named fields take their ids from the app-level uk.co.alviro.creditcard.R, not a
 * package-local R, when the class initializes. No field is final, so none is a compile-time
 * constant.
 */
package uk.co.alviro.creditcard.feature_welcome_portal;

public abstract class WelcomePortalColorIds {
  /**
   * colorIdA to colorIdL ascend from 2131099704 to 2131100856, and K and L are consecutive.
   */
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

  /**
   * background, screenBackground and screenBackgroundColor name three separate colour resources,
   * so swapping one for another changes which resource is read.
   */
  public static int background = uk.co.alviro.creditcard.R.color.welcome_background;

  public static int bodyText = uk.co.alviro.creditcard.R.color.welcome_body_text;

  public static int buttonTextColor = uk.co.alviro.creditcard.R.color.welcome_button_text_color;

  public static int collapsedBackgroundColor = uk.co.alviro.creditcard.R.color.welcome_collapsed_background_color;

  public static int expandedBackgroundColor = uk.co.alviro.creditcard.R.color.welcome_expanded_background_color;

  /**
   * Six fields keep the kf_ prefix as it stands, and each maps to a welcome_kf_ colour.
   */
  public static int kf_darkest_grey = uk.co.alviro.creditcard.R.color.welcome_kf_darkest_grey;

  public static int kf_error = uk.co.alviro.creditcard.R.color.welcome_kf_error;

  public static int kf_grey = uk.co.alviro.creditcard.R.color.welcome_kf_grey;

  public static int kf_lightest_grey = uk.co.alviro.creditcard.R.color.welcome_kf_lightest_grey;

  public static int kf_primary = uk.co.alviro.creditcard.R.color.welcome_kf_primary;

  public static int kf_view_dominated_background_bg_color = uk.co.alviro.creditcard.R.color.welcome_kf_view_dominated_background_bg_color;

  public static int linkText = uk.co.alviro.creditcard.R.color.welcome_link_text;

  public static int primaryText = uk.co.alviro.creditcard.R.color.welcome_primary_text;

  public static int screenBackground = uk.co.alviro.creditcard.R.color.welcome_screen_background;

  public static int screenBackgroundColor = uk.co.alviro.creditcard.R.color.welcome_screen_background_color;

  /**
   * text, text_result and text_subtitle use snake case, unlike bodyText or titleText, matching
   * their resource names after welcome_.
   */
  public static int text = uk.co.alviro.creditcard.R.color.welcome_text;

  public static int text_result = uk.co.alviro.creditcard.R.color.welcome_text_result;

  public static int text_subtitle = uk.co.alviro.creditcard.R.color.welcome_text_subtitle;

  public static int titleText = uk.co.alviro.creditcard.R.color.welcome_title_text;
}
