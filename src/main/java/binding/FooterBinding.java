/*
 * Wraps a footer layout whose ConstraintLayout root holds a close image button and a text view.
 * bind looks each one up under the root view in a fixed order: close button first, then text view.
 * If either is missing it throws with that resource's name. The view fields are final and set only
 * through bind.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import uk.co.alviro.creditcard.bip.IdResources;

public final class FooterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageButton closeButton;

  public final MaterialTextView textView;

  private FooterBinding(ConstraintLayout rootView,
      AppCompatImageButton closeButton, MaterialTextView textView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FooterBinding bind(View rootView) {
    // id is reused for each lookup, so the error message always names the view that was just
    // searched for.
    int id = IdResources.close_button;
    AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
    if (closeButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Checked only after the close button was found. When both views are missing, only
    // close_button is reported.
    id = IdResources.text_view;
    MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout or the cast throws ClassCastException.
    return new FooterBinding((ConstraintLayout) rootView, closeButton, textView);
  }
}
