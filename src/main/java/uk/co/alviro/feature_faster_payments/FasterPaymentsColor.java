/*
 * Holds three literal color ints, plus two fields that copy the fp_band background colors from
 * R.color at class initialisation.
 */
package uk.co.alviro.feature_faster_payments;

public abstract class FasterPaymentsColor {
  public static int colorA = 2131100724;

  public static int colorB = 2131100725;

  public static int colorC = 2131100807;

  // Colours of the direct debit notice.
  public static int fp_band_over_background = R.color.fp_band_over_background;
  public static int fp_band_within_background = R.color.fp_band_within_background;
}
