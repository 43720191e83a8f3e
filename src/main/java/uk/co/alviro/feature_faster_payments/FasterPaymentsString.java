/*
 * Holds string ids for the faster payments screens: thirty letter-named fields with fixed literal
 * values and twenty-two descriptive fields that copy R.string values when the class is
 * initialised. No field is final.
 */
package uk.co.alviro.feature_faster_payments;

public abstract class FasterPaymentsString {
  public static int stringA = 2132082897;

  public static int stringB = 2132082988;

  public static int stringC = 2132083286;

  public static int stringD = 2132083361;

  public static int stringE = 2132083537;

  public static int stringF = 2132083538;

  public static int stringG = 2132083539;

  public static int stringH = 2132083542;

  public static int stringI = 2132083543;

  public static int stringJ = 2132083553;

  public static int stringK = 2132083554;

  public static int stringL = 2132083556;

  public static int stringM = 2132083557;

  public static int stringN = 2132083558;

  public static int stringO = 2132083562;

  public static int stringP = 2132083563;

  public static int stringQ = 2132083565;

  public static int stringR = 2132083569;

  public static int stringS = 2132083570;

  public static int stringT = 2132083572;

  public static int stringU = 2132083573;

  public static int stringV = 2132083577;

  public static int stringW = 2132083578;

  public static int stringX = 2132083588;

  public static int stringY = 2132083589;

  public static int stringZ = 2132083695;

  public static int stringUpperA = 2132083785;

  public static int stringUpperB = 2132083791;

  public static int stringUpperC = 2132083848;

  public static int stringUpperD = 2132084892;

  // Strings of the pay online screens, by meaning.
  public static int contractualAmountMessage = R.string.fp_contractual_amount_message;
  /**
   * contractualAmountMessage and otherAmountMessage are camel-case names over
   * fp_contractual_amount_message and fp_other_amount_message.
   */
  public static int otherAmountMessage = R.string.fp_other_amount_message;
  /**
   * The dd_ titles and the payment_success_ strings keep their R names without an fp_ prefix.
   */
  public static int dd_boosted_info_title = R.string.dd_boosted_info_title;
  public static int dd_requested_info_title = R.string.dd_requested_info_title;
  public static int fp_band_over_title = R.string.fp_band_over_title;
  public static int fp_band_within_subtitle = R.string.fp_band_within_subtitle;
  public static int fp_band_within_title = R.string.fp_band_within_title;
  /**
   * fp_current_balance_info, fp_statement_info and fp_requested_info each have a _pd36 variant
   * next to them; fp_boosted_info has no variant.
   */
  public static int fp_boosted_info = R.string.fp_boosted_info;
  public static int fp_current_balance_info = R.string.fp_current_balance_info;
  public static int fp_current_balance_info_pd36 = R.string.fp_current_balance_info_pd36;
  public static int fp_statement_info = R.string.fp_statement_info;
  public static int fp_statement_info_pd36 = R.string.fp_statement_info_pd36;
  public static int fp_requested_info = R.string.fp_requested_info;
  public static int fp_requested_info_pd36 = R.string.fp_requested_info_pd36;
  /**
   * The four fp_error_ strings give a title, a message, a retry label and a cancel label.
   */
  public static int fp_error_cancel = R.string.fp_error_cancel;
  public static int fp_error_message = R.string.fp_error_message;
  public static int fp_error_retry = R.string.fp_error_retry;
  public static int fp_error_title = R.string.fp_error_title;
  public static int payment_success_amount = R.string.payment_success_amount;
  public static int payment_success_reference = R.string.payment_success_reference;
  public static int fp_checking_title = R.string.fp_checking_title;
  public static int fp_checking_subtitle = R.string.fp_checking_subtitle;
}
