/*
 * Dimension resource ids for the card name options screens as public static ints; dimenOne to
 * dimenSix are fixed literals, the rest are taken from this module's R class.
 */
package uk.co.alviro.creditcard.feature_card_name_options;

import uk.co.alviro.creditcard.feature_card_name_options.R;

public abstract class CardNameDimenIds {
  public static int dimenOne = 2131166240;

  public static int dimenTwo = 2131166241;

  public static int dimenThree = 2131166243;

  public static int dimenFour = 2131166244;

  public static int dimenFive = 2131166245;

  public static int dimenSix = 2131166246;

  /**
   * R-based ids like this one follow the module's resources, while the literals above keep their
   * values whatever the resources become.
   */
  public static int radioRowVerticalPadding = R.dimen.cards_name_radio_row_vertical_padding;

  public static int toolbarTitlePadding = R.dimen.cards_name_toolbar_title_padding;

  public static int screenPadding = R.dimen.cards_name_screen_padding;

  public static int statusCardTopPadding = R.dimen.cards_name_status_card_top_padding;

  public static int sectionSpacing = R.dimen.cards_name_section_spacing;

  public static int lineSpacing = R.dimen.cards_name_line_spacing;
}
