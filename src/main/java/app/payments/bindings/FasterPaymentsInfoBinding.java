/*
 * Binds the faster_payments_info layout: six required child views, namely an icon, primary and
 * secondary buttons, a divider, a title and a close icon, held with the ConstraintLayout root. It
 * has the same shape as FasterPaymentsActionBinding without the subtitle text. inflate forwards
 * the inflated tree to bind, and bind builds the binding only when every id resolves.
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

public final class FasterPaymentsInfoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final ButtonPrimary primaryButton;

  public final View dividerView;

  public final TextView titleText;

  public final ButtonSecondary secondaryButton;

  public final AppCompatImageView closeIcon;

  private FasterPaymentsInfoBinding(ConstraintLayout rootView, ImageView iconImage,
      ButtonPrimary primaryButton, View dividerView, TextView titleText,
      ButtonSecondary secondaryButton, AppCompatImageView closeIcon) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.primaryButton = primaryButton;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
    this.closeIcon = closeIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FasterPaymentsInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false with a real parent gives the root the parent's layout params without attaching
    // it. addView below then attaches only when attachToParent is true, and it would throw on a
    // null parent in that case.
    View root = inflater.inflate(FasterPaymentsInteger.faster_payments_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FasterPaymentsInfoBinding bind(View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // id always holds the most recently tried id, so breaking out here leaves the failing one
    // ready for the error message.
    missingId: {
      id = FasterPaymentsId.info_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = FasterPaymentsId.info_primary_button;
      ButtonPrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = FasterPaymentsId.info_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = FasterPaymentsId.info_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = FasterPaymentsId.info_secondary_button;
      // The view under info_secondary_button must be a ButtonSecondary. A view of another class
      // fails the cast with ClassCastException before the null check.
      ButtonSecondary secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = FasterPaymentsId.info_close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      return new FasterPaymentsInfoBinding((ConstraintLayout) rootView, iconImage, primaryButton,
          dividerView, titleText, secondaryButton, closeIcon);
    }
    // If only info_close_icon is absent, all five earlier lookups succeed and the message ends
    // with id/info_close_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
