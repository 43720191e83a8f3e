/*
 * Gives typed access to a layout with an ImageButton and a MaterialTextView under a
 * ConstraintLayout root. inflate creates the layout and delegates to bind, which resolves both
 * children or throws.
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

public final class ImageButtonTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ImageButtonTextBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageButton button, @NonNull final MaterialTextView text) {
    this.rootView = rootView;
    this.button = button;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the button first, then the text, and id always holds the id of the view being looked
   * up, so a miss puts that view's resource name in the NullPointerException. The root must be a
   * ConstraintLayout for the final cast to succeed.
   */
  public static ImageButtonTextBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = LayoutIds.actionButton;
      final ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = LayoutIds.text;
      final MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      return new ImageButtonTextBinding((ConstraintLayout) rootView, button, text);
    }
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ImageButtonTextBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // parent is required even when the root is not attached, since it supplies the layout params
    // for the inflated root.
    final View root = inflater.inflate(Layouts.imageButtonText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public final ImageButton button;

  @NonNull
  public final MaterialTextView text;
}
