/*
 * Holds drawable resource ids as public static ints that are not final. Three are integer literals
 * and five are copied from R.drawable when the class is initialised.
 */
package uk.co.alviro.creditcard.direct_debit;

public abstract class DrawableResources {

  /**
   * The three literal ids below stay as written even if R.drawable is regenerated, unlike the
   * R-based fields that follow.
   */
  public static int drawableResIconA = 2131231015;

  public static int drawableResIconB = 2131231093;

  public static int drawableResIconC = 2131231143;

  // Images of the direct debit screens, by meaning.
  public static int drawableResFooterImage = R.drawable.dd_footer_image;
  public static int drawableResNoticeIcon = R.drawable.dd_notice_icon;
  public static int drawableResSuccessIcon = R.drawable.dd_success_icon;
  public static int guaranteeLogo = R.drawable.dd_guarantee_logo;
  public static int guarantee_icon = R.drawable.dd_guarantee_icon;
}
