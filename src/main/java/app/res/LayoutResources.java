/*
 * Gives R.layout ids static names. Most constants are camel-case forms of snake-case layout names,
 * as actionCard for R.layout.action_card, while card_art_view, menu_item_button_double_line and
 * pay_banner_view keep the layout names.
 */
package app.res;

import uk.co.alviro.creditcard.R;

/** The layout ids that bindings and screens look up by name. */
public final class LayoutResources {
    /**
     * Private, so no instance is ever made.
     */
    private LayoutResources() {
    }

    public static final int actionCard = R.layout.action_card;
    public static final int cardArt = R.layout.card_art;
    public static final int cardFrame = R.layout.card_frame;
    public static final int card_art_view = R.layout.card_art_view;
    public static final int details = R.layout.details;
    public static final int infoFragment = R.layout.info_fragment;
    public static final int menu_item_button_double_line = R.layout.menu_item_button_double_line;
    public static final int pay_banner_view = R.layout.pay_banner_view;
    public static final int singleList = R.layout.single_list;
    public static final int webPage = R.layout.web_page;
    public static final int webRefresh = R.layout.web_refresh;
}
