/*
 * Color resource ids for the card name options screens, held in public static ints: five are fixed
 * literals and two come from this module's R class.
 */
package uk.co.alviro.creditcard.feature_card_name_options;

import uk.co.alviro.creditcard.feature_card_name_options.R;

public abstract class CardNameColorIds {
  public static int colorOne = 2131099712;

  public static int colorTwo = 2131099787;

  public static int colorThree = 2131099945;

  public static int colorFour = 2131099975;

  public static int colorFive = 2131100855;

  public static int radioButtonSelected = R.color.cards_name_radio_button_selected;

  public static int divider = R.color.cards_name_divider;
}
