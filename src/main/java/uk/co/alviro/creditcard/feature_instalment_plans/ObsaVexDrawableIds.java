/*
 * Drawable resource ids for the ObsaVex screens: three fixed literals, then the active and
 * inactive plan icons and the cancel success and failure images read from R.
 */
package uk.co.alviro.creditcard.feature_instalment_plans;

public abstract class ObsaVexDrawableIds {
  public static int drawableOne = 2131231034;

  public static int drawableTwo = 2131231064;

  public static int drawableThree = 2131231149;

  public static int activePlanIcon = R.drawable.plan_active_plan_icon;

  public static int cancelFailure = R.drawable.plan_cancel_failure;

  public static int cancelSuccess = R.drawable.plan_cancel_success;

  public static int inactivePlanIcon = R.drawable.plan_inactive_plan_icon;
}
