/*
 * String resource ids for the card name options screens, kept as public static ints that any code
 * can read or reassign. The stringCap and string fields are fixed literals; the named fields from
 * toolbarTitle on are read from this module's R class, each matching a cards_name resource.
 */
package uk.co.alviro.creditcard.feature_card_name_options;

import uk.co.alviro.creditcard.feature_card_name_options.R;

public abstract class CardNameStringIds {
  /**
   * Literal ids stay at these values even when the resource table changes, unlike the R-based
   * fields further down.
   */
  public static int stringCapA = 2132084739;

  public static int stringCapB = 2132084740;

  public static int stringCapC = 2132084741;

  public static int stringCapD = 2132084742;

  public static int stringCapE = 2132084743;

  public static int stringCapF = 2132084744;

  public static int stringCapG = 2132084745;

  public static int stringCapH = 2132084785;

  public static int stringCapI = 2132084986;

  /**
   * Like the stringCap fields, these are literal ids used by name as they stand and are not linked
   * to any R entry in this file.
   */
  public static int stringA = 2132082715;

  public static int stringB = 2132082717;

  public static int stringC = 2132082720;

  public static int stringD = 2132082721;

  public static int stringE = 2132082722;

  public static int stringF = 2132082934;

  public static int stringG = 2132082935;

  public static int stringH = 2132082991;

  public static int stringI = 2132083053;

  public static int stringJ = 2132083055;

  public static int stringK = 2132083056;

  public static int stringL = 2132083057;

  public static int stringM = 2132083507;

  public static int stringN = 2132083508;

  public static int stringO = 2132083517;

  public static int stringP = 2132083518;

  public static int stringQ = 2132084296;

  public static int stringR = 2132084297;

  public static int stringS = 2132084298;

  public static int stringT = 2132084299;

  public static int stringU = 2132084594;

  public static int stringV = 2132084682;

  public static int stringW = 2132084683;

  public static int stringX = 2132084736;

  public static int stringY = 2132084737;

  public static int stringZ = 2132084738;

  /**
   * Non-final, so a reassignment anywhere changes the id every later reader gets.
   */
  public static int toolbarTitle = R.string.cards_name_toolbar_title;

  public static int statusToolbarTitle = R.string.cards_name_status_toolbar_title;

  public static int cardHeading = R.string.cards_name_card_heading;

  public static int cardFooter = R.string.cards_name_card_footer;

  public static int buttonHeader = R.string.cards_name_button_header;

  public static int confirmButtonLabel = R.string.cards_name_confirm_button_label;

  public static int exitDialogTitle = R.string.cards_name_exit_dialog_title;

  public static int exitDialogText = R.string.cards_name_exit_dialog_text;

  public static int infoText = R.string.cards_name_info_text;

  public static int tellUsMore = R.string.cards_name_tell_us_more;

  public static int radioButtonClickLabel = R.string.cards_name_radio_button_click_label;

  public static int nameAlert = R.string.cards_name_name_alert;

  public static int editHeading = R.string.cards_name_edit_heading;

  public static int continueButtonLabel = R.string.cards_name_continue_button_label;

  /**
   * Unlike its neighbours this field carries a string prefix; it maps to cards_name_tell_us_info,
   * the base of the tellUsInfo group that follows.
   */
  public static int stringTellUsInfo = R.string.cards_name_tell_us_info;

  public static int tellUsInfoTitle = R.string.cards_name_tell_us_info_title;

  public static int tellUsInfoBodyFirst = R.string.cards_name_tell_us_info_body_first;

  public static int tellUsInfoBodySecond = R.string.cards_name_tell_us_info_body_second;

  public static int tellUsInfoBodyThird = R.string.cards_name_tell_us_info_body_third;

  public static int tellUsInfoBodyFourth = R.string.cards_name_tell_us_info_body_fourth;

  public static int tellUsInfoSubtitle = R.string.cards_name_tell_us_info_subtitle;

  /**
   * The detail ids run First, Second, Third, each with its own resource, as the body ids above run
   * First to Fourth.
   */
  public static int tellUsInfoDetailFirst = R.string.cards_name_tell_us_info_detail_first;

  public static int tellUsInfoDetailSecond = R.string.cards_name_tell_us_info_detail_second;

  public static int tellUsInfoDetailThird = R.string.cards_name_tell_us_info_detail_third;

  /**
   * Last of the tellUsInfo group, read from cards_name_tell_us_info_address.
   */
  public static int tellUsInfoAddress = R.string.cards_name_tell_us_info_address;
}
