/*
 * Gives typed access to the spend cap adjust layout under a ConstraintLayout root. Its children
 * are an OrionSeekArc, decrease and increase buttons, an EditTextWithListeners input, two
 * TextViews, a divider and two LinearLayout containers. inflate creates the layout and calls bind,
 * and bind can also wrap an existing view. bind checks each child id in turn and either builds the
 * binding or throws, naming the first id not found. The fields are final, so the binding always
 * refers to the same views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources2.LayoutIds;
import resources.Layouts;
import uk.co.alviro.creditcard.ui.orion.spend_cap.adjust.OrionSeekArc;
import uk.co.alviro.creditcard.ui.widgets.view.EditTextWithListeners;

public final class SpendCapAdjustBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OrionSeekArc amountArc;

  @NonNull
  public final MaterialButton decreaseButton;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton increaseButton;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final LinearLayout summaryContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditTextWithListeners amountInput;

  /**
   * Both containers are LinearLayout and both buttons are MaterialButton. Swapping either pair in
   * the call from bind would compile but mix up the controls.
   */
  private SpendCapAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull OrionSeekArc amountArc, @NonNull MaterialButton decreaseButton,
      @NonNull View divider, @NonNull MaterialButton increaseButton,
      @NonNull LinearLayout controlsContainer, @NonNull TextView amountText,
      @NonNull LinearLayout summaryContainer, @NonNull TextView titleText,
      @NonNull EditTextWithListeners amountInput) {
    this.rootView = rootView;
    this.amountArc = amountArc;
    this.decreaseButton = decreaseButton;
    this.divider = divider;
    this.increaseButton = increaseButton;
    this.controlsContainer = controlsContainer;
    this.amountText = amountText;
    this.summaryContainer = summaryContainer;
    this.titleText = titleText;
    this.amountInput = amountInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static SpendCapAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    // The layout is inflated detached, with the parent used only for layout params. Adding the
    // view is left to the flag below.
    View root = inflater.inflate(Layouts.spend_cap_adjust,
        parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpendCapAdjustBinding bind(@NonNull View rootView) {
    int id;
    // The title is checked first and the amount input last. When several views are missing, the
    // earliest in this sequence is the one reported.
    missingId: {
      id = LayoutIds.spend_cap_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = LayoutIds.spend_cap_summary_container;
      LinearLayout summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      id = LayoutIds.spend_cap_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = LayoutIds.spend_cap_decrease_button;
      MaterialButton decreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseButton == null) {
        break missingId;
      }

      id = LayoutIds.spend_cap_increase_button;
      MaterialButton increaseButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseButton == null) {
        break missingId;
      }

      id = LayoutIds.spend_cap_amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = LayoutIds.spend_cap_controls_container;
      LinearLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = LayoutIds.spend_cap_amount_arc;
      // The arc and the input are custom view classes, and each lookup result is assigned to that
      // type. A plain view carrying the same id therefore fails with ClassCastException rather
      // than reaching the null check.
      OrionSeekArc amountArc = ViewBindings.findChildViewById(rootView, id);
      if (amountArc == null) {
        break missingId;
      }

      id = LayoutIds.spend_cap_amount_input;
      EditTextWithListeners amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      // The root cast runs after every lookup. A root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new SpendCapAdjustBinding((ConstraintLayout) rootView, amountArc, decreaseButton,
          divider, increaseButton, controlsContainer, amountText, summaryContainer, titleText,
          amountInput);
    }
    // Turns the last attempted id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException, raised from bind or from inflate
    // through it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
