package uk.co.alviro.creditcard.feature_instalment_plans;

/**
 * Drawable resource ids held in non-final statics; any caller can reassign them.
 */
public abstract class ObsaVexDrawableIds {
  public static int drawableOne = 2131231034;

  public static int drawableTwo = 2131231064;

  public static int drawableThree = 2131231149;

}
