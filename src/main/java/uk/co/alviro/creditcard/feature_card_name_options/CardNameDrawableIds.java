/*
 * Drawable resource ids for the card name options screens: five fixed literals and one toolbar
 * icon id read from this module's R class.
 */
package uk.co.alviro.creditcard.feature_card_name_options;

import uk.co.alviro.creditcard.feature_card_name_options.R;

public abstract class CardNameDrawableIds {
  public static int drawableOne = 2131230875;

  public static int drawableTwo = 2131231031;

  public static int drawableThree = 2131231057;

  public static int drawableFour = 2131231062;

  public static int drawableFive = 2131231066;

  public static int toolbarIcon = R.drawable.cards_name_toolbar_icon;
}
