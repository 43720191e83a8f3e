/*
 * Holds view ids for the account summary module as public static ints in two groups. The first
 * group has bare literal ids under letter-suffixed names. The second group has named fields that
 * take the values of like-named R.id entries. None of the fields is final, so any code can
 * reassign an id, every later reader sees the change, and nothing here checks that two fields hold
 * different values.
 */
package uk.co.alviro.creditcard.accountsummary;

public abstract class AccountSummaryIds {
    /**
     * Upper-case group of 22 ascending literal ids; it continues straight on from the lower-case
     * group, since idLowerZ is 2131427812 and idUpperA is 2131427813.
     */
    public static int idUpperA = 2131427813;
    public static int idUpperB = 2131427827;
    public static int idUpperC = 2131428059;
    public static int idUpperD = 2131428060;
    public static int idUpperE = 2131428061;
    public static int idUpperF = 2131428062;
    public static int idUpperG = 2131428063;
    public static int idUpperH = 2131428064;
    public static int idUpperI = 2131428081;
    public static int idUpperJ = 2131428140;
    public static int idUpperK = 2131428141;
    public static int idUpperL = 2131428142;
    public static int idUpperM = 2131428458;
    public static int idUpperN = 2131428550;
    public static int idUpperO = 2131428555;
    public static int idUpperP = 2131428769;
    public static int idUpperQ = 2131428877;
    public static int idUpperR = 2131428886;
    public static int idUpperS = 2131428889;
    public static int idUpperT = 2131428892;
    public static int idUpperU = 2131428968;
    public static int idUpperV = 2131428991;
    /**
     * Lower-case group of 26 ascending literal ids; runs such as idLowerC to idLowerH (2131427493
     * to 2131427498) are consecutive, so look an id up by its value and not by its letter.
     */
    public static int idLowerA = 2131427403;
    public static int idLowerB = 2131427491;
    public static int idLowerC = 2131427493;
    public static int idLowerD = 2131427494;
    public static int idLowerE = 2131427495;
    public static int idLowerF = 2131427496;
    public static int idLowerG = 2131427497;
    public static int idLowerH = 2131427498;
    public static int idLowerI = 2131427639;
    public static int idLowerJ = 2131427656;
    public static int idLowerK = 2131427657;
    public static int idLowerL = 2131427658;
    public static int idLowerM = 2131427659;
    public static int idLowerN = 2131427709;
    public static int idLowerO = 2131427710;
    public static int idLowerP = 2131427716;
    public static int idLowerQ = 2131427723;
    public static int idLowerR = 2131427732;
    public static int idLowerS = 2131427760;
    public static int idLowerT = 2131427804;
    public static int idLowerU = 2131427807;
    public static int idLowerV = 2131427808;
    public static int idLowerW = 2131427809;
    public static int idLowerX = 2131427810;
    public static int idLowerY = 2131427811;
    public static int idLowerZ = 2131427812;

    // Ids of the views the layouts and bindings of this module look up by name.
    public static int amount_text = R.id.amount_text;
    public static int balance_info_text = R.id.balance_info_text;
    public static int balance_label = R.id.balance_label;
    public static int balance_layout = R.id.balance_layout;
    public static int balance_toolbar = R.id.balance_toolbar;
    public static int barrier = R.id.barrier;
    public static int bottom_divider = R.id.bottom_divider;
    public static int cardArtView = R.id.cardArtView;
    public static int card_body_text = R.id.card_body_text;
    public static int card_icon = R.id.card_icon;
    public static int card_title_text = R.id.card_title_text;
    public static int cashback_toolbar = R.id.cashback_toolbar;
    public static int content_layout = R.id.content_layout;
    public static int details_divider = R.id.details_divider;
    public static int details_label = R.id.details_label;
    public static int details_layout = R.id.details_layout;
    /**
     * divider and divider1 to divider3 are four separate fields, each reading its own R.id entry.
     */
    public static int divider = R.id.divider;
    public static int divider1 = R.id.divider1;
    public static int divider2 = R.id.divider2;
    public static int divider3 = R.id.divider3;
    /**
     * endGuideline and end_guideline each read their own R.id entry; they are not aliases of one
     * field, so renaming one leaves the other untouched.
     */
    public static int endGuideline = R.id.endGuideline;
    public static int end_guideline = R.id.end_guideline;
    public static int errorEndGuideline = R.id.errorEndGuideline;
    public static int errorStartGuideline = R.id.errorStartGuideline;
    public static int errorText = R.id.errorText;
    public static int header_text = R.id.header_text;
    public static int icon = R.id.icon;
    public static int iconImage = R.id.iconImage;
    public static int limit_text = R.id.limit_text;
    public static int logo_image = R.id.logo_image;
    public static int primary_button = R.id.primary_button;
    public static int row_layout = R.id.row_layout;
    public static int scrollView = R.id.scrollView;
    /**
     * As with the end guidelines, the two spellings here are independent fields.
     */
    public static int startGuideline = R.id.startGuideline;
    public static int start_guideline = R.id.start_guideline;
    public static int subtitle_text = R.id.subtitle_text;
    public static int summary_divider = R.id.summary_divider;
    public static int summary_label = R.id.summary_label;
    public static int summary_layout = R.id.summary_layout;
    public static int title_text = R.id.title_text;
    public static int toolbar = R.id.toolbar;
    public static int top_divider = R.id.top_divider;
}
