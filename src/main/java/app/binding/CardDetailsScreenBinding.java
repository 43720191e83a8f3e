/*
 * Gives typed access to the views of the card details screen layout, so callers use fields instead
 * of repeated id lookups. A screen either calls inflate, which creates the layout and then binds
 * it, or calls bind on a view tree it already has; both paths end in bind. bind looks each view up
 * by id in a fixed order and passes them all to the private constructor, so a finished object has
 * no null fields. If an id is absent, the lookups stop at that view and a NullPointerException
 * names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.resources2.LayoutIds;
import resources.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.alviro.creditcard.ui.orion.view_card.CardDetailsView;
import uk.co.alviro.creditcard.ui.widgets.buttons.MenuItemButtonSingleLineNoIcon;
import uk.co.alviro.creditcard.ui.widgets.view.LoadingSpinnerView;
import databinding.GpayButtonBinding;

public final class CardDetailsScreenBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the given root to FrameLayout only after every child lookup
   * has succeeded, so a layout whose root is another type fails with ClassCastException at that
   * point.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * This field is not a raw view but a nested binding, built by GpayButtonBinding.bind from the
   * view found under the header id. This class keeps no separate field for that header view
   * itself.
   */
  @NonNull
  public final GpayButtonBinding header;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final SwitchMaterial toggleSwitch;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final CardDetailsView cardDetails;

  @NonNull
  public final LoadingSpinnerView loadingSpinner;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * The seventeen menu rows each have one field, in the numeric order that bind looks them up. The
   * constructor takes them by position, so adding or removing a row means changing the field, the
   * constructor parameter and the lookup together.
   */
  @NonNull
  public final MenuItemButtonSingleLineNoIcon menuItem1;

  @NonNull
  public final MenuItemButtonSingleLineNoIcon menuItem2;

  @NonNull
  public final MenuItemButtonSingleLineNoIcon menuItem3;

  @NonNull
  public final MenuItemButtonSingleLineNoIcon menuItem4;

  @NonNull
  public final MenuItemButtonSingleLineNoIcon menuItem5;

  @NonNull
  public final MenuItemButtonSingleLineNoIcon menuItem6;

  @NonNull
  public final MenuItemButtonSingleLineNoIcon menuItem7;

  @NonNull
  public final MenuItemButtonSingleLineNoIcon menuItem8;

  @NonNull
  public final MenuItemButtonSingleLineNoIcon menuItem9;

  @NonNull
  public final MenuItemButtonSingleLineNoIcon menuItem10;

  @NonNull
  public final MenuItemButtonSingleLineNoIcon menuItem11;

  @NonNull
  public final MenuItemButtonSingleLineNoIcon menuItem12;

  @NonNull
  public final MenuItemButtonSingleLineNoIcon menuItem13;

  @NonNull
  public final MenuItemButtonSingleLineNoIcon menuItem14;

  @NonNull
  public final MenuItemButtonSingleLineNoIcon menuItem15;

  @NonNull
  public final MenuItemButtonSingleLineNoIcon menuItem16;

  @NonNull
  public final MenuItemButtonSingleLineNoIcon menuItem17;

  @NonNull
  public final View footerDivider;

  /**
   * The five value texts follow the footer divider in both the constructor and bind. They all
   * share the TextView type, so a swapped argument in the constructor call would still compile but
   * would wire the wrong view to the field.
   */
  @NonNull
  public final TextView valueText1;

  @NonNull
  public final TextView valueText2;

  @NonNull
  public final TextView valueText3;

  @NonNull
  public final TextView valueText4;

  @NonNull
  public final TextView valueText5;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CardDetailsScreenBinding(@NonNull FrameLayout root, @NonNull GpayButtonBinding header,
      @NonNull TextView titleText, @NonNull AppCompatImageButton closeButton,
      @NonNull View divider, @NonNull SwitchMaterial toggleSwitch,
      @NonNull MaterialButton actionButton, @NonNull CardDetailsView cardDetails,
      @NonNull LoadingSpinnerView loadingSpinner, @NonNull FrameLayout contentContainer,
      @NonNull MenuItemButtonSingleLineNoIcon menuItem1,
      @NonNull MenuItemButtonSingleLineNoIcon menuItem2,
      @NonNull MenuItemButtonSingleLineNoIcon menuItem3,
      @NonNull MenuItemButtonSingleLineNoIcon menuItem4,
      @NonNull MenuItemButtonSingleLineNoIcon menuItem5,
      @NonNull MenuItemButtonSingleLineNoIcon menuItem6,
      @NonNull MenuItemButtonSingleLineNoIcon menuItem7,
      @NonNull MenuItemButtonSingleLineNoIcon menuItem8,
      @NonNull MenuItemButtonSingleLineNoIcon menuItem9,
      @NonNull MenuItemButtonSingleLineNoIcon menuItem10,
      @NonNull MenuItemButtonSingleLineNoIcon menuItem11,
      @NonNull MenuItemButtonSingleLineNoIcon menuItem12,
      @NonNull MenuItemButtonSingleLineNoIcon menuItem13,
      @NonNull MenuItemButtonSingleLineNoIcon menuItem14,
      @NonNull MenuItemButtonSingleLineNoIcon menuItem15,
      @NonNull MenuItemButtonSingleLineNoIcon menuItem16,
      @NonNull MenuItemButtonSingleLineNoIcon menuItem17, @NonNull View footerDivider,
      @NonNull TextView valueText1, @NonNull TextView valueText2, @NonNull TextView valueText3,
      @NonNull TextView valueText4, @NonNull TextView valueText5) {
    this.root = root;
    this.header = header;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.divider = divider;
    this.toggleSwitch = toggleSwitch;
    this.actionButton = actionButton;
    this.cardDetails = cardDetails;
    this.loadingSpinner = loadingSpinner;
    this.contentContainer = contentContainer;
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
    this.menuItem11 = menuItem11;
    this.menuItem12 = menuItem12;
    this.menuItem13 = menuItem13;
    this.menuItem14 = menuItem14;
    this.menuItem15 = menuItem15;
    this.menuItem16 = menuItem16;
    this.menuItem17 = menuItem17;
    this.footerDivider = footerDivider;
    this.valueText1 = valueText1;
    this.valueText2 = valueText2;
    this.valueText3 = valueText3;
    this.valueText4 = valueText4;
    this.valueText5 = valueText5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CardDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than the parent, which is the view bind needs to cast. The parent still supplies layout
    // parameters for that root, and attaching is done separately below.
    View root = inflater.inflate(Layouts.cardDetailsScreen, parent, false);
    // When attachToParent is true, the inflated root is added as the last child of parent before
    // the views are bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDetailsScreenBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a break leaves the labelled block
    // it still names the view that was missing.
    int id;
    // Each failed lookup breaks out of this block to the error path below; reaching the return
    // inside it means all lookups succeeded.
    missingId: {
      id = LayoutIds.header;
      // ViewBindings.findChildViewById returns null when no view with this id is found under
      // rootView, and that null is the signal for a missing view.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is turned into its nested binding as soon as it is found, before the remaining
      // lookups, so any failure inside GpayButtonBinding.bind surfaces before titleText is
      // checked.
      GpayButtonBinding binding_header = GpayButtonBinding.bind(header);
      id = LayoutIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = LayoutIds.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = LayoutIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = LayoutIds.toggleSwitch;
      SwitchMaterial toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }
      id = LayoutIds.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = LayoutIds.cardDetails;
      CardDetailsView cardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardDetails == null) {
        break missingId;
      }
      id = LayoutIds.loadingSpinner;
      LoadingSpinnerView loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }
      id = LayoutIds.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }
      // Rows 1 to 17 are looked up one by one. If, for example, menuItem5 is absent, rows 6 to 17
      // and the views after them are never searched, and the message names menuItem5's id.
      id = LayoutIds.menuItem1;
      MenuItemButtonSingleLineNoIcon menuItem1 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem1 == null) {
        break missingId;
      }
      id = LayoutIds.menuItem2;
      MenuItemButtonSingleLineNoIcon menuItem2 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem2 == null) {
        break missingId;
      }
      id = LayoutIds.menuItem3;
      MenuItemButtonSingleLineNoIcon menuItem3 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem3 == null) {
        break missingId;
      }
      id = LayoutIds.menuItem4;
      MenuItemButtonSingleLineNoIcon menuItem4 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem4 == null) {
        break missingId;
      }
      id = LayoutIds.menuItem5;
      MenuItemButtonSingleLineNoIcon menuItem5 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem5 == null) {
        break missingId;
      }
      id = LayoutIds.menuItem6;
      MenuItemButtonSingleLineNoIcon menuItem6 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem6 == null) {
        break missingId;
      }
      id = LayoutIds.menuItem7;
      MenuItemButtonSingleLineNoIcon menuItem7 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem7 == null) {
        break missingId;
      }
      id = LayoutIds.menuItem8;
      MenuItemButtonSingleLineNoIcon menuItem8 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem8 == null) {
        break missingId;
      }
      id = LayoutIds.menuItem9;
      MenuItemButtonSingleLineNoIcon menuItem9 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem9 == null) {
        break missingId;
      }
      id = LayoutIds.menuItem10;
      MenuItemButtonSingleLineNoIcon menuItem10 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem10 == null) {
        break missingId;
      }
      id = LayoutIds.menuItem11;
      MenuItemButtonSingleLineNoIcon menuItem11 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem11 == null) {
        break missingId;
      }
      id = LayoutIds.menuItem12;
      MenuItemButtonSingleLineNoIcon menuItem12 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem12 == null) {
        break missingId;
      }
      id = LayoutIds.menuItem13;
      MenuItemButtonSingleLineNoIcon menuItem13 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem13 == null) {
        break missingId;
      }
      id = LayoutIds.menuItem14;
      MenuItemButtonSingleLineNoIcon menuItem14 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem14 == null) {
        break missingId;
      }
      id = LayoutIds.menuItem15;
      MenuItemButtonSingleLineNoIcon menuItem15 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem15 == null) {
        break missingId;
      }
      id = LayoutIds.menuItem16;
      MenuItemButtonSingleLineNoIcon menuItem16 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem16 == null) {
        break missingId;
      }
      id = LayoutIds.menuItem17;
      MenuItemButtonSingleLineNoIcon menuItem17 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem17 == null) {
        break missingId;
      }
      id = LayoutIds.footerDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }
      id = LayoutIds.valueText1;
      TextView valueText1 = ViewBindings.findChildViewById(rootView, id);
      if (valueText1 == null) {
        break missingId;
      }
      id = LayoutIds.valueText2;
      TextView valueText2 = ViewBindings.findChildViewById(rootView, id);
      if (valueText2 == null) {
        break missingId;
      }
      id = LayoutIds.valueText3;
      TextView valueText3 = ViewBindings.findChildViewById(rootView, id);
      if (valueText3 == null) {
        break missingId;
      }
      id = LayoutIds.valueText4;
      TextView valueText4 = ViewBindings.findChildViewById(rootView, id);
      if (valueText4 == null) {
        break missingId;
      }
      id = LayoutIds.valueText5;
      TextView valueText5 = ViewBindings.findChildViewById(rootView, id);
      if (valueText5 == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found. The arguments must follow the
      // constructor's parameter order exactly.
      return new CardDetailsScreenBinding((FrameLayout) rootView, binding_header, titleText,
          closeButton, divider, toggleSwitch, actionButton, cardDetails, loadingSpinner,
          contentContainer, menuItem1, menuItem2, menuItem3, menuItem4, menuItem5, menuItem6,
          menuItem7, menuItem8, menuItem9, menuItem10, menuItem11, menuItem12, menuItem13,
          menuItem14, menuItem15, menuItem16, menuItem17, footerDivider, valueText1, valueText2,
          valueText3, valueText4, valueText5);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable. This lookup runs only on the failure path, so a successful bind never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
