/*
 * String resource ids for the ObsaVex instalment plan screens as public static ints. The stringCap
 * and string fields are fixed literals; from activePlansTitle on, each field is read from a plan_
 * resource in R, covering plan lists, cancel success and failure, skip, and error dialog texts.
 */
package uk.co.alviro.creditcard.feature_instalment_plans;

public abstract class ObsaVexStringIds {
  /**
   * Literal ids keep these values when resources change; only the R-based fields below follow the
   * resource table.
   */
  public static int stringCapA = 2132083488;

  public static int stringCapB = 2132083489;

  public static int stringCapC = 2132083604;

  public static int stringCapD = 2132083646;

  public static int stringCapE = 2132083678;

  public static int stringCapF = 2132083696;

  public static int stringCapG = 2132083697;

  public static int stringCapH = 2132083706;

  public static int stringCapI = 2132083755;

  public static int stringCapJ = 2132083771;

  public static int stringCapK = 2132083802;

  public static int stringCapL = 2132083808;

  public static int stringCapM = 2132083818;

  public static int stringCapN = 2132083835;

  public static int stringCapO = 2132083848;

  public static int stringCapP = 2132083863;

  public static int stringCapQ = 2132084197;

  public static int stringCapR = 2132084307;

  public static int stringCapS = 2132084526;

  public static int stringCapT = 2132084757;

  public static int stringCapU = 2132084766;

  public static int stringCapV = 2132084771;

  /**
   * Another set of literal ids, used by name as they stand.
   */
  public static int stringA = 2132082737;

  public static int stringB = 2132082738;

  public static int stringC = 2132082739;

  public static int stringD = 2132082740;

  public static int stringE = 2132082741;

  public static int stringF = 2132082742;

  public static int stringG = 2132082743;

  public static int stringH = 2132082744;

  public static int stringI = 2132082745;

  public static int stringJ = 2132082746;

  public static int stringK = 2132082747;

  public static int stringL = 2132082748;

  public static int stringM = 2132082749;

  public static int stringN = 2132082750;

  public static int stringO = 2132082751;

  public static int stringP = 2132082898;

  public static int stringQ = 2132082899;

  public static int stringR = 2132082900;

  public static int stringS = 2132082901;

  public static int stringT = 2132082902;

  public static int stringU = 2132082903;

  public static int stringV = 2132082904;

  public static int stringW = 2132082905;

  public static int stringX = 2132082906;

  public static int stringY = 2132082907;

  public static int stringZ = 2132082908;

  /**
   * Non-final, so assigning any of these changes the id for every later reader.
   */
  public static int activePlansTitle = R.string.plan_active_plans_title;

  public static int backClickLabel = R.string.plan_back_click_label;

  public static int backText = R.string.plan_back_text;

  public static int cancelFailureBody = R.string.plan_cancel_failure_body;

  public static int cancelFailureButton = R.string.plan_cancel_failure_button;

  /**
   * Cancel failure and cancel success each have a title, body, button and finish click label id,
   * in matching groups.
   */
  public static int cancelFailureFinishClickLabel = R.string.plan_cancel_failure_finish_click_label;

  public static int cancelFailureTitle = R.string.plan_cancel_failure_title;

  public static int cancelSuccessBody = R.string.plan_cancel_success_body;

  public static int cancelSuccessButton = R.string.plan_cancel_success_button;

  public static int cancelSuccessFinishClickLabel = R.string.plan_cancel_success_finish_click_label;

  public static int cancelSuccessTitle = R.string.plan_cancel_success_title;

  public static int cancelledPlansTitle = R.string.plan_cancelled_plans_title;

  public static int completedPlansTitle = R.string.plan_completed_plans_title;

  public static int confirmButtonText = R.string.plan_confirm_button_text;

  public static int description = R.string.plan_description;

  public static int monthlyPaymentsForTerm = R.string.plan_monthly_payments_for_term;

  public static int otherPlansTitle = R.string.plan_other_plans_title;

  public static int planDetailItemTalkBack = R.string.plan_plan_detail_item_talk_back;

  public static int planSummary = R.string.plan_plan_summary;

  /**
   * The field name leaves out the list part of plan_purchase_amount_list_label;
   * remainingBalanceLabel does the same with its resource.
   */
  public static int purchaseAmountLabel = R.string.plan_purchase_amount_list_label;

  public static int remainingBalanceLabel = R.string.plan_remaining_balance_list_label;

  public static int skipForNow = R.string.plan_skip_for_now;

  public static int skipForNowClickLabel = R.string.plan_skip_for_now_click_label;

  public static int subtitle = R.string.plan_subtitle;

  public static int title = R.string.plan_title;

  /**
   * The three error dialog ids, for message, retry and title, come last.
   */
  public static int errorDialogMessage = R.string.plan_error_dialog_message;

  public static int errorDialogRetry = R.string.plan_error_dialog_retry;

  public static int errorDialogTitle = R.string.plan_error_dialog_title;
}
