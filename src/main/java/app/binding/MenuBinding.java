/*
 * Wraps an inflated menu layout with a FrameLayout root and exposes typed references to a back
 * button, a loading spinner, ten menu item buttons, a divider, two labels and a title. inflate
 * creates the tree and defers to bind. bind resolves all sixteen children by ID in a fixed order
 * before calling the private constructor, so a returned instance never holds a null field. The
 * first child that cannot be found ends bind with a NullPointerException carrying that child's
 * resource name, and no instance is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import resources.Layouts;
import resources.ViewIds;
import uk.co.alviro.creditcard.ui.widgets.buttons.MenuItemButtonSingleLineNoIcon;
import uk.co.alviro.creditcard.ui.widgets.view.LoadingSpinnerView;

public final class MenuBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given view to FrameLayout, so passing a root of
   * any other type throws ClassCastException.
   */
  private final FrameLayout rootView;

  public final AppCompatImageButton backButton;

  public final LoadingSpinnerView spinner;

  /**
   * The ten item fields are separate views, each with its own ID from menuItem1 to menuItem10.
   * Nothing here groups them, so callers address each one by its field.
   */
  public final MenuItemButtonSingleLineNoIcon menuItem1;

  public final MenuItemButtonSingleLineNoIcon menuItem2;

  public final MenuItemButtonSingleLineNoIcon menuItem3;

  public final MenuItemButtonSingleLineNoIcon menuItem4;

  public final MenuItemButtonSingleLineNoIcon menuItem5;

  public final MenuItemButtonSingleLineNoIcon menuItem6;

  public final MenuItemButtonSingleLineNoIcon menuItem7;

  public final MenuItemButtonSingleLineNoIcon menuItem8;

  public final MenuItemButtonSingleLineNoIcon menuItem9;

  public final MenuItemButtonSingleLineNoIcon menuItem10;

  public final View divider;

  public final TextView label1;

  public final TextView label2;

  public final MaterialTextView title;

  private MenuBinding(FrameLayout rootView, AppCompatImageButton backButton,
      LoadingSpinnerView spinner, MenuItemButtonSingleLineNoIcon menuItem1,
      MenuItemButtonSingleLineNoIcon menuItem2, MenuItemButtonSingleLineNoIcon menuItem3,
      MenuItemButtonSingleLineNoIcon menuItem4, MenuItemButtonSingleLineNoIcon menuItem5,
      MenuItemButtonSingleLineNoIcon menuItem6, MenuItemButtonSingleLineNoIcon menuItem7,
      MenuItemButtonSingleLineNoIcon menuItem8, MenuItemButtonSingleLineNoIcon menuItem9,
      MenuItemButtonSingleLineNoIcon menuItem10, View divider, TextView label1, TextView label2,
      MaterialTextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.spinner = spinner;
    this.menuItem1 = menuItem1;
    this.menuItem2 = menuItem2;
    this.menuItem3 = menuItem3;
    this.menuItem4 = menuItem4;
    this.menuItem5 = menuItem5;
    this.menuItem6 = menuItem6;
    this.menuItem7 = menuItem7;
    this.menuItem8 = menuItem8;
    this.menuItem9 = menuItem9;
    this.menuItem10 = menuItem10;
    this.divider = divider;
    this.label1 = label1;
    this.label2 = label2;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is inflated against
   * parent only for layout params and is then added with addView.
   */
  public static MenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the root and returning parent, so bind
    // receives the menu layout's own root.
    View root = inflater.inflate(Layouts.menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MenuBinding bind(View rootView) {
    // Resolves every required child view; the first missing one is reported by its resource name.
    int id;
    // Each null check jumps to the end of this block with id left at the failed lookup. For
    // example, if menuItem1 to menuItem4 resolve but menuItem5 does not, the nine later lookups
    // are skipped and the name of ViewIds.menuItem5 is reported.
    missingId: {
      id = ViewIds.menuBackButton;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.menuSpinner;
      LoadingSpinnerView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = ViewIds.menuItem1;
      MenuItemButtonSingleLineNoIcon menuItem1 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem1 == null) {
        break missingId;
      }

      id = ViewIds.menuItem2;
      MenuItemButtonSingleLineNoIcon menuItem2 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem2 == null) {
        break missingId;
      }

      id = ViewIds.menuItem3;
      MenuItemButtonSingleLineNoIcon menuItem3 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem3 == null) {
        break missingId;
      }

      id = ViewIds.menuItem4;
      MenuItemButtonSingleLineNoIcon menuItem4 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem4 == null) {
        break missingId;
      }

      id = ViewIds.menuItem5;
      MenuItemButtonSingleLineNoIcon menuItem5 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem5 == null) {
        break missingId;
      }

      id = ViewIds.menuItem6;
      MenuItemButtonSingleLineNoIcon menuItem6 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem6 == null) {
        break missingId;
      }

      id = ViewIds.menuItem7;
      MenuItemButtonSingleLineNoIcon menuItem7 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem7 == null) {
        break missingId;
      }

      id = ViewIds.menuItem8;
      MenuItemButtonSingleLineNoIcon menuItem8 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem8 == null) {
        break missingId;
      }

      id = ViewIds.menuItem9;
      MenuItemButtonSingleLineNoIcon menuItem9 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem9 == null) {
        break missingId;
      }

      id = ViewIds.menuItem10;
      MenuItemButtonSingleLineNoIcon menuItem10 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem10 == null) {
        break missingId;
      }

      // The divider is looked up as a plain View, so any view class carrying this ID satisfies the
      // check.
      id = ViewIds.menuDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.menuLabel1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = ViewIds.menuLabel2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = ViewIds.menuTitle;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null. The argument order must match
      // the constructor's parameter order, because ten arguments share the
      // MenuItemButtonSingleLineNoIcon type and a swap would still compile.
      return new MenuBinding((FrameLayout) rootView, backButton, spinner, menuItem1, menuItem2,
          menuItem3, menuItem4, menuItem5, menuItem6, menuItem7, menuItem8, menuItem9, menuItem10,
          divider, label1, label2, title);
    }
    // If the ID is not known to the resources, getResourceName throws Resources.NotFoundException
    // before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
