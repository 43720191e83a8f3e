/*
 * Gives typed access to a layout holding an ImageButton and two MaterialTextViews inside a
 * ConstraintLayout root. inflate builds the layout and passes its root to bind, which resolves all
 * three children in order and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import resources.Layouts;

public final class ImageButtonTwoTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ImageButtonTwoTextBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageButton button, @NonNull final MaterialTextView firstText,
      @NonNull final MaterialTextView secondText) {
    this.rootView = rootView;
    this.button = button;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the button, then LayoutIds.text, then LayoutIds.secondaryText. For example, if only
   * the second text view is absent, the first two lookups succeed, id ends as
   * LayoutIds.secondaryText, and that name appears in the exception.
   */
  public static ImageButtonTwoTextBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = LayoutIds.actionButton;
      final ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = LayoutIds.text;
      final MaterialTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }
      id = LayoutIds.secondaryText;
      final MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }
      return new ImageButtonTwoTextBinding((ConstraintLayout) rootView, button, firstText,
          secondText);
    }
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ImageButtonTwoTextBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // Inflating without attaching returns the layout root, which bind expects; when attachToParent
    // is true, the root is added to parent afterwards.
    final View root = inflater.inflate(Layouts.imageButtonTwoText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public final ImageButton button;

  @NonNull
  public final MaterialTextView firstText;

  @NonNull
  public final MaterialTextView secondText;
}
