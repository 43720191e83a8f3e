/*
 * Gives typed access to a menu block inside a ConstraintLayout: two labels, seven single-line menu
 * item buttons and a divider. inflate creates the view and passes it to bind, which finds each
 * child by id in a fixed order. If any child is absent, bind throws and names the first missing
 * one. The resulting binding holds only references and does no further work.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import uk.co.alviro.creditcard.ui.widgets.menus.MenuItemButtonSingleLine;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources2.StringIds;
import resources.ViewIds;

public final class MenuItemsBinding implements ViewBinding {
    public final View divider;
    public final MenuItemButtonSingleLine fifthMenuItem;
    public final MenuItemButtonSingleLine firstMenuItem;
    public final MenuItemButtonSingleLine fourthMenuItem;
    public final TextView labelBottom;
    public final TextView labelTop;
    /**
     * Kept private and exposed through getRoot, unlike the children, which are public fields.
     */
    private final ConstraintLayout root;
    public final MenuItemButtonSingleLine secondMenuItem;
    public final MenuItemButtonSingleLine seventhMenuItem;
    public final MenuItemButtonSingleLine sixthMenuItem;
    public final MenuItemButtonSingleLine thirdMenuItem;

    private MenuItemsBinding(ConstraintLayout root, TextView labelTop, TextView labelBottom, MenuItemButtonSingleLine firstMenuItem, MenuItemButtonSingleLine secondMenuItem, MenuItemButtonSingleLine thirdMenuItem, MenuItemButtonSingleLine fourthMenuItem, MenuItemButtonSingleLine fifthMenuItem, MenuItemButtonSingleLine sixthMenuItem, MenuItemButtonSingleLine seventhMenuItem, View divider) {
        this.root = root;
        this.labelTop = labelTop;
        this.labelBottom = labelBottom;
        this.firstMenuItem = firstMenuItem;
        this.secondMenuItem = secondMenuItem;
        this.thirdMenuItem = thirdMenuItem;
        this.fourthMenuItem = fourthMenuItem;
        this.fifthMenuItem = fifthMenuItem;
        this.sixthMenuItem = sixthMenuItem;
        this.seventhMenuItem = seventhMenuItem;
        this.divider = divider;
    }

    /**
     * Searches in the order label_top, label_bottom, the seven menu items from first to seventh,
     * then divider. i2 is updated before each lookup, so it always names the id just tried. For
     * example, if sixth_menu_item is absent, the first seven lookups succeed, i2 ends as the sixth
     * item's id, and the exception names it.
     */
    public static MenuItemsBinding bind(View view) {
        int i2 = ViewIds.label_top;
        TextView labelTop = (TextView) ViewBindings.findChildViewById(view, i2);
        if (labelTop != null) {
            i2 = ViewIds.label_bottom;
            TextView labelBottom = (TextView) ViewBindings.findChildViewById(view, i2);
            if (labelBottom != null) {
                i2 = ViewIds.first_menu_item;
                MenuItemButtonSingleLine firstMenuItem = (MenuItemButtonSingleLine) ViewBindings.findChildViewById(view, i2);
                if (firstMenuItem != null) {
                    i2 = ViewIds.second_menu_item;
                    MenuItemButtonSingleLine secondMenuItem = (MenuItemButtonSingleLine) ViewBindings.findChildViewById(view, i2);
                    if (secondMenuItem != null) {
                        i2 = ViewIds.third_menu_item;
                        MenuItemButtonSingleLine thirdMenuItem = (MenuItemButtonSingleLine) ViewBindings.findChildViewById(view, i2);
                        if (thirdMenuItem != null) {
                            i2 = ViewIds.fourth_menu_item;
                            MenuItemButtonSingleLine fourthMenuItem = (MenuItemButtonSingleLine) ViewBindings.findChildViewById(view, i2);
                            if (fourthMenuItem != null) {
                                i2 = ViewIds.fifth_menu_item;
                                MenuItemButtonSingleLine fifthMenuItem = (MenuItemButtonSingleLine) ViewBindings.findChildViewById(view, i2);
                                if (fifthMenuItem != null) {
                                    i2 = ViewIds.sixth_menu_item;
                                    MenuItemButtonSingleLine sixthMenuItem = (MenuItemButtonSingleLine) ViewBindings.findChildViewById(view, i2);
                                    if (sixthMenuItem != null) {
                                        i2 = ViewIds.seventh_menu_item;
                                        MenuItemButtonSingleLine seventhMenuItem = (MenuItemButtonSingleLine) ViewBindings.findChildViewById(view, i2);
                                        if (seventhMenuItem != null) {
                                            i2 = ViewIds.divider;
                                            View divider = ViewBindings.findChildViewById(view, i2);
                                            // The divider is fetched as a plain View, so a view of
                                            // any type with that id is accepted.
                                            if (divider != null) {
                                                // The root is cast to ConstraintLayout only after
                                                // all ten children are found.
                                                return new MenuItemsBinding((ConstraintLayout) view, labelTop, labelBottom, firstMenuItem, secondMenuItem, thirdMenuItem, fourthMenuItem, fifthMenuItem, sixthMenuItem, seventhMenuItem, divider);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Throws NullPointerException carrying the resource name of i2; getResourceName can itself
        // throw if i2 has no name in the view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    public static MenuItemsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent to get layout parameters without attaching, so the binding's
        // root is always the inflated view and never parent.
        View root = inflater.inflate(StringIds.stringIdP, parent, false);
        // Attaches manually, so parent must be non-null here. bind still runs afterwards, so a
        // layout missing a child throws after it has already been added.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
