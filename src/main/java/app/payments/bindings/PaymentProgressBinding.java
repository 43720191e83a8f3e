/*
 * Binds a progress layout (container, progress bar and overlay under a ConstraintLayout root) to
 * final fields. inflate builds it from FasterPaymentsLayout.paymentProgress, optionally attaching
 * to a parent. bind looks up the three views by ID and returns the binding or throws with the
 * first missing ID's name.
 */
package app.payments.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.co.alviro.feature_faster_payments.FasterPaymentsId;
import uk.co.alviro.feature_faster_payments.FasterPaymentsLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the payment progress layout.
 */
public final class PaymentProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View overlay;

  private PaymentProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull ProgressBar progressBar,
      @NonNull View overlay) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.progressBar = progressBar;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so no parent layout parameters are applied.
   */
  @NonNull
  public static PaymentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so the returned view is this layout's root, then adds it to
   * parent when asked. parent must be non-null in that case.
   */
  @NonNull
  public static PaymentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(FasterPaymentsLayout.paymentProgress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentProgressBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the error path. If both the bar and the overlay are missing, only
    // the bar, checked first, is reported.
    missingId: {
      id = FasterPaymentsId.progressContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = FasterPaymentsId.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = FasterPaymentsId.progressOverlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // Casts the root; a root that is not a ConstraintLayout fails here with a
      // ClassCastException.
      return new PaymentProgressBinding((ConstraintLayout) rootView, contentContainer, progressBar,
          overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
