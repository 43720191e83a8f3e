/*
 * Binds the faster_payments_status layout: six required child views (an icon, a primary button, a
 * divider, title and subtitle text, and an arrow icon) plus the ConstraintLayout root. inflate
 * creates the tree and delegates to bind, and bind can also wrap a tree inflated elsewhere. Ids
 * are resolved in a fixed order, and an instance is created only when all six are found.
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

import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary;
import uk.co.alviro.feature_faster_payments.FasterPaymentsId;
import uk.co.alviro.feature_faster_payments.FasterPaymentsInteger;

public final class FasterPaymentsStatusBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final ButtonPrimary primaryButton;

  public final View dividerView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final AppCompatImageView arrowIcon;

  private FasterPaymentsStatusBinding(ConstraintLayout rootView, ImageView iconImage,
      ButtonPrimary primaryButton, View dividerView, TextView titleText,
      TextView subtitleText, AppCompatImageView arrowIcon) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.primaryButton = primaryButton;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.arrowIcon = arrowIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FasterPaymentsStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the new root rather than the parent.
    // Attachment, when requested, happens through addView below and needs a non-null parent.
    View root = inflater.inflate(FasterPaymentsInteger.faster_payments_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FasterPaymentsStatusBinding bind(View rootView) {
    // Every child view is required; the first missing id is reported.
    int id;
    // Each null lookup breaks out with id naming the view that failed. The return at the end of
    // the block is the only successful exit.
    missingId: {
      id = FasterPaymentsId.status_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = FasterPaymentsId.status_primary_button;
      ButtonPrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = FasterPaymentsId.status_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = FasterPaymentsId.status_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = FasterPaymentsId.status_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = FasterPaymentsId.status_arrow_icon;
      // arrowIcon must be an AppCompatImageView. iconImage accepts any ImageView, but a plain
      // ImageView here throws ClassCastException.
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      return new FasterPaymentsStatusBinding((ConstraintLayout) rootView, iconImage,
          primaryButton, dividerView, titleText, subtitleText, arrowIcon);
    }
    // A status layout missing both status_title_text and status_arrow_icon reports only
    // status_title_text, since the lookup breaks at the title before the arrow is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
