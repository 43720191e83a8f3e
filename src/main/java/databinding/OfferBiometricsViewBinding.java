/*
 * Binds the biometric log-in offer layout. inflate builds the view tree and hands it to bind. bind
 * looks up the title and both buttons by id and wraps them, with the root, in one holder whose
 * fields never change. A screen sets the question through titleText, attaches listeners to
 * positiveButton and negativeButton, and takes the view to show from getRoot. bind stops at the
 * first id it cannot find and throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import uk.co.alviro.creditcard.R;

/** The offer to turn on biometric log-in: title and the two answers. */
public final class OfferBiometricsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  private OfferBiometricsViewBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull MaterialButton positiveButton, @NonNull MaterialButton negativeButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferBiometricsViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent only supplies layout params, and it is added
    // afterwards. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.offer_biometrics_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferBiometricsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.offerBiometricsTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.offerBiometricsPositive;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.offerBiometricsNegative;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      return new OfferBiometricsViewBinding((LinearLayout) rootView, titleText, positiveButton, negativeButton);
    }
    // id still holds the lookup that failed, so the message names that view, for example the
    // negative button when only it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
