/*
 * Exposes colour ids as public static int fields. Nine hold literal values and nine copy R.color
 * entries of this package. None is final, so callers read the field's current value, not one fixed
 * when they were compiled.
 */
package uk.co.alviro.creditcard.payments;

/**
 * Color resource ids.
 */
public abstract class ColorIds {
  public static int colorId1 = 2131099787;

  public static int colorId2 = 2131099789;

  public static int colorId3 = 2131099898;

  public static int colorId4 = 2131099942;

  public static int colorId5 = 2131099949;

  public static int colorId6 = 2131099950;

  public static int colorId7 = 2131100827;

  public static int colorId8 = 2131100828;

  public static int colorId9 = 2131100854;

  // Colours of the payment screens, by meaning.
  public static int buttonBackground = R.color.pay_button_background;
  /**
   * R resolves to the class in this package, since it is used unqualified and without an import.
   */
  public static int buttonContent = R.color.pay_button_content;
  public static int currentBalanceErrorIconTint = R.color.pay_current_balance_error_icon_tint;
  public static int dialogButtonText = R.color.pay_dialog_button_text;
  public static int divider = R.color.pay_divider;
  public static int errorButtonText = R.color.pay_error_button_text;
  public static int labelText = R.color.pay_label_text;
  public static int progressIndicator = R.color.pay_progress_indicator;
  public static int progressIndicatorColor = R.color.pay_progress_indicator_color;
}
