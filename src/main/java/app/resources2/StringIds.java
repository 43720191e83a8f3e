/*
 * Despite the class name, holds resource IDs of two kinds: 37 hard-coded literals and nine layout
 * IDs taken from the generated R class when this class loads. The literals keep fixed values
 * whatever R assigns, while the layout fields follow R. Every field is public, static and
 * non-final, so a reassignment anywhere changes what all later readers get.
 */
package app.resources2;

public abstract class StringIds {

    /**
     * The eleven Upper literals are listed first even though their values are higher than those of
     * the A to Z run below.
     */
    public static int stringIdUpperA = 2131624122;
    public static int stringIdUpperB = 2131624123;
    public static int stringIdUpperC = 2131624311;
    public static int stringIdUpperD = 2131624312;
    public static int stringIdUpperE = 2131624334;
    public static int stringIdUpperF = 2131624335;
    public static int stringIdUpperG = 2131624336;
    public static int stringIdUpperH = 2131624337;
    public static int stringIdUpperI = 2131624347;
    public static int stringIdUpperJ = 2131624348;
    public static int stringIdUpperK = 2131624353;
    public static int stringIdA = 2131623964;
    public static int stringIdB = 2131623970;
    public static int stringIdC = 2131623974;
    public static int stringIdD = 2131623975;
    public static int stringIdE = 2131623978;
    public static int stringIdF = 2131623979;
    public static int stringIdG = 2131623985;
    public static int stringIdH = 2131624012;
    public static int stringIdI = 2131624013;
    public static int stringIdJ = 2131624018;
    public static int stringIdK = 2131624047;
    public static int stringIdL = 2131624055;
    public static int stringIdM = 2131624057;
    public static int stringIdN = 2131624058;
    public static int stringIdO = 2131624066;
    public static int stringIdP = 2131624073;
    public static int stringIdQ = 2131624074;
    public static int stringIdR = 2131624085;
    public static int stringIdS = 2131624099;
    public static int stringIdT = 2131624101;
    public static int stringIdU = 2131624102;
    public static int stringIdV = 2131624103;
    public static int stringIdW = 2131624111;
    public static int stringIdX = 2131624119;
    public static int stringIdY = 2131624120;
    public static int stringIdZ = 2131624121;

    // Rows of the More menu
    public static int item_more_header = uk.co.alviro.creditcard.R.layout.item_more_header;
    public static int item_more_footer = uk.co.alviro.creditcard.R.layout.item_more_footer;
    public static int item_more_section = uk.co.alviro.creditcard.R.layout.item_more_section;
    /**
     * toolbarLayout points to the activity_more layout, while screenToolbarLayout below points to
     * screen_toolbar. They are distinct resources, so do not swap them.
     */
    public static int toolbarLayout = uk.co.alviro.creditcard.R.layout.activity_more;

    // Servicing screens: the payment calculator and the titled lists
    public static int scrollContentLayout = uk.co.alviro.creditcard.R.layout.orion_scroll_content;
    public static int listScreenLayout = uk.co.alviro.creditcard.R.layout.orion_list_screen;
    public static int screenToolbarLayout = uk.co.alviro.creditcard.R.layout.screen_toolbar;
    /**
     * panelLayout and payLayout point to the panel and fragment_pay layouts, which are separate
     * from the scroll and list layouts above.
     */
    public static int panelLayout = uk.co.alviro.creditcard.R.layout.panel;
    public static int payLayout = uk.co.alviro.creditcard.R.layout.fragment_pay;
}
