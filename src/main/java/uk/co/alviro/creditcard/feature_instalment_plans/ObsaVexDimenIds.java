/*
 * Dimension resource ids for the ObsaVex screens: three fixed literals and two item padding ids
 * read from R.
 */
package uk.co.alviro.creditcard.feature_instalment_plans;

public abstract class ObsaVexDimenIds {
  public static int dimenOne = 2131165897;

  public static int dimenTwo = 2131166240;

  public static int dimenThree = 2131166242;

  public static int itemPadding = R.dimen.plan_item_padding;

  public static int itemTopPadding = R.dimen.plan_item_top_padding;
}
