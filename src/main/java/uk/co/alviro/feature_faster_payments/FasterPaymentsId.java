/*
 * Holds view ids for the faster payments screens as public, non-final static ints. The
 * letter-named fields carry fixed literal values. The descriptive fields copy an R.id value when
 * the class is initialised, so they reflect whatever id the R class holds in this build. Because
 * no field is final, any code may reassign one, and every later reader sees the new value.
 */
package uk.co.alviro.feature_faster_payments;

public abstract class FasterPaymentsId {
  /**
   * Each letter field from idA to idUpperD has a twin with a trailing 0 and its own literal;
   * idUpperE through idUpperZ have no twin.
   */
  public static int idA = 2131427732;

  public static int idA0 = 2131427998;

  public static int idB = 2131427745;

  public static int idB0 = 2131427999;

  public static int idC = 2131427904;

  public static int idC0 = 2131428000;

  public static int idD = 2131427905;

  public static int idD0 = 2131428001;

  public static int idE = 2131427906;

  public static int idE0 = 2131428002;

  public static int idF = 2131427907;

  public static int idF0 = 2131428003;

  public static int idG = 2131427908;

  public static int idG0 = 2131428004;

  public static int idH = 2131427948;

  public static int idH0 = 2131428005;

  public static int idI = 2131427949;

  public static int idI0 = 2131428006;

  public static int idJ = 2131427950;

  public static int idJ0 = 2131428007;

  public static int idK = 2131427951;

  public static int idK0 = 2131428008;

  public static int idL = 2131427952;

  public static int idL0 = 2131428009;

  public static int idM = 2131427953;

  public static int idM0 = 2131428010;

  public static int idN = 2131427956;

  public static int idN0 = 2131428011;

  public static int idO = 2131427957;

  public static int idO0 = 2131428016;

  public static int idP = 2131427958;

  public static int idP0 = 2131428018;

  public static int idQ = 2131427959;

  public static int idQ0 = 2131428019;

  public static int idR = 2131427960;

  public static int idR0 = 2131428020;

  public static int idS = 2131427961;

  public static int idS0 = 2131428021;

  public static int idT = 2131427962;

  public static int idT0 = 2131428022;

  public static int idU = 2131427963;

  public static int idU0 = 2131428023;

  public static int idV = 2131427964;

  public static int idV0 = 2131428024;

  public static int idW = 2131427968;

  public static int idW0 = 2131428025;

  public static int idX = 2131427969;

  public static int idX0 = 2131428026;

  public static int idY = 2131427970;

  public static int idY0 = 2131428027;

  public static int idZ = 2131427971;

  public static int idZ0 = 2131428028;

  /**
   * After idZ the single letters continue as idUpperA to idUpperZ, and the 0 twins carry on only
   * up to idUpperD0.
   */
  public static int idUpperA = 2131427972;

  public static int idUpperA0 = 2131428029;

  public static int idUpperB = 2131427973;

  public static int idUpperB0 = 2131428571;

  public static int idUpperC = 2131427974;

  public static int idUpperC0 = 2131428957;

  public static int idUpperD = 2131427975;

  public static int idUpperD0 = 2131428982;

  public static int idUpperE = 2131427976;

  public static int idUpperF = 2131427977;

  public static int idUpperG = 2131427978;

  public static int idUpperH = 2131427979;

  public static int idUpperI = 2131427980;

  public static int idUpperJ = 2131427981;

  public static int idUpperK = 2131427982;

  public static int idUpperL = 2131427983;

  public static int idUpperM = 2131427984;

  public static int idUpperN = 2131427985;

  public static int idUpperO = 2131427986;

  public static int idUpperP = 2131427987;

  public static int idUpperQ = 2131427988;

  public static int idUpperR = 2131427989;

  public static int idUpperS = 2131427990;

  public static int idUpperT = 2131427991;

  public static int idUpperU = 2131427992;

  public static int idUpperV = 2131427993;

  public static int idUpperW = 2131427994;

  public static int idUpperX = 2131427995;

  public static int idUpperY = 2131427996;

  public static int idUpperZ = 2131427997;

  // View ids of the pay online layouts, by meaning.
  public static int action_close_icon = R.id.fp_action_close_icon;
  /**
   * Each action_ field reads the R.id name with fp_ added in front, so action_divider reads
   * fp_action_divider. Removing one of those ids from R stops this class compiling.
   */
  public static int action_divider = R.id.fp_action_divider;
  public static int action_icon = R.id.fp_action_icon;
  public static int action_primary_button = R.id.fp_action_primary_button;
  public static int action_secondary_button = R.id.fp_action_secondary_button;
  public static int action_subtitle_text = R.id.fp_action_subtitle_text;
  public static int action_title_text = R.id.fp_action_title_text;
  /**
   * The amount_ fields follow the same rule over the fp_amount_ ids: the input, its texts, the
   * content layout and the action button.
   */
  public static int amount_action_button = R.id.fp_amount_action_button;
  public static int amount_caption_text = R.id.fp_amount_caption_text;
  public static int amount_content_layout = R.id.fp_amount_content_layout;
  public static int amount_footnote_text = R.id.fp_amount_footnote_text;
  public static int amount_hint_text = R.id.fp_amount_hint_text;
  public static int amount_input = R.id.fp_amount_input;
  public static int amount_title_text = R.id.fp_amount_title_text;
  public static int amount_value_text = R.id.fp_amount_value_text;
  /**
   * Camel-case names map to snake-case fp_ ids, so buttonRow reads fp_button_row.
   */
  public static int buttonRow = R.id.fp_button_row;
  /**
   * The confirm_ fields map one to one onto fp_confirm_ ids for the layouts, texts, dividers,
   * separator and button.
   */
  public static int confirm_actions_layout = R.id.fp_confirm_actions_layout;
  public static int confirm_amount_text = R.id.fp_confirm_amount_text;
  public static int confirm_bottom_divider = R.id.fp_confirm_bottom_divider;
  public static int confirm_button = R.id.fp_confirm_button;
  public static int confirm_details_layout = R.id.fp_confirm_details_layout;
  public static int confirm_divider = R.id.fp_confirm_divider;
  public static int confirm_footer_layout = R.id.fp_confirm_footer_layout;
  public static int confirm_heading_text = R.id.fp_confirm_heading_text;
  public static int confirm_label_text = R.id.fp_confirm_label_text;
  public static int confirm_note_text = R.id.fp_confirm_note_text;
  public static int confirm_separator = R.id.fp_confirm_separator;
  public static int confirm_subheading_text = R.id.fp_confirm_subheading_text;
  public static int confirm_summary_layout = R.id.fp_confirm_summary_layout;
  public static int confirm_value_text = R.id.fp_confirm_value_text;
  /**
   * The detail_ fields map onto fp_detail_ ids. Labels and values come in pairs numbered one to
   * three, and the dividers run from the plain one to four.
   */
  public static int detail_chevron_icon = R.id.fp_detail_chevron_icon;
  public static int detail_divider = R.id.fp_detail_divider;
  public static int detail_divider_four = R.id.fp_detail_divider_four;
  public static int detail_divider_three = R.id.fp_detail_divider_three;
  public static int detail_divider_two = R.id.fp_detail_divider_two;
  public static int detail_heading_text = R.id.fp_detail_heading_text;
  public static int detail_icon = R.id.fp_detail_icon;
  public static int detail_label_one = R.id.fp_detail_label_one;
  public static int detail_label_three = R.id.fp_detail_label_three;
  public static int detail_label_two = R.id.fp_detail_label_two;
  public static int detail_primary_button = R.id.fp_detail_primary_button;
  public static int detail_subheading_text = R.id.fp_detail_subheading_text;
  public static int detail_value_one = R.id.fp_detail_value_one;
  public static int detail_value_three = R.id.fp_detail_value_three;
  public static int detail_value_two = R.id.fp_detail_value_two;
  public static int firstLabel = R.id.fp_first_label;
  public static int footerText = R.id.fp_footer_text;
  /**
   * The fpExpandable fields use the R name unchanged rather than adding an fp_ prefix.
   */
  public static int fpExpandableBalance = R.id.fpExpandableBalance;
  public static int fpExpandableBoosted = R.id.fpExpandableBoosted;
  public static int fpExpandableRequested = R.id.fpExpandableRequested;
  public static int fpExpandableStatement = R.id.fpExpandableStatement;
  /**
   * fragmentContainer and progressContainer, further down, both read fp_fragment_container, so
   * either one finds the same view.
   */
  public static int fragmentContainer = R.id.fp_fragment_container;
  /**
   * headerContainer reads R.id.content rather than an fp_ id.
   */
  public static int headerContainer = R.id.content;
  /**
   * The other header fields map onto fp_header_ ids.
   */
  public static int headerOverlay = R.id.fp_header_overlay;
  public static int headerProgressBar = R.id.fp_header_progress_bar;
  public static int headerTitle = R.id.fp_header_title;
  public static int headerToolbar = R.id.fp_header_toolbar;
  /**
   * The info_ fields map onto fp_info_ ids. They have the same close icon, divider, icon, two
   * buttons and title as the action_ group, without its subtitle.
   */
  public static int info_close_icon = R.id.fp_info_close_icon;
  public static int info_divider = R.id.fp_info_divider;
  public static int info_icon = R.id.fp_info_icon;
  public static int info_primary_button = R.id.fp_info_primary_button;
  public static int info_secondary_button = R.id.fp_info_secondary_button;
  public static int info_title_text = R.id.fp_info_title_text;
  /**
   * logoImage, menuItem, primaryButton, progressBar, progressOverlay, secondLabel, sectionOne and
   * titleText follow the camel-to-snake rule over fp_ ids.
   */
  public static int logoImage = R.id.fp_logo_image;
  public static int menuItem = R.id.fp_menu_item;
  public static int primaryButton = R.id.fp_primary_button;
  public static int progressBar = R.id.fp_progress_bar;
  public static int progressContainer = R.id.fp_fragment_container;
  public static int progressOverlay = R.id.fp_progress_overlay;
  public static int secondLabel = R.id.fp_second_label;
  public static int sectionOne = R.id.fp_section_one;
  /**
   * The status_ fields map onto fp_status_ ids: an arrow icon, a divider, an icon, a primary
   * button and two texts.
   */
  public static int status_arrow_icon = R.id.fp_status_arrow_icon;
  public static int status_divider = R.id.fp_status_divider;
  public static int status_icon = R.id.fp_status_icon;
  public static int status_primary_button = R.id.fp_status_primary_button;
  public static int status_subtitle_text = R.id.fp_status_subtitle_text;
  public static int status_title_text = R.id.fp_status_title_text;
  public static int titleText = R.id.fp_title_text;
}
