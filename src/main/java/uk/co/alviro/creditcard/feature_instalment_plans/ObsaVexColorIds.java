/*
 * Color resource ids for the ObsaVex screens: three fixed literals plus the progress indicator,
 * progress track and title text colors read from R.
 */
package uk.co.alviro.creditcard.feature_instalment_plans;

public abstract class ObsaVexColorIds {
  public static int colorOne = 2131099787;

  public static int colorTwo = 2131099790;

  public static int colorThree = 2131100503;

  public static int progressIndicator = R.color.plan_progress_indicator;

  public static int progressTrack = R.color.plan_progress_track;

  public static int titleText = R.color.plan_title_text;
}
