/*
 * Holds five literal drawable ints, plus two fields that copy the fp_band over and within icons
 * from R.drawable at class initialisation. None of the fields is final.
 */
package uk.co.alviro.feature_faster_payments;

public abstract class FasterPaymentsDrawable {
  public static int drawableA = 2131230978;

  public static int drawableB = 2131231088;

  public static int drawableC = 2131231138;

  public static int drawableD = 2131231139;

  public static int drawableE = 2131231180;

  // Icons of the direct debit notice.
  public static int ic_fp_band_over = R.drawable.ic_fp_band_over;
  public static int ic_fp_band_within = R.drawable.ic_fp_band_within;
}
