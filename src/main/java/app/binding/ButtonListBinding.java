/*
 * Binds a ConstraintLayout holding three buttons, a RecyclerView and a text view, checking that
 * each is present before returning. Only bind creates an instance, so the caller supplies a view
 * tree that is already inflated. Children are found in a fixed order, and the first one missing
 * stops the lookup with a NullPointerException that names its resource.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.R;

public final class ButtonListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final MaterialButton firstButton;

  /**
   * Refers to the same object as rootView, set in bind, and not to a separate child layout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  /**
   * The parameters are in lookup order, not field order. The three buttons are all MaterialButton,
   * so mixing up their positions would compile unnoticed.
   */
  private ButtonListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull MaterialButton thirdButton, @NonNull RecyclerView list, @NonNull TextView emptyText,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.list = list;
    this.emptyText = emptyText;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonListBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block with break skips the return. Control then reaches the error
    // path, where id still holds the failed lookup. For example, a missing list reports list even
    // though the three buttons were found.
    missingId: {
      id = R.id.first_button;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.list;
      // findChildViewById is generic, so the RecyclerView type comes from this assignment. A view
      // of another class under this ID fails here with ClassCastException, not null.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root view is also exposed as the layout field.
      return new ButtonListBinding((ConstraintLayout) rootView, firstButton, secondButton,
          thirdButton, list, emptyText, (ConstraintLayout) rootView);
    }
    // Runs only after a break, so id is always one of the five constants above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
