/*
 * Gives R.id view ids static names in one place, so bindings and screens refer to them through
 * this class instead of R directly. Each constant copies the int held by a generated R.id field,
 * so a lookup with it finds the view declared with that id in a layout. Both camel-case and
 * underscore names are kept as the R fields spell them.
 */
package app.res;

import uk.co.alviro.creditcard.R;

/** The view ids that bindings and screens look up by name. */
public final class IdResources {
    /**
     * A private constructor keeps the class uninstantiable, since it only holds ids.
     */
    private IdResources() {
    }

    public static final int actionFooter = R.id.actionFooter;
    public static final int actionIcon = R.id.actionIcon;
    public static final int actionSubtitle = R.id.actionSubtitle;
    public static final int actionTitle = R.id.actionTitle;
    public static final int cardContainer = R.id.cardContainer;
    public static final int cardContent = R.id.cardContent;
    public static final int cardIcon = R.id.cardIcon;
    public static final int cardTitle = R.id.cardTitle;
    public static final int closeIcon = R.id.closeIcon;
    public static final int contentContainer = R.id.contentContainer;
    public static final int headerText = R.id.headerText;
    public static final int itemsContainer = R.id.itemsContainer;
    public static final int loadingBlock = R.id.loadingBlock;
    public static final int loadingContent = R.id.loadingContent;
    public static final int loadingList = R.id.loadingList;
    public static final int loadingMessage = R.id.loadingMessage;
    public static final int loadingProgress = R.id.loadingProgress;
    public static final int logoImage = R.id.logoImage;
    /**
     * The menu_item_ ids keep the underscore spelling of their R.id fields, so callers write them
     * exactly as the R.id names.
     */
    public static final int menu_item_arrow = R.id.menu_item_arrow;
    public static final int menu_item_desc = R.id.menu_item_desc;
    public static final int menu_item_image = R.id.menu_item_image;
    public static final int menu_item_info = R.id.menu_item_info;
    public static final int menu_item_layout_double = R.id.menu_item_layout_double;
    public static final int menu_item_new_label = R.id.menu_item_new_label;
    public static final int menu_item_text = R.id.menu_item_text;
    public static final int negativeButton = R.id.negativeButton;
    public static final int neutralButton = R.id.neutralButton;
    public static final int positiveButton = R.id.positiveButton;
    public static final int primaryButton = R.id.primaryButton;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int refreshProgress = R.id.refreshProgress;
    public static final int refreshWebView = R.id.refreshWebView;
    public static final int titleText = R.id.titleText;
    public static final int toolbar = R.id.toolbar;
    public static final int webView = R.id.webView;
    public static final int webViewFrame = R.id.cardContainer;
}
