/*
 * Static fields that are not final, so any code can reassign these layout ids at run time.
 */
package uk.co.alviro.feature_faster_payments;

/**
 * Layout resource ids of the pay online screens that have their own view binding.
 */
public abstract class FasterPaymentsLayout {
  public static int paymentDetails = R.layout.fp_choose_amount;

  public static int paymentHeader = R.layout.fp_activity_header;

  public static int paymentProgress = R.layout.fp_activity_result;
}
