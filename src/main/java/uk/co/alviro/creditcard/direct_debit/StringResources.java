/*
 * Holds string resource ids for the direct debit screens as public static ints, read by other code
 * as StringResources.name. The fields from stringResA to stringResSmallZ0 carry integer literals.
 * The named fields at the end copy their values from the generated R.string class when this class
 * is initialised. No field is final, so any code can reassign one, and every later read sees the
 * new id. DirectDebitDimens.getSpacingResId returns either stringResSmallY or stringResSmallY0, so
 * those two are also read through that method.
 */
package uk.co.alviro.creditcard.direct_debit;

/**
 * Abstract and holding only static fields, so no instance is needed to read any id.
 */
public abstract class StringResources {

  /**
   * Literal ids are fixed in this source. If the resource table is rebuilt with new ids, these
   * fields keep the old numbers, whereas the R.string fields further down follow R.
   */
  public static int stringResA = 2132083287;

  public static int stringResB = 2132083288;

  public static int stringResC = 2132083289;

  public static int stringResD = 2132083290;

  public static int stringResE = 2132083291;

  public static int stringResF = 2132083292;

  public static int stringResG = 2132083293;

  public static int stringResH = 2132083294;

  /**
   * From stringResI onward the values are not consecutive (stringResH and stringResI differ by 3),
   * so no id can be computed from a neighbour's id plus an offset.
   */
  public static int stringResI = 2132083297;

  public static int stringResJ = 2132083308;

  public static int stringResK = 2132083309;

  public static int stringResL = 2132083310;

  public static int stringResM = 2132083311;

  public static int stringResN = 2132083314;

  public static int stringResO = 2132083318;

  public static int stringResP = 2132083319;

  public static int stringResQ = 2132083320;

  public static int stringResR = 2132083321;

  public static int stringResS = 2132083333;

  public static int stringResT = 2132083334;

  public static int stringResU = 2132083336;

  public static int stringResV = 2132083338;

  public static int stringResW = 2132083340;

  public static int stringResX = 2132083342;

  public static int stringResY = 2132083343;

  public static int stringResZ = 2132083344;

  /**
   * The stringResSmall series holds lower values than the stringRes series above it. The fields
   * are grouped by name, not sorted by id.
   */
  public static int stringResSmallA = 2132082759;

  public static int stringResSmallB = 2132082760;

  public static int stringResSmallC = 2132082761;

  public static int stringResSmallD = 2132082762;

  public static int stringResSmallE = 2132082763;

  public static int stringResSmallF = 2132082764;

  public static int stringResSmallG = 2132082818;

  public static int stringResSmallH = 2132082819;

  public static int stringResSmallI = 2132082820;

  public static int stringResSmallJ = 2132082821;

  public static int stringResSmallK = 2132082822;

  public static int stringResSmallL = 2132082823;

  public static int stringResSmallM = 2132082824;

  public static int stringResSmallN = 2132082825;

  public static int stringResSmallO = 2132082826;

  public static int stringResSmallP = 2132082827;

  public static int stringResSmallQ = 2132082828;

  public static int stringResSmallR = 2132082897;

  public static int stringResSmallS = 2132083120;

  public static int stringResSmallT = 2132083121;

  public static int stringResSmallU = 2132083122;

  public static int stringResSmallV = 2132083123;

  public static int stringResSmallW = 2132083124;

  public static int stringResSmallX = 2132083272;

  /**
   * Returned by DirectDebitDimens.getSpacingResId when its flag is true, so reassigning this field
   * changes what that method returns on later calls.
   */
  public static int stringResSmallY = 2132083281;

  public static int stringResSmallZ = 2132083282;

  /**
   * stringResA0 to stringResH0 are separate fields from stringResA to stringResH. For example,
   * stringResA and stringResA0 hold different ids, so the trailing 0 matters when choosing one.
   */
  public static int stringResA0 = 2132084319;

  public static int stringResB0 = 2132084320;

  public static int stringResC0 = 2132084567;

  public static int stringResD0 = 2132084568;

  public static int stringResE0 = 2132084569;

  public static int stringResF0 = 2132084681;

  public static int stringResG0 = 2132084899;

  public static int stringResH0 = 2132084900;

  /**
   * Likewise, stringResSmallA0 and stringResSmallA hold different ids.
   */
  public static int stringResSmallA0 = 2132083345;

  public static int stringResSmallB0 = 2132083346;

  public static int stringResSmallC0 = 2132083347;

  public static int stringResSmallD0 = 2132083349;

  public static int stringResSmallE0 = 2132083357;

  public static int stringResSmallF0 = 2132083362;

  public static int stringResSmallG0 = 2132083363;

  public static int stringResSmallH0 = 2132083364;

  public static int stringResSmallI0 = 2132083366;

  public static int stringResSmallJ0 = 2132083367;

  public static int stringResSmallK0 = 2132083368;

  public static int stringResSmallL0 = 2132083369;

  public static int stringResSmallM0 = 2132083370;

  public static int stringResSmallN0 = 2132083371;

  public static int stringResSmallO0 = 2132083372;

  public static int stringResSmallP0 = 2132083373;

  public static int stringResSmallQ0 = 2132083374;

  public static int stringResSmallR0 = 2132083376;

  public static int stringResSmallS0 = 2132083472;

  public static int stringResSmallT0 = 2132083490;

  public static int stringResSmallU0 = 2132083623;

  public static int stringResSmallV0 = 2132083624;

  public static int stringResSmallW0 = 2132083625;

  public static int stringResSmallX0 = 2132083728;

  /**
   * Returned by DirectDebitDimens.getSpacingResId when its flag is false.
   */
  public static int stringResSmallY0 = 2132084188;

  public static int stringResSmallZ0 = 2132084318;

  // Strings of the direct debit screens, by meaning.
  public static int AccountDetails = R.string.dd_account_details;
  /**
   * Each named field takes its value from R.string once, when this class is initialised.
   * Reassigning one later changes only this field, not R.string.
   */
  public static int AccountDetailsFooter = R.string.dd_account_details_footer;
  public static int AccountNumberPlaceHolder = R.string.dd_account_number_place_holder;
  public static int AccountSortCodePlaceHolder = R.string.dd_account_sort_code_place_holder;
  public static int Close = R.string.dd_close;
  /**
   * Continue, continueButtonText, continueLabel, continueText, requestedPaymentContinue and
   * boosted_payment_continue each point at a different R.string name. Editing the text behind one
   * leaves the others unchanged.
   */
  public static int Continue = R.string.dd_continue;
  public static int Retry = R.string.dd_retry;
  public static int ServerError = R.string.dd_server_error;
  public static int ServiceNotAvailable = R.string.dd_service_not_available;
  public static int SetUpDirectDebit = R.string.dd_set_up_direct_debit;
  public static int SortCode = R.string.dd_sort_code;
  public static int accountHolderName = R.string.dd_account_holder_name;
  public static int accountNumber = R.string.dd_account_number;
  public static int accountNumberLabel = R.string.dd_account_number_label;
  public static int amountText = R.string.dd_amount_text;
  public static int bodyText = R.string.dd_body_text;
  public static int boostedBody = R.string.dd_boosted_body;
  public static int boostedFooter = R.string.dd_boosted_footer;
  public static int boostedIntro = R.string.dd_boosted_intro;
  public static int boostedOptionSubtitle = R.string.dd_boosted_option_subtitle;
  public static int boostedOptionTitle = R.string.dd_boosted_option_title;
  public static int boostedTitle = R.string.dd_boosted_title;
  /**
   * These fields use underscores while their neighbours use camel case. Callers must use each name
   * exactly as declared, for example boosted_payment_title beside boostedTitle.
   */
  public static int boosted_payment_body = R.string.dd_boosted_payment_body;
  public static int boosted_payment_consent = R.string.dd_boosted_payment_consent;
  public static int boosted_payment_continue = R.string.dd_boosted_payment_continue;
  public static int boosted_payment_learn_more = R.string.dd_boosted_payment_learn_more;
  public static int boosted_payment_title = R.string.dd_boosted_payment_title;
  public static int boosted_payment_toolbar_title = R.string.dd_boosted_payment_toolbar_title;
  public static int confirmDetailsDescriptionFirstLine = R.string.dd_confirm_details_description_first_line;
  public static int confirmDetailsDescriptionSecondLine = R.string.dd_confirm_details_description_second_line;
  public static int confirmDetailsDescriptionThirdLine = R.string.dd_confirm_details_description_third_line;
  public static int confirmDetailsTitle = R.string.dd_confirm_details_title;
  public static int confirmDetailsToolbarTitle = R.string.dd_confirm_details_toolbar_title;
  public static int consentText = R.string.dd_consent_text;
  public static int continueButtonText = R.string.dd_continue_button_text;
  public static int continueLabel = R.string.dd_continue_label;
  public static int continueText = R.string.dd_continue_text;
  public static int contractualMinBody = R.string.dd_contractual_min_body;
  public static int contractualMinDetails = R.string.dd_contractual_min_details;
  public static int contractualMinFooter = R.string.dd_contractual_min_footer;
  public static int contractualMinIntro = R.string.dd_contractual_min_intro;
  public static int contractualMinTitle = R.string.dd_contractual_min_title;
  public static int contractualMinimumInfo = R.string.dd_contractual_minimum_info;
  public static int contractualMinimumLearnMore = R.string.dd_contractual_minimum_learn_more;
  public static int customerNameLabel = R.string.dd_customer_name_label;
  public static int defaultErrorConfirmButton = R.string.dd_default_error_confirm_button;
  public static int defaultErrorDismissButton = R.string.dd_default_error_dismiss_button;
  /**
   * The default error, errorDialog and invalidBankDetails groups, plus ServerError and
   * ServiceNotAvailable, all point at different R.string names. Choosing between them picks
   * different texts.
   */
  public static int defaultErrorMessage = R.string.dd_default_error_message;
  public static int defaultErrorTitle = R.string.dd_default_error_title;
  public static int dialogNegativeButtonText = R.string.dd_dialog_negative_button_text;
  public static int dialogPositiveButtonText = R.string.dd_dialog_positive_button_text;
  public static int directDebitTypeLabel = R.string.dd_direct_debit_type_label;
  public static int errorDialogMessage = R.string.dd_error_dialog_message;
  public static int errorDialogTitle = R.string.dd_error_dialog_title;
  public static int firstTablePriLhsText = R.string.dd_first_table_pri_lhs_text;
  public static int firstTablePriRhsText = R.string.dd_first_table_pri_rhs_text;
  public static int firstTableSecLhsText = R.string.dd_first_table_sec_lhs_text;
  public static int firstTableSecRhsText = R.string.dd_first_table_sec_rhs_text;
  public static int fixedOptionSubtitle = R.string.dd_fixed_option_subtitle;
  public static int fixedOptionTitle = R.string.dd_fixed_option_title;
  public static int footerText = R.string.dd_footer_text;
  public static int footnoteBody = R.string.dd_footnote_body;
  public static int footnoteBrandNotice = R.string.dd_footnote_brand_notice;
  public static int footnoteTitle = R.string.dd_footnote_title;
  public static int guaranteeMessage = R.string.dd_guarantee_message;
  public static int guaranteeTitle = R.string.dd_guarantee_title;
  public static int guarantee_icon_description = R.string.dd_guarantee_icon_description;
  public static int guarantee_text = R.string.dd_guarantee_text;
  public static int invalidBankDetailsButton = R.string.dd_invalid_bank_details_button;
  public static int invalidBankDetailsMessage = R.string.dd_invalid_bank_details_message;
  public static int invalidBankDetailsTitle = R.string.dd_invalid_bank_details_title;
  public static int recommendedText = R.string.dd_recommended_text;
  public static int requestedOptionSubtitle = R.string.dd_requested_option_subtitle;
  public static int requestedOptionTitle = R.string.dd_requested_option_title;
  public static int requestedPaymentConsent = R.string.dd_requested_payment_consent;
  public static int requestedPaymentContinue = R.string.dd_requested_payment_continue;
  public static int requestedPaymentParagraphOne = R.string.dd_requested_payment_paragraph_one;
  public static int requestedPaymentParagraphThree = R.string.dd_requested_payment_paragraph_three;
  public static int requestedPaymentParagraphTwo = R.string.dd_requested_payment_paragraph_two;
  public static int requestedPaymentTitle = R.string.dd_requested_payment_title;
  public static int sampleDdTypeTitle = R.string.dd_sample_dd_type_title;
  public static int secondTablePriLhsText = R.string.dd_second_table_pri_lhs_text;
  public static int secondTablePriRhsText = R.string.dd_second_table_pri_rhs_text;
  public static int secondTableSecLhsText = R.string.dd_second_table_sec_lhs_text;
  public static int secondTableSecRhsText = R.string.dd_second_table_sec_rhs_text;
  public static int setupHeading = R.string.dd_setup_heading;
  public static int setupSubheading = R.string.dd_setup_subheading;
  public static int setupToolbarTitle = R.string.dd_setup_toolbar_title;
  public static int sortCodeLabel = R.string.dd_sort_code_label;
  public static int statementOptionSubtitle = R.string.dd_statement_option_subtitle;
  public static int statementOptionTitle = R.string.dd_statement_option_title;
  /**
   * Despite the stringRes prefix, these fields take their ids from R.string, unlike the literal
   * stringResA-style fields above.
   */
  public static int stringResFooterImageDescription = R.string.dd_string_res_footer_image_description;
  public static int stringResNoticeBody = R.string.dd_string_res_notice_body;
  public static int stringResNoticeDetail = R.string.dd_string_res_notice_detail;
  public static int stringResNoticeHighlight = R.string.dd_string_res_notice_highlight;
  public static int stringResNoticeIconDescription = R.string.dd_string_res_notice_icon_description;
  public static int stringResNoticeTitle = R.string.dd_string_res_notice_title;
  public static int stringResRecommendedBody = R.string.dd_string_res_recommended_body;
  public static int stringResRecommendedSubtitle = R.string.dd_string_res_recommended_subtitle;
  public static int stringResRecommendedTitle = R.string.dd_string_res_recommended_title;
  public static int stringResSuccessBody = R.string.dd_string_res_success_body;
  public static int stringResSuccessIconDescription = R.string.dd_string_res_success_icon_description;
  public static int stringResSuccessTitle = R.string.dd_string_res_success_title;
  public static int toolbarTitle = R.string.dd_toolbar_title;
}
