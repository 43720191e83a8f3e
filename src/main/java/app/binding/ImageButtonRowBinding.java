/*
 * Wraps a small row layout: one ImageButton and two TextViews under a ConstraintLayout root.
 * inflate builds the layout and forwards its root to bind. bind finds the three children by id and
 * throws, naming the first one absent, if any lookup fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import resources.Layouts;

public final class ImageButtonRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextView leadingText;

  @NonNull
  public final TextView trailingText;

  private ImageButtonRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionButton, @NonNull TextView leadingText,
      @NonNull TextView trailingText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.leadingText = leadingText;
    this.trailingText = trailingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null, which only works with attachParent false. With attachParent true, addView
   * is called on the parent, so attaching requires a non-null parent.
   */
  @NonNull
  public static ImageButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    // Passing the parent while not attaching lets the inflater take layout params from it without
    // adding the view yet.
    View root = inflater.inflate(Layouts.image_button_row,
        parent, false);
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageButtonRowBinding bind(@NonNull View rootView) {
    int id;
    // The lookups go action button, leading text, then trailing text. The first absent one stops
    // the search and is the id named in the exception.
    missingId: {
      id = LayoutIds.row_action_button;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = LayoutIds.row_leading_text;
      TextView leadingText = ViewBindings.findChildViewById(rootView, id);
      if (leadingText == null) {
        break missingId;
      }

      id = LayoutIds.row_trailing_text;
      TextView trailingText = ViewBindings.findChildViewById(rootView, id);
      if (trailingText == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of another type fails
      // with ClassCastException at this point.
      return new ImageButtonRowBinding((ConstraintLayout) rootView, actionButton, leadingText,
          trailingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
