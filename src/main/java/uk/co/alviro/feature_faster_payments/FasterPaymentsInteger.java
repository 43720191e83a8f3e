/*
 * Holds thirteen letter-named int fields with fixed literal values, and nine descriptive fields
 * that copy R.layout values when the class is initialised. No field is final, so a reassignment
 * anywhere changes what later readers get.
 */
package uk.co.alviro.feature_faster_payments;

public abstract class FasterPaymentsInteger {
  public static int integerA = 2131623967;

  public static int integerB = 2131623968;

  public static int integerC = 2131624068;

  public static int integerD = 2131624069;

  public static int integerE = 2131624075;

  public static int integerF = 2131624076;

  public static int integerG = 2131624077;

  public static int integerH = 2131624079;

  public static int integerI = 2131624080;

  public static int integerJ = 2131624081;

  public static int integerK = 2131624082;

  public static int integerL = 2131624084;

  public static int integerM = 2131624128;

  // Layouts of the pay online screens.
  public static int faster_payments_action = R.layout.fp_tech_issue;
  /**
   * faster_payments_amount reads fp_enter_amount and faster_payments_confirm reads
   * fp_confirm_payment. The names above and below differ from their layouts: action reads
   * fp_tech_issue, detail reads fp_payment_success and info reads fp_payment_failure.
   */
  public static int faster_payments_amount = R.layout.fp_enter_amount;
  public static int faster_payments_confirm = R.layout.fp_confirm_payment;
  public static int faster_payments_detail = R.layout.fp_payment_success;
  public static int faster_payments_info = R.layout.fp_payment_failure;
  public static int faster_payments_status = R.layout.fp_payment_status;
  public static int boosted_payment_info = R.layout.fp_boosted_payment_info;
  public static int requested_payment_info = R.layout.fp_requested_payment_info;
  /**
   * ddRequestedInfo reads the fp_contractual_minimum_info layout.
   */
  public static int ddRequestedInfo = R.layout.fp_contractual_minimum_info;
}
