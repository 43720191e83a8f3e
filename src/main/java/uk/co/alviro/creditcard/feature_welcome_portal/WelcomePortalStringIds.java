/*
 * Static int string ids for the welcome portal. The lettered fields hold integer literals, and
 * three of them equal literals in TransactionsStringIds. The named fields take their ids from the
 * app-level uk.co.alviro.creditcard.R.string when the class initializes. No field is final, so
 * none is a compile-time constant usable as a switch case label.
 */
package uk.co.alviro.creditcard.feature_welcome_portal;

public abstract class WelcomePortalStringIds {
  public static int stringIdA = 2132084957;

  public static int stringIdB = 2132084958;

  public static int stringIdC = 2132084959;

  public static int stringIdD = 2132084960;

  public static int stringIdE = 2132084961;

  public static int stringIdF = 2132084962;

  public static int stringIdG = 2132084963;

  public static int stringIdH = 2132084964;

  public static int stringIdI = 2132084965;

  public static int stringIdJ = 2132084967;

  public static int stringIdK = 2132084968;

  public static int stringIdL = 2132084969;

  public static int stringIdM = 2132084970;

  public static int stringIdN = 2132084971;

  public static int stringIdO = 2132084972;

  public static int stringIdP = 2132084973;

  /**
   * Same value as TransactionsStringIds.stringIdD, 2132083456, but the fields are separate, so a
   * change to one is not seen by the other.
   */
  public static int stringIdLowerA = 2132083456;

  public static int stringIdLowerB = 2132083474;

  public static int stringIdLowerC = 2132083475;

  /**
   * Same value as TransactionsStringIds.stringIdG, 2132083490, but held independently.
   */
  public static int stringIdLowerD = 2132083490;

  public static int stringIdLowerE = 2132083604;

  public static int stringIdLowerF = 2132083704;

  public static int stringIdLowerG = 2132083711;

  public static int stringIdLowerH = 2132083736;

  /**
   * Same value as TransactionsStringIds.stringIdLowerD0, 2132084323, but held independently.
   */
  public static int stringIdLowerI = 2132084323;

  /**
   * From here through stringIdLowerZ each value is one more than the last, so the run covers
   * 2132084940 to 2132084956.
   */
  public static int stringIdLowerJ = 2132084940;

  public static int stringIdLowerK = 2132084941;

  public static int stringIdLowerL = 2132084942;

  public static int stringIdLowerM = 2132084943;

  public static int stringIdLowerN = 2132084944;

  public static int stringIdLowerO = 2132084945;

  public static int stringIdLowerP = 2132084946;

  public static int stringIdLowerQ = 2132084947;

  public static int stringIdLowerR = 2132084948;

  public static int stringIdLowerS = 2132084949;

  public static int stringIdLowerT = 2132084950;

  public static int stringIdLowerU = 2132084951;

  public static int stringIdLowerV = 2132084952;

  public static int stringIdLowerW = 2132084953;

  public static int stringIdLowerX = 2132084954;

  public static int stringIdLowerY = 2132084955;

  public static int stringIdLowerZ = 2132084956;

  /**
   * The named ids below come from the app-level R, and they mix camelCase and snake_case just as
   * the resource names do after the welcome_ prefix.
   */
  public static int backConfirmationMessage = uk.co.alviro.creditcard.R.string.welcome_back_confirmation_message;

  public static int backConfirmationTitle = uk.co.alviro.creditcard.R.string.welcome_back_confirmation_title;

  public static int brand_logo_description = uk.co.alviro.creditcard.R.string.welcome_brand_logo_description;

  public static int buttonText = uk.co.alviro.creditcard.R.string.welcome_button_text;

  public static int cancelText = uk.co.alviro.creditcard.R.string.welcome_cancel_text;

  /**
   * card_activation and direct_debit each have three ids: a title, plus complete and pending
   * subtitles.
   */
  public static int card_activation_complete_subtitle = uk.co.alviro.creditcard.R.string.welcome_card_activation_complete_subtitle;

  public static int card_activation_pending_subtitle = uk.co.alviro.creditcard.R.string.welcome_card_activation_pending_subtitle;

  public static int card_activation_title = uk.co.alviro.creditcard.R.string.welcome_card_activation_title;

  public static int contentText = uk.co.alviro.creditcard.R.string.welcome_content_text;

  public static int direct_debit_complete_subtitle = uk.co.alviro.creditcard.R.string.welcome_direct_debit_complete_subtitle;

  public static int direct_debit_pending_subtitle = uk.co.alviro.creditcard.R.string.welcome_direct_debit_pending_subtitle;

  public static int direct_debit_title = uk.co.alviro.creditcard.R.string.welcome_direct_debit_title;

  /**
   * Four e_statements ids: electronic, not chosen, paper and a title.
   */
  public static int e_statements_electronic = uk.co.alviro.creditcard.R.string.welcome_e_statements_electronic;

  public static int e_statements_not_chosen = uk.co.alviro.creditcard.R.string.welcome_e_statements_not_chosen;

  public static int e_statements_paper = uk.co.alviro.creditcard.R.string.welcome_e_statements_paper;

  public static int e_statements_title = uk.co.alviro.creditcard.R.string.welcome_e_statements_title;

  /**
   * email_address and phone_number each have five ids of the same shape: error, label, subtitle,
   * and separate titles for the empty and existing cases.
   */
  public static int email_address_error = uk.co.alviro.creditcard.R.string.welcome_email_address_error;

  public static int email_address_label = uk.co.alviro.creditcard.R.string.welcome_email_address_label;

  public static int email_address_subtitle = uk.co.alviro.creditcard.R.string.welcome_email_address_subtitle;

  public static int email_address_title_empty = uk.co.alviro.creditcard.R.string.welcome_email_address_title_empty;

  public static int email_address_title_existing = uk.co.alviro.creditcard.R.string.welcome_email_address_title_existing;

  /**
   * The primary and the alt title-and-message pairs are four distinct resources.
   */
  public static int error_dialog_alt_message = uk.co.alviro.creditcard.R.string.welcome_error_dialog_alt_message;

  public static int error_dialog_alt_title = uk.co.alviro.creditcard.R.string.welcome_error_dialog_alt_title;

  public static int error_dialog_message = uk.co.alviro.creditcard.R.string.welcome_error_dialog_message;

  public static int error_dialog_title = uk.co.alviro.creditcard.R.string.welcome_error_dialog_title;

  public static int finishButton = uk.co.alviro.creditcard.R.string.welcome_finish_button;

  public static int footer = uk.co.alviro.creditcard.R.string.welcome_footer;

  public static int headerImageDescription = uk.co.alviro.creditcard.R.string.welcome_header_image_description;

  public static int phone_number_error = uk.co.alviro.creditcard.R.string.welcome_phone_number_error;

  public static int phone_number_label = uk.co.alviro.creditcard.R.string.welcome_phone_number_label;

  public static int phone_number_subtitle = uk.co.alviro.creditcard.R.string.welcome_phone_number_subtitle;

  public static int phone_number_title_empty = uk.co.alviro.creditcard.R.string.welcome_phone_number_title_empty;

  public static int phone_number_title_existing = uk.co.alviro.creditcard.R.string.welcome_phone_number_title_existing;

  public static int preview_button_text = uk.co.alviro.creditcard.R.string.welcome_preview_button_text;

  public static int primaryButtonText = uk.co.alviro.creditcard.R.string.welcome_primary_button_text;

  /**
   * Four setUpComplete ids (button, image description, message and title) share the
   * welcome_set_up_complete prefix, while setUpWalletTitle is separate.
   */
  public static int setUpCompleteButton = uk.co.alviro.creditcard.R.string.welcome_set_up_complete_button;

  public static int setUpCompleteImageDescription = uk.co.alviro.creditcard.R.string.welcome_set_up_complete_image_description;

  public static int setUpCompleteMessage = uk.co.alviro.creditcard.R.string.welcome_set_up_complete_message;

  public static int setUpCompleteTitle = uk.co.alviro.creditcard.R.string.welcome_set_up_complete_title;

  public static int setUpWalletTitle = uk.co.alviro.creditcard.R.string.welcome_set_up_wallet_title;

  public static int step_icon_description = uk.co.alviro.creditcard.R.string.welcome_step_icon_description;

  public static int title = uk.co.alviro.creditcard.R.string.welcome_title;

  /**
   * These are ids only, so any formatting of the greeting text happens where the string is
   * resolved.
   */
  public static int user_name_greeting = uk.co.alviro.creditcard.R.string.welcome_user_name_greeting;

  public static int user_name_subtitle = uk.co.alviro.creditcard.R.string.welcome_user_name_subtitle;

  /**
   * Three wallet ids: added and not-added messages, plus one walletCardImageDescription with no
   * added or not-added variant.
   */
  public static int walletCardAddedMessage = uk.co.alviro.creditcard.R.string.welcome_wallet_card_added_message;

  public static int walletCardImageDescription = uk.co.alviro.creditcard.R.string.welcome_wallet_card_image_description;

  public static int walletCardNotAddedMessage = uk.co.alviro.creditcard.R.string.welcome_wallet_card_not_added_message;
}
