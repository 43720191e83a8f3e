/*
 * Holds view resource ids as mutable static ints: twelve given as literal numbers and the rest
 * read from the generated R.id class. fragmentContainer and container both read R.id.container, so
 * they always hold the same id; changing one alone makes them differ.
 */
package uk.co.alviro.creditcard.bip;

import uk.co.alviro.creditcard.R;

public abstract class IdResources {
    public static int idOne = 2131427564;
    public static int idTwo = 2131427570;
    public static int idThree = 2131427946;
    public static int idFour = 2131428067;
    public static int idFive = 2131428074;
    public static int idSix = 2131428117;
    public static int idSeven = 2131428522;
    public static int idEight = 2131428702;
    public static int idNine = 2131428893;
    public static int idTen = 2131428895;
    public static int idEleven = 2131428946;
    public static int idTwelve = 2131428987;

    // Ids that the servicing host, its bindings and the tips screen look up by name.
    public static int fragmentContainer = R.id.container;
    public static int utilityToolbar = R.id.utilityToolbar;
    public static int container = R.id.container;
    public static int tvTitle = R.id.tvTitle;
    public static int vHeaderDivider = R.id.vHeaderDivider;
    public static int button = R.id.button;
    public static int close_button = R.id.close_button;
    public static int text_view = R.id.text_view;
    public static int includedHeader = R.id.includedHeader;
    public static int includeFooter = R.id.includeFooter;
    public static int titleText = R.id.titleText;
    public static int subtitleText = R.id.subtitleText;
    public static int icon = R.id.icon;
}
