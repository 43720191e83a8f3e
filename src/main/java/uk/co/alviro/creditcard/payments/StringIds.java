/*
 * Exposes string ids as public static int fields in two sets: 132 fields with literal values,
 * named by a letter scheme and by number, then 109 fields that copy R.string entries of this
 * package at class initialisation. None is final, so callers read whatever value a field holds at
 * run time, and an assignment anywhere changes what later reads see.
 */
package uk.co.alviro.creditcard.payments;

/**
 * String resource ids.
 */
public abstract class StringIds {
  /**
   * First of the upper-case lettered fields; A and B each have a third variant ending in 1, and
   * every other letter stops at the one ending in 0.
   */
  public static int stringIdAltA = 2132083286;

  /**
   * Literal ids are not checked against a resource table when compiled; a number with no matching
   * resource fails only at run time, for example when it is looked up as a string.
   */
  public static int stringIdAltA0 = 2132084151;

  public static int stringIdAltA1 = 2132084921;

  /**
   * Not a constant expression, since it is not final, so it can't serve as a switch case label.
   */
  public static int stringIdAltB = 2132083350;

  public static int stringIdAltB0 = 2132084152;

  public static int stringIdAltB1 = 2132084982;

  public static int stringIdAltC = 2132083351;

  public static int stringIdAltC0 = 2132084176;

  public static int stringIdAltD = 2132083352;

  public static int stringIdAltD0 = 2132084404;

  public static int stringIdAltE = 2132083353;

  public static int stringIdAltE0 = 2132084406;

  public static int stringIdAltF = 2132083354;

  public static int stringIdAltF0 = 2132084407;

  public static int stringIdAltG = 2132083355;

  public static int stringIdAltG0 = 2132084415;

  public static int stringIdAltH = 2132083356;

  public static int stringIdAltH0 = 2132084416;

  public static int stringIdAltI = 2132083359;

  public static int stringIdAltI0 = 2132084417;

  public static int stringIdAltJ = 2132083360;

  public static int stringIdAltJ0 = 2132084418;

  public static int stringIdAltK = 2132083384;

  public static int stringIdAltK0 = 2132084419;

  public static int stringIdAltL = 2132083392;

  public static int stringIdAltL0 = 2132084444;

  public static int stringIdAltM = 2132083393;

  public static int stringIdAltM0 = 2132084449;

  public static int stringIdAltN = 2132083394;

  public static int stringIdAltN0 = 2132084521;

  public static int stringIdAltO = 2132083395;

  public static int stringIdAltO0 = 2132084570;

  public static int stringIdAltP = 2132083396;

  public static int stringIdAltP0 = 2132084571;

  public static int stringIdAltQ = 2132083448;

  public static int stringIdAltQ0 = 2132084572;

  public static int stringIdAltR = 2132083454;

  public static int stringIdAltR0 = 2132084585;

  public static int stringIdAltS = 2132083455;

  public static int stringIdAltS0 = 2132084586;

  public static int stringIdAltT = 2132083459;

  public static int stringIdAltT0 = 2132084587;

  public static int stringIdAltU = 2132083460;

  public static int stringIdAltU0 = 2132084588;

  public static int stringIdAltV = 2132083461;

  public static int stringIdAltV0 = 2132084589;

  public static int stringIdAltW = 2132083462;

  public static int stringIdAltW0 = 2132084590;

  public static int stringIdAltX = 2132083466;

  public static int stringIdAltX0 = 2132084591;

  public static int stringIdAltY = 2132083467;

  public static int stringIdAltY0 = 2132084592;

  public static int stringIdAltZ = 2132083484;

  public static int stringIdAltZ0 = 2132084593;

  /**
   * From here, numbered fields stringId1 to stringId26 alternate with lower-case lettered pairs,
   * one ending in 0 and one in 1 after each number.
   */
  public static int stringId1 = 2132082765;

  /**
   * Lower-case letters run a to z across the 0 and 1 series, so each of stringId1 to stringId26 is
   * followed by one letter's pair, with stringId26 followed by Altz0 and Altz1.
   */
  public static int stringIdAlta0 = 2132083485;

  public static int stringIdAlta1 = 2132084600;

  public static int stringId2 = 2132082766;

  public static int stringIdAltb0 = 2132083486;

  public static int stringIdAltb1 = 2132084601;

  public static int stringId3 = 2132082781;

  public static int stringIdAltc0 = 2132083499;

  public static int stringIdAltc1 = 2132084602;

  public static int stringId4 = 2132082782;

  public static int stringIdAltd0 = 2132083500;

  public static int stringIdAltd1 = 2132084603;

  public static int stringId5 = 2132082783;

  public static int stringIdAlte0 = 2132083510;

  public static int stringIdAlte1 = 2132084604;

  public static int stringId6 = 2132082784;

  public static int stringIdAltf0 = 2132083511;

  public static int stringIdAltf1 = 2132084605;

  public static int stringId7 = 2132082785;

  public static int stringIdAltg0 = 2132083512;

  public static int stringIdAltg1 = 2132084606;

  public static int stringId8 = 2132082807;

  public static int stringIdAlth0 = 2132083513;

  public static int stringIdAlth1 = 2132084607;

  public static int stringId9 = 2132082808;

  public static int stringIdAlti0 = 2132083533;

  public static int stringIdAlti1 = 2132084608;

  public static int stringId10 = 2132082809;

  public static int stringIdAltj0 = 2132083643;

  public static int stringIdAltj1 = 2132084609;

  public static int stringId11 = 2132082879;

  public static int stringIdAltk0 = 2132083644;

  public static int stringIdAltk1 = 2132084610;

  public static int stringId12 = 2132082897;

  public static int stringIdAltl0 = 2132083645;

  public static int stringIdAltl1 = 2132084611;

  public static int stringId13 = 2132082915;

  public static int stringIdAltm0 = 2132083689;

  public static int stringIdAltm1 = 2132084612;

  public static int stringId14 = 2132082916;

  public static int stringIdAltn0 = 2132083695;

  public static int stringIdAltn1 = 2132084613;

  public static int stringId15 = 2132082929;

  public static int stringIdAlto0 = 2132083703;

  public static int stringIdAlto1 = 2132084614;

  public static int stringId16 = 2132082930;

  public static int stringIdAltp0 = 2132083708;

  public static int stringIdAltp1 = 2132084615;

  public static int stringId17 = 2132082931;

  public static int stringIdAltq0 = 2132083711;

  public static int stringIdAltq1 = 2132084616;

  public static int stringId18 = 2132082932;

  public static int stringIdAltr0 = 2132083731;

  public static int stringIdAltr1 = 2132084617;

  public static int stringId19 = 2132082933;

  public static int stringIdAlts0 = 2132083765;

  public static int stringIdAlts1 = 2132084618;

  public static int stringId20 = 2132082936;

  public static int stringIdAltt0 = 2132083782;

  public static int stringIdAltt1 = 2132084619;

  public static int stringId21 = 2132083064;

  public static int stringIdAltu0 = 2132083785;

  public static int stringIdAltu1 = 2132084620;

  public static int stringId22 = 2132083124;

  public static int stringIdAltv0 = 2132083804;

  public static int stringIdAltv1 = 2132084625;

  public static int stringId23 = 2132083279;

  public static int stringIdAltw0 = 2132083827;

  public static int stringIdAltw1 = 2132084634;

  public static int stringId24 = 2132083280;

  public static int stringIdAltx0 = 2132083848;

  public static int stringIdAltx1 = 2132084635;

  public static int stringId25 = 2132083284;

  public static int stringIdAlty0 = 2132083853;

  public static int stringIdAlty1 = 2132084829;

  public static int stringId26 = 2132083285;

  public static int stringIdAltz0 = 2132083862;

  /**
   * Class initialisation runs all these assignments in declaration order, so every literal field
   * is set before the first R.string copy below.
   */
  public static int stringIdAltz1 = 2132084893;

  // Strings of the payment screens, by meaning.
  public static int amountLabel = R.string.pay_amount_label;
  /**
   * Field names follow their resource names without the pay_ prefix and in camel case, so
   * pay_amount_selector_description becomes amountSelectorDescription.
   */
  public static int amountSelectorDescription = R.string.pay_amount_selector_description;
  public static int amountSelectorFooter = R.string.pay_amount_selector_footer;
  /**
   * Options 1 to 4 each have a title field, and only option 3 also has a body field.
   */
  public static int amountSelectorOption1Title = R.string.pay_amount_selector_option1_title;
  public static int amountSelectorOption2Title = R.string.pay_amount_selector_option2_title;
  public static int amountSelectorOption3Body = R.string.pay_amount_selector_option3_body;
  public static int amountSelectorOption3Title = R.string.pay_amount_selector_option3_title;
  public static int amountSelectorOption4Title = R.string.pay_amount_selector_option4_title;
  public static int amountSelectorOtherAmountButton = R.string.pay_amount_selector_other_amount_button;
  public static int amountSelectorTitle = R.string.pay_amount_selector_title;
  public static int amountSelectorToolbarTitle = R.string.pay_amount_selector_toolbar_title;
  public static int belowContractualMinimumMessage = R.string.pay_below_contractual_minimum_message;
  /**
   * The bsp fields cover numbers 5, 15 to 21, 24 and 26; other numbers have no field in this
   * class.
   */
  public static int bsp15 = R.string.pay_bsp15;
  public static int bsp16 = R.string.pay_bsp16;
  public static int bsp17 = R.string.pay_bsp17;
  public static int bsp18 = R.string.pay_bsp18;
  public static int bsp19 = R.string.pay_bsp19;
  public static int bsp20 = R.string.pay_bsp20;
  public static int bsp21 = R.string.pay_bsp21;
  public static int bsp24 = R.string.pay_bsp24;
  public static int bsp26 = R.string.pay_bsp26;
  /**
   * Named fields are in text order of their names, so bsp5 comes after bsp26.
   */
  public static int bsp5 = R.string.pay_bsp5;
  /**
   * The cardDetails fields form two sets: a first with title, text, confirm and dismiss, and a
   * second with only title and text.
   */
  public static int cardDetailsDialogConfirm = R.string.pay_card_details_dialog_confirm;
  public static int cardDetailsDialogDismiss = R.string.pay_card_details_dialog_dismiss;
  public static int cardDetailsDialogText = R.string.pay_card_details_dialog_text;
  public static int cardDetailsDialogTitle = R.string.pay_card_details_dialog_title;
  public static int cardDetailsSecondDialogText = R.string.pay_card_details_second_dialog_text;
  public static int cardDetailsSecondDialogTitle = R.string.pay_card_details_second_dialog_title;
  public static int cardNoLabel = R.string.pay_card_no_label;
  public static int cardNumberLabel = R.string.pay_card_number_label;
  public static int commonActionButton = R.string.pay_common_action_button;
  public static int confirmPaymentTitle = R.string.pay_confirm_payment_title;
  /**
   * continueButton, continueButtonLabel, continueButtonText, continueLabel and
   * stringIdContinueButtonText below each point at a different resource name, so changing one
   * leaves the others as they are.
   */
  public static int continueButton = R.string.pay_continue_button;
  public static int continueButtonLabel = R.string.pay_continue_button_label;
  public static int continueButtonText = R.string.pay_continue_button_text;
  public static int continueLabel = R.string.pay_continue_label;
  public static int currentBalanceErrorMessage = R.string.pay_current_balance_error_message;
  public static int cvvLabel = R.string.pay_cvv_label;
  public static int enterAmountHint = R.string.pay_enter_amount_hint;
  /**
   * Error actions come in three fields: highlighted, primary and secondary.
   */
  public static int errorHighlightedAction = R.string.pay_error_highlighted_action;
  public static int errorPrimaryAction = R.string.pay_error_primary_action;
  public static int errorSecondaryAction = R.string.pay_error_secondary_action;
  public static int expiredCardsHeader = R.string.pay_expired_cards_header;
  /**
   * expiredDateFormat and expiryDateFormat point at two distinct resources despite their similar
   * names.
   */
  public static int expiredDateFormat = R.string.pay_expired_date_format;
  public static int expiryDateFormat = R.string.pay_expiry_date_format;
  public static int expiryDateLabel = R.string.pay_expiry_date_label;
  public static int genericCardName = R.string.pay_generic_card_name;
  public static int learnMore = R.string.pay_learn_more;
  public static int learnMoreIconDescription = R.string.pay_learn_more_icon_description;
  public static int lessThanMinimumMessage = R.string.pay_less_than_minimum_message;
  /**
   * The loading dialog has confirm, text and title fields but no dismiss field.
   */
  public static int loadingDialogConfirm = R.string.pay_loading_dialog_confirm;
  public static int loadingDialogText = R.string.pay_loading_dialog_text;
  public static int loadingDialogTitle = R.string.pay_loading_dialog_title;
  /**
   * mastercardCardLabel and mastercardName pair with visaCardLabel and visaName further down,
   * while genericCardName and unknownCardLabel stand apart from both pairs.
   */
  public static int mastercardCardLabel = R.string.pay_mastercard_card_label;
  public static int mastercardName = R.string.pay_mastercard_name;
  public static int noSavedCardsMessage = R.string.pay_no_saved_cards_message;
  public static int otherAmountDialogTitle = R.string.pay_other_amount_dialog_title;
  public static int otherAmountFootnote = R.string.pay_other_amount_footnote;
  public static int otherAmountHeader = R.string.pay_other_amount_header;
  public static int otherAmountTitle = R.string.pay_other_amount_title;
  public static int paymentAmountHeader = R.string.pay_payment_amount_header;
  /**
   * The paymentCards fields form three sets: the first with title, text, confirm and dismiss, and
   * the second and third with title and text only.
   */
  public static int paymentCardsDialogConfirm = R.string.pay_payment_cards_dialog_confirm;
  public static int paymentCardsDialogDismiss = R.string.pay_payment_cards_dialog_dismiss;
  public static int paymentCardsDialogText = R.string.pay_payment_cards_dialog_text;
  public static int paymentCardsDialogTitle = R.string.pay_payment_cards_dialog_title;
  public static int paymentCardsSecondDialogText = R.string.pay_payment_cards_second_dialog_text;
  public static int paymentCardsSecondDialogTitle = R.string.pay_payment_cards_second_dialog_title;
  public static int paymentCardsThirdDialogText = R.string.pay_payment_cards_third_dialog_text;
  public static int paymentCardsThirdDialogTitle = R.string.pay_payment_cards_third_dialog_title;
  public static int paymentDateLabel = R.string.pay_payment_date_label;
  public static int paymentMethodHeader = R.string.pay_payment_method_header;
  /**
   * primaryDialogButton and secondaryDialogButton sit apart in the list only because of text
   * order.
   */
  public static int primaryDialogButton = R.string.pay_primary_dialog_button;
  public static int savedCardsHeader = R.string.pay_saved_cards_header;
  public static int secondaryDialogButton = R.string.pay_secondary_dialog_button;
  public static int selectAmountIconDescription = R.string.pay_select_amount_icon_description;
  public static int selectAmountRowText = R.string.pay_select_amount_row_text;
  /**
   * These named stringId fields point at R.string entries whose names start with pay_string_id,
   * unlike the numeric stringId1 to stringId26 fields, which hold literal values.
   */
  public static int stringIdCardIssuerDeclineBody = R.string.pay_string_id_card_issuer_decline_body;
  public static int stringIdCardIssuerDeclineTitle = R.string.pay_string_id_card_issuer_decline_title;
  public static int stringIdContinueButtonText = R.string.pay_string_id_continue_button_text;
  public static int stringIdDailyLimitBody = R.string.pay_string_id_daily_limit_body;
  /**
   * Detail labels and values are numbered 1 to 4, and a label pairs with the value of the same
   * number by name only; nothing here links them.
   */
  public static int stringIdDetailLabel1 = R.string.pay_string_id_detail_label1;
  public static int stringIdDetailLabel2 = R.string.pay_string_id_detail_label2;
  public static int stringIdDetailLabel3 = R.string.pay_string_id_detail_label3;
  public static int stringIdDetailLabel4 = R.string.pay_string_id_detail_label4;
  public static int stringIdDetailValue1 = R.string.pay_string_id_detail_value1;
  public static int stringIdDetailValue2 = R.string.pay_string_id_detail_value2;
  public static int stringIdDetailValue3 = R.string.pay_string_id_detail_value3;
  public static int stringIdDetailValue4 = R.string.pay_string_id_detail_value4;
  public static int stringIdErrorBody = R.string.pay_string_id_error_body;
  public static int stringIdErrorImageDescription = R.string.pay_string_id_error_image_description;
  public static int stringIdErrorTitle = R.string.pay_string_id_error_title;
  /**
   * Invalid address and invalid card each have a title and body, while invalid session has only a
   * body field.
   */
  public static int stringIdInvalidAddressBody = R.string.pay_string_id_invalid_address_body;
  public static int stringIdInvalidAddressTitle = R.string.pay_string_id_invalid_address_title;
  public static int stringIdInvalidCardBody = R.string.pay_string_id_invalid_card_body;
  public static int stringIdInvalidCardTitle = R.string.pay_string_id_invalid_card_title;
  public static int stringIdInvalidSessionBody = R.string.pay_string_id_invalid_session_body;
  public static int stringIdOkButtonText = R.string.pay_string_id_ok_button_text;
  public static int stringIdPayOnlineButtonText = R.string.pay_string_id_pay_online_button_text;
  public static int stringIdTransferDetailsTitle = R.string.pay_string_id_transfer_details_title;
  /**
   * The try-again set has body, button text and title fields.
   */
  public static int stringIdTryAgainBody = R.string.pay_string_id_try_again_body;
  public static int stringIdTryAgainButtonText = R.string.pay_string_id_try_again_button_text;
  public static int stringIdTryAgainTitle = R.string.pay_string_id_try_again_title;
  public static int successMessage = R.string.pay_success_message;
  public static int successTitle = R.string.pay_success_title;
  public static int tintedImageDescription = R.string.pay_tinted_image_description;
  public static int toolbarTitle = R.string.pay_toolbar_title;
  public static int unknownCardLabel = R.string.pay_unknown_card_label;
  public static int visaCardLabel = R.string.pay_visa_card_label;
  /**
   * Like every named field here, it holds the R.string value read at class initialisation, so a
   * later change to R.string.pay_visa_name is not seen through it.
   */
  public static int visaName = R.string.pay_visa_name;
}
