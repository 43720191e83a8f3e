/*
 * Re-exports the MenuItemButtonDoubleLine styleable: its attribute array and the index of each
 * attribute within that array.
 */
package resources;

import uk.co.alviro.creditcard.R;

/** Styleable attributes of the double-line menu button. */
public final class StyleableResources {
    /**
     * Never instantiated.
     */
    private StyleableResources() {
    }

    /**
     * This array goes to obtainStyledAttributes. The int constants below are indices into the
     * TypedArray that call returns, for example getString(MenuItemButtonDoubleLine_title).
     */
    public static final int[] MenuItemButtonDoubleLine = R.styleable.MenuItemButtonDoubleLine;
    public static final int MenuItemButtonDoubleLine_description = R.styleable.MenuItemButtonDoubleLine_description;
    public static final int MenuItemButtonDoubleLine_hideImage = R.styleable.MenuItemButtonDoubleLine_hideImage;
    public static final int MenuItemButtonDoubleLine_icon = R.styleable.MenuItemButtonDoubleLine_icon;
    public static final int MenuItemButtonDoubleLine_info = R.styleable.MenuItemButtonDoubleLine_info;
    public static final int MenuItemButtonDoubleLine_newLabel = R.styleable.MenuItemButtonDoubleLine_newLabel;
    public static final int MenuItemButtonDoubleLine_title = R.styleable.MenuItemButtonDoubleLine_title;
}
