/*
 * Holds typed references to the seven required child views of the faster_payments_action layout
 * and to its ConstraintLayout root. A caller either inflates the layout through inflate, which
 * hands the new tree to bind, or passes an already inflated tree straight to bind. bind looks each
 * id up in a fixed order and calls the private constructor only when all seven are found, so a
 * returned binding never holds a null view.
 */
package app.payments.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.alviro.creditcard.core.ui.widgets.ButtonSecondary;
import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary;
import uk.co.alviro.feature_faster_payments.FasterPaymentsId;
import uk.co.alviro.feature_faster_payments.FasterPaymentsInteger;

public final class FasterPaymentsActionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final ButtonPrimary primaryButton;

  public final View dividerView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ButtonSecondary secondaryButton;

  public final AppCompatImageView closeIcon;

  private FasterPaymentsActionBinding(ConstraintLayout rootView, ImageView iconImage,
      ButtonPrimary primaryButton, View dividerView, TextView titleText, TextView subtitleText,
      ButtonSecondary secondaryButton, AppCompatImageView closeIcon) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.primaryButton = primaryButton;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.secondaryButton = secondaryButton;
    this.closeIcon = closeIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FasterPaymentsActionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets LayoutInflater derive layout params from
    // the parent without adding the view. The addView below attaches it only on request, and a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(FasterPaymentsInteger.faster_payments_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FasterPaymentsActionBinding bind(View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // Any failed lookup breaks out of this block with id still set to the id just tried. Reaching
    // the return inside the block means every view was found.
    missingId: {
      id = FasterPaymentsId.action_icon;
      // A view that exists under this id but is not an ImageView throws ClassCastException here
      // instead of reaching the missing-view error.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = FasterPaymentsId.action_primary_button;
      ButtonPrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = FasterPaymentsId.action_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = FasterPaymentsId.action_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = FasterPaymentsId.action_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = FasterPaymentsId.action_secondary_button;
      ButtonSecondary secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = FasterPaymentsId.action_close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      return new FasterPaymentsActionBinding((ConstraintLayout) rootView, iconImage,
          primaryButton, dividerView, titleText, subtitleText, secondaryButton, closeIcon);
    }
    // getResourceName gives the package:type/entry form of the id. So when the icon is found but
    // the primary button is not, the message ends in id/action_primary_button and no later lookups
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
