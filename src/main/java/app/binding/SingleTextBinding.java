/*
 * Gives typed access to a layout whose ConstraintLayout root holds one MaterialTextView; inflate
 * creates the layout and bind resolves the text view or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import resources.Layouts;

public final class SingleTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SingleTextBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With only one lookup, the exception can only name LayoutIds.text. If the layout root is not a
   * ConstraintLayout, the cast raises ClassCastException instead.
   */
  public static SingleTextBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = LayoutIds.text;
      final MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      return new SingleTextBinding((ConstraintLayout) rootView, text);
    }
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // Passing parent while attach is false gives the root correct layout params and still returns
    // the root itself for bind; the root is attached here only when requested.
    final View root = inflater.inflate(Layouts.singleText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public final MaterialTextView text;
}
