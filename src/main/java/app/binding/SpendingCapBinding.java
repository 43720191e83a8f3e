/*
 * Binds a ConstraintLayout screen with a back button, a title and a subtitle, a
 * LoadingSpinnerView, a confirm button and a SpendingCapSliderView. inflate creates the
 * spending-preference layout, attaches it if asked, and delegates to bind. bind looks up the six
 * children in order and either returns them with the root or throws with the name of the first
 * missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.R;
import uk.co.alviro.creditcard.ui.orion.spend_cap.adjust.SpendingCapSliderView;
import uk.co.alviro.creditcard.ui.widgets.view.LoadingSpinnerView;

public final class SpendingCapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * Typed as LoadingSpinnerView, so the layout must use that class under loading_spinner or the
   * typed lookup fails with ClassCastException.
   */
  @NonNull
  public final LoadingSpinnerView spinner;

  @NonNull
  public final SpendingCapSliderView slider;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Both MaterialTextView parameters sit next to each other, so swapping titleText and
   * subtitleText would compile. bind passes them in the order title, then subtitle.
   */
  private SpendingCapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView subtitleText, @NonNull LoadingSpinnerView spinner,
      @NonNull MaterialButton confirmButton, @NonNull SpendingCapSliderView slider) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.spinner = spinner;
    this.confirmButton = confirmButton;
    this.slider = slider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpendingCapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives correct layout params while still returning
    // this layout's root, not the parent.
    View root = inflater.inflate(R.layout.fragment_spending_preference, parent, false);
    if (attachToParent) {
      // Needs a parent to be supplied whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpendingCapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The title, subtitle and loading_spinner IDs are also used by TabbedPagerBinding, so the
      // two layouts must keep them in step.
      id = R.id.title;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      LoadingSpinnerView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The slider is looked up last. If it is missing, every earlier view has already been found,
      // and the message names slider alone.
      id = R.id.slider;
      SpendingCapSliderView slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The ConstraintLayout cast is done only after all six lookups pass.
      return new SpendingCapBinding((ConstraintLayout) rootView, backButton, titleText, subtitleText,
          spinner, confirmButton, slider);
    }
    // Turns the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
