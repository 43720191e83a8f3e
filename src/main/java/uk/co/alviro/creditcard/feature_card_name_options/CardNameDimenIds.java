package uk.co.alviro.creditcard.feature_card_name_options;

/**
 * Non-final resource ids; dimenOne and dimenTwo are adjacent (2131166240, 2131166241), then
 * 2131166242 is skipped.
 */
public abstract class CardNameDimenIds {
  public static int dimenOne = 2131166240;

  public static int dimenTwo = 2131166241;

  public static int dimenThree = 2131166243;

  public static int dimenFour = 2131166244;

  public static int dimenFive = 2131166245;

  public static int dimenSix = 2131166246;

}
