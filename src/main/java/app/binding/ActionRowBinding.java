/*
 * Holds typed references to a ConstraintLayout row and five of its descendants: an image button,
 * three text views and a divider. The static bind is the only way to build an instance. It looks
 * up each child by resource ID in a fixed order and either returns a fully filled binding or
 * throws. There is no inflate method, so the caller must already hold an inflated view tree.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import app.R;

public final class ActionRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton button;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView primaryLabel;

  @NonNull
  public final MaterialTextView secondaryLabel;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * The parameters run button, titleText, divider, primaryLabel, secondaryLabel, unlike the field
   * order. Both labels share one type, so swapping them in bind would still compile.
   */
  private ActionRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton button, @NonNull MaterialTextView titleText,
      @NonNull View divider, @NonNull MaterialTextView primaryLabel,
      @NonNull MaterialTextView secondaryLabel) {
    this.rootView = rootView;
    this.button = button;
    this.titleText = titleText;
    this.divider = divider;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
  }

  /**
   * A covariant return type, so callers get the ConstraintLayout without casting the ViewBinding
   * root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID it is about to search for before searching. On a break, id holds the
    // first view in lookup order that was not found. For example, if header_title is missing,
    // close_button has already passed and the error names header_title.
    missingId: {
      id = R.id.close_button;
      AppCompatImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.header_title;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.primary_label;
      MaterialTextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }

      id = R.id.secondary_label;
      MaterialTextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root of another class fails
      // with ClassCastException rather than the missing-view error.
      return new ActionRowBinding((ConstraintLayout) rootView, button, titleText, divider,
          primaryLabel, secondaryLabel);
    }
    // Turns the numeric ID into its full resource name, so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
