/*
 * Binds a payment header layout to final fields: a content container, progress bar, overlay, title
 * and toolbar, plus the root. inflate builds it from FasterPaymentsLayout.paymentHeader, with a
 * one-argument form that has no parent and does not attach. bind resolves five views by ID, takes
 * content from the root, and throws naming the first missing ID.
 */
package app.payments.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.co.alviro.feature_faster_payments.FasterPaymentsId;
import uk.co.alviro.feature_faster_payments.FasterPaymentsLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the payment header layout.
 */
public final class PaymentHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View overlay;

  /**
   * Same object as rootView; bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  private PaymentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull ProgressBar progressBar,
      @NonNull View overlay, @NonNull ConstraintLayout content, @NonNull TextView titleText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.progressBar = progressBar;
    this.overlay = overlay;
    this.content = content;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent. The layout root then gets no layout parameters from a
   * parent, and attachToParent false keeps addView from running.
   */
  @NonNull
  public static PaymentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the header's own root. Attaching is done below
    // and needs a non-null parent.
    View root = inflater.inflate(FasterPaymentsLayout.paymentHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentHeaderBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error path names the one that failed.
    int id;
    missingId: {
      id = FasterPaymentsId.headerContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = FasterPaymentsId.headerProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = FasterPaymentsId.headerOverlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // Taken from the root, so it is never the reason bind fails, and id still holds the
      // overlay's ID at this point.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = FasterPaymentsId.headerTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = FasterPaymentsId.headerToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PaymentHeaderBinding((ConstraintLayout) rootView, contentContainer, progressBar,
          overlay, content, titleText, toolbar);
    }
    // Turns the failing ID into a resource name. For example, a layout without the toolbar ID
    // passes four lookups and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
