/*
 * Static int string-resource ids for the transactions package, set in two ways. Fields named
 * stringId plus a letter hold integer literals, while the descriptively named ones take their ids
 * from this package's R.string when the class initializes. No field is final, so none is a
 * compile-time constant: none can serve as a switch case label, and any code can reassign one at
 * run time. The class has no methods, so callers read the fields directly.
 */
package uk.co.alviro.creditcard.feature_transactions;

public abstract class TransactionsStringIds {
  /**
   * The upper-case-lettered literals run A to Z in ascending order, from 2132083406 to 2132083845,
   * so a value inserted in order keeps gaps and duplicates easy to spot.
   */
  public static int stringIdA = 2132083406;

  public static int stringIdB = 2132083407;

  public static int stringIdC = 2132083452;

  /**
   * Same value as WelcomePortalStringIds.stringIdLowerA, but the two fields are independent, so
   * changing one leaves the other as it is.
   */
  public static int stringIdD = 2132083456;

  public static int stringIdE = 2132083473;

  public static int stringIdF = 2132083488;

  /**
   * Same value as WelcomePortalStringIds.stringIdLowerD, held separately in the same way.
   */
  public static int stringIdG = 2132083490;

  public static int stringIdH = 2132083521;

  public static int stringIdI = 2132083524;

  public static int stringIdJ = 2132083693;

  public static int stringIdK = 2132083695;

  public static int stringIdL = 2132083723;

  public static int stringIdM = 2132083740;

  public static int stringIdN = 2132083748;

  public static int stringIdO = 2132083765;

  public static int stringIdP = 2132083780;

  public static int stringIdQ = 2132083783;

  public static int stringIdR = 2132083785;

  public static int stringIdS = 2132083790;

  public static int stringIdT = 2132083813;

  public static int stringIdU = 2132083828;

  public static int stringIdV = 2132083839;

  /**
   * stringIdV, W and X are consecutive, 2132083839 to 2132083841, and so are Y and Z.
   */
  public static int stringIdW = 2132083840;

  public static int stringIdX = 2132083841;

  public static int stringIdY = 2132083844;

  public static int stringIdZ = 2132083845;

  /**
   * Each of stringIdLowerA to U has a partner with a 0 suffix, while V to Z have none. The plain
   * ones ascend from 2132082718 to 2132083405, all below stringIdA, and the 0-suffixed ones ascend
   * from 2132083848, all above stringIdZ.
   */
  public static int stringIdLowerA = 2132082718;

  /**
   * The code derives neither partner from the other: stringIdLowerA is 2132082718 and
   * stringIdLowerA0 is 2132083848, so each must be edited on its own.
   */
  public static int stringIdLowerA0 = 2132083848;

  public static int stringIdLowerB = 2132082719;

  public static int stringIdLowerB0 = 2132083854;

  /**
   * stringIdLowerC through stringIdLowerK take consecutive values, 2132082724 to 2132082732, just
   * as A and B are 2132082718 and 2132082719.
   */
  public static int stringIdLowerC = 2132082724;

  public static int stringIdLowerC0 = 2132083856;

  public static int stringIdLowerD = 2132082725;

  /**
   * Same value as WelcomePortalStringIds.stringIdLowerI, but held separately.
   */
  public static int stringIdLowerD0 = 2132084323;

  public static int stringIdLowerE = 2132082726;

  public static int stringIdLowerE0 = 2132084560;

  public static int stringIdLowerF = 2132082727;

  public static int stringIdLowerF0 = 2132084673;

  public static int stringIdLowerG = 2132082728;

  public static int stringIdLowerG0 = 2132084791;

  public static int stringIdLowerH = 2132082729;

  /**
   * stringIdLowerH0 through stringIdLowerM0 are consecutive, 2132084793 to 2132084798.
   */
  public static int stringIdLowerH0 = 2132084793;

  public static int stringIdLowerI = 2132082730;

  public static int stringIdLowerI0 = 2132084794;

  public static int stringIdLowerJ = 2132082731;

  public static int stringIdLowerJ0 = 2132084795;

  public static int stringIdLowerK = 2132082732;

  public static int stringIdLowerK0 = 2132084796;

  public static int stringIdLowerL = 2132082741;

  public static int stringIdLowerL0 = 2132084797;

  public static int stringIdLowerM = 2132082879;

  public static int stringIdLowerM0 = 2132084798;

  public static int stringIdLowerN = 2132082897;

  public static int stringIdLowerN0 = 2132084800;

  public static int stringIdLowerO = 2132082911;

  public static int stringIdLowerO0 = 2132084801;

  public static int stringIdLowerP = 2132082913;

  public static int stringIdLowerP0 = 2132084802;

  public static int stringIdLowerQ = 2132082914;

  public static int stringIdLowerQ0 = 2132084803;

  public static int stringIdLowerR = 2132083000;

  public static int stringIdLowerR0 = 2132084804;

  public static int stringIdLowerS = 2132083053;

  public static int stringIdLowerS0 = 2132084806;

  public static int stringIdLowerT = 2132083084;

  public static int stringIdLowerT0 = 2132084808;

  public static int stringIdLowerU = 2132083100;

  /**
   * At 2132084917 this is the largest literal in the class, far above stringIdLowerT0 at
   * 2132084808.
   */
  public static int stringIdLowerU0 = 2132084917;

  public static int stringIdLowerV = 2132083103;

  public static int stringIdLowerW = 2132083115;

  /**
   * stringIdLowerX, Y and Z are consecutive, 2132083403 to 2132083405, so the plain lower-case run
   * ends one below stringIdA at 2132083406.
   */
  public static int stringIdLowerX = 2132083403;

  public static int stringIdLowerY = 2132083404;

  public static int stringIdLowerZ = 2132083405;

  /**
   * From here on each field takes its id from R.string, so its value follows the resource table
   * rather than a typed literal. DISPUTE_WEBVIEW_TITLE has constant-style capitals but can be
   * reassigned like every other field.
   */
  public static int DISPUTE_WEBVIEW_TITLE = R.string.tx_dispute_webview_title;

  public static int amountLabel = R.string.tx_amount_label;

  /**
   * The four carbonCalculatorDialog fields (message, right button, right icon button and title)
   * have the same shape as the six leavingAppDialog fields, which add confirm and dismiss.
   */
  public static int carbonCalculatorDialogMessage = R.string.tx_carbon_calculator_dialog_message;

  public static int carbonCalculatorDialogRightButton = R.string.tx_carbon_calculator_dialog_right_button;

  public static int carbonCalculatorDialogRightIconButton = R.string.tx_carbon_calculator_dialog_right_icon_button;

  public static int carbonCalculatorDialogTitle = R.string.tx_carbon_calculator_dialog_title;

  public static int carbonEmissionsLabel = R.string.tx_carbon_emissions_label;

  public static int carbonEmissionsTitle = R.string.tx_carbon_emissions_title;

  public static int carbonEmissionsValue = R.string.tx_carbon_emissions_value;

  public static int carbonFootprintAmount = R.string.tx_carbon_footprint_amount;

  /**
   * Five fields share the carbonInfo prefix: a click label, plus dialog confirm, dismiss, message
   * and title.
   */
  public static int carbonInfoClickLabel = R.string.tx_carbon_info_click_label;

  public static int carbonInfoDialogConfirm = R.string.tx_carbon_info_dialog_confirm;

  public static int carbonInfoDialogDismiss = R.string.tx_carbon_info_dialog_dismiss;

  public static int carbonInfoDialogMessage = R.string.tx_carbon_info_dialog_message;

  public static int carbonInfoDialogTitle = R.string.tx_carbon_info_dialog_title;

  public static int cardNumberLabel = R.string.tx_card_number_label;

  public static int categoryIconDescription = R.string.tx_category_icon_description;

  public static int categoryLabel = R.string.tx_category_label;

  public static int connectionErrorMessage = R.string.tx_connection_error_message;

  public static int contactUs = R.string.tx_contact_us;

  public static int descriptionLabel = R.string.tx_description_label;

  public static int dialogOk = R.string.tx_dialog_ok;

  /**
   * Dispute ids are spread over the disputeHelp, disputeInfo, disputeTransactionTitle,
   * raiseDispute and transactionDisputeTitle names, plus DISPUTE_WEBVIEW_TITLE above, and each
   * names its own R.string entry.
   */
  public static int disputeHelpBody = R.string.tx_dispute_help_body;

  public static int disputeHelpTitle = R.string.tx_dispute_help_title;

  public static int disputeInfoBody = R.string.tx_dispute_info_body;

  public static int disputeInfoTitle = R.string.tx_dispute_info_title;

  public static int disputeTransactionTitle = R.string.tx_dispute_transaction_title;

  public static int dontRecogniseTransaction = R.string.tx_dont_recognise_transaction;

  public static int dontRecogniseTransactionClickLabel = R.string.tx_dont_recognise_transaction_click_label;

  public static int emptyTransactionsMessage = R.string.tx_empty_transactions_message;

  /**
   * Six errorDialog fields: two numbered buttons, cancel, info, message and title.
   */
  public static int errorDialogButton1 = R.string.tx_error_dialog_button1;

  public static int errorDialogButton2 = R.string.tx_error_dialog_button2;

  public static int errorDialogCancel = R.string.tx_error_dialog_cancel;

  public static int errorDialogInfo = R.string.tx_error_dialog_info;

  public static int errorDialogMessage = R.string.tx_error_dialog_message;

  public static int errorDialogTitle = R.string.tx_error_dialog_title;

  public static int feeButtonClickLabel = R.string.tx_fee_button_click_label;

  public static int feeButtonText = R.string.tx_fee_button_text;

  public static int generalErrorMessage = R.string.tx_general_error_message;

  public static int getHelp = R.string.tx_get_help;

  public static int getHelpImageDescription = R.string.tx_get_help_image_description;

  public static int helpAndSupport = R.string.tx_help_and_support;

  public static int leavingAppDialogConfirm = R.string.tx_leaving_app_dialog_confirm;

  public static int leavingAppDialogDismiss = R.string.tx_leaving_app_dialog_dismiss;

  public static int leavingAppDialogMessage = R.string.tx_leaving_app_dialog_message;

  public static int leavingAppDialogRightButton = R.string.tx_leaving_app_dialog_right_button;

  public static int leavingAppDialogRightIconButton = R.string.tx_leaving_app_dialog_right_icon_button;

  public static int leavingAppDialogTitle = R.string.tx_leaving_app_dialog_title;

  public static int makePaymentActionDescription = R.string.tx_make_payment_action_description;

  public static int makePaymentTitle = R.string.tx_make_payment_title;

  /**
   * Holds the id of a string resource, not the URL text, so it must be resolved through Resources
   * before use.
   */
  public static int mapLocationUrl = R.string.tx_map_location_url;

  public static int mapsUnavailableMessage = R.string.tx_maps_unavailable_message;

  public static int mapsUnavailableTitle = R.string.tx_maps_unavailable_title;

  public static int merchantLogoContentDescription = R.string.tx_merchant_logo_content_description;

  public static int merchantUrlClickLabel = R.string.tx_merchant_url_click_label;

  public static int merchantWebsiteTitle = R.string.tx_merchant_website_title;

  public static int noTransactionsMessage = R.string.tx_no_transactions_message;

  public static int offerLabel = R.string.tx_offer_label;

  public static int pendingHeader = R.string.tx_pending_header;

  public static int pendingTransactionNote = R.string.tx_pending_transaction_note;

  public static int postDateLabel = R.string.tx_post_date_label;

  public static int raiseDisputeButton = R.string.tx_raise_dispute_button;

  public static int raiseDisputeClickLabel = R.string.tx_raise_dispute_click_label;

  /**
   * The accessibility, label and voice-over ids for the reference number are three separate
   * resources, so their texts can differ.
   */
  public static int referenceNumberAccessibility = R.string.tx_reference_number_accessibility;

  public static int referenceNumberLabel = R.string.tx_reference_number_label;

  public static int referenceNumberVoiceOver = R.string.tx_reference_number_voice_over;

  public static int statementPeriod = R.string.tx_statement_period;

  public static int statementsTabTitle = R.string.tx_statements_tab_title;

  public static int today = R.string.tx_today;

  public static int toolbarIconDescription = R.string.tx_toolbar_icon_description;

  public static int totalHeader = R.string.tx_total_header;

  public static int totalTitle = R.string.tx_total_title;

  public static int transactionDisputeTitle = R.string.tx_transaction_dispute_title;

  public static int transactionsTabTitle = R.string.tx_transactions_tab_title;

  public static int viewAll = R.string.tx_view_all;

  public static int viewReceiptActionDescription = R.string.tx_view_receipt_action_description;

  public static int viewReceiptTitle = R.string.tx_view_receipt_title;

  public static int webviewTitle = R.string.tx_webview_title;

  public static int yesterday = R.string.tx_yesterday;
}
