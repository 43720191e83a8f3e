/*
 * Collects layout and view resource IDs as public, non-final static integers, split into a group
 * of layouts and two groups of views. The values are literal numbers rather than references to a
 * generated R class, so a change in the resource build does not update them.
 */
package app.res;

public abstract class LayoutAndViewIds {

    /**
     * Layout IDs, listed in ascending numeric order like the two view groups below.
     */
    public static int layoutMain = 2131427565;
    public static int layoutToolbar = 2131427582;
    public static int layoutButton = 2131427617;
    public static int layoutDialog = 2131427624;

    public static int layoutRow = 2131427627;
    public static int layoutFragment = 2131427922;
    public static int layoutHeader = 2131427923;
    public static int layoutFooter = 2131427924;
    public static int layoutListItem = 2131427925;
    public static int layoutEmpty = 2131427926;
    public static int layoutError = 2131427927;
    public static int layoutLoading = 2131428090;

    /**
     * General view IDs; viewButton through viewProgress are consecutive values.
     */
    public static int viewTitle = 2131428102;
    public static int viewSubtitle = 2131428104;
    public static int viewIcon = 2131428118;
    public static int viewButton = 2131428163;
    public static int viewInput = 2131428164;
    public static int viewText = 2131428165;
    public static int viewCheckbox = 2131428166;
    public static int viewSwitch = 2131428167;
    public static int viewProgress = 2131428168;

    /**
     * IDs for paging, card display and dialog controls.
     */
    public static int viewList = 2131428208;
    public static int viewScroll = 2131428209;
    public static int viewPager = 2131428420;
    public static int viewCard = 2131428422;
    public static int viewCardLogo = 2131428423;
    public static int viewCardName = 2131428427;
    public static int viewCardNumber = 2131428430;
    public static int viewCardAddress = 2131428535;
    public static int viewCardExpiry = 2131428609;
    public static int viewSave = 2131428612;
    public static int viewCancel = 2131428849;
    public static int viewRetry = 2131428855;
    public static int viewConfirm = 2131428866;
    public static int viewMessage = 2131428874;
    /**
     * viewCheckboxTwo through viewCheckboxSix are consecutive values, but viewCheckboxOne is not
     * next to them.
     */
    public static int viewCheckboxOne = 2131428876;
    public static int viewCheckboxTwo = 2131429001;
    public static int viewCheckboxThree = 2131429002;
    public static int viewCheckboxFour = 2131429003;
    public static int viewCheckboxFive = 2131429004;
    public static int viewCheckboxSix = 2131429005;
    public static int viewSpinner = 2131429006;
    public static int viewBadge = 2131429098;
}
