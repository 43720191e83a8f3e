/*
 * Exposes drawable ids as public static int fields. Sixteen hold literal values and thirteen copy
 * R.drawable entries of this package when the class is initialised.
 */
package uk.co.alviro.creditcard.payments;

/**
 * Drawable resource ids.
 */
public abstract class DrawableIds {
  /**
   * Not final, so any code may reassign it, and callers read the current value rather than one
   * fixed when they were compiled.
   */
  public static int drawableId1 = 2131230983;

  public static int drawableId2 = 2131231008;

  public static int drawableId3 = 2131231009;

  public static int drawableId4 = 2131231016;

  public static int drawableId5 = 2131231022;

  public static int drawableId6 = 2131231033;

  public static int drawableId7 = 2131231058;

  public static int drawableId8 = 2131231063;

  public static int drawableId9 = 2131231065;

  public static int drawableId10 = 2131231066;

  public static int drawableId11 = 2131231067;

  public static int drawableId12 = 2131231089;

  public static int drawableId13 = 2131231099;

  public static int drawableId14 = 2131231157;

  public static int drawableId15 = 2131231170;

  public static int drawableId16 = 2131231178;

  // Images of the payment screens, by meaning.
  public static int currentBalanceErrorIcon = R.drawable.pay_current_balance_error_icon;
  /**
   * Each named field copies its R.drawable value once, at class initialisation, so a later change
   * to that source field is not seen here; names are kept in text order.
   */
  public static int declineErrorIcon = R.drawable.pay_decline_error_icon;
  public static int defaultErrorIcon = R.drawable.pay_default_error_icon;
  public static int genericCardLogo = R.drawable.pay_generic_card_logo;
  public static int learnMoreIcon = R.drawable.pay_learn_more_icon;
  public static int mastercardIcon = R.drawable.pay_mastercard_icon;
  public static int mastercardLogo = R.drawable.pay_mastercard_logo;
  public static int selectAmountIcon = R.drawable.pay_select_amount_icon;
  public static int successImage = R.drawable.pay_success_image;
  public static int tintedImage = R.drawable.pay_tinted_image;
  public static int unknownCardIcon = R.drawable.pay_unknown_card_icon;
  public static int visaIcon = R.drawable.pay_visa_icon;
  public static int visaLogo = R.drawable.pay_visa_logo;
}
