/*
 * Binds a ConstraintLayout form: a LinearLayout container, a ButtonPrimary, a heading, and three
 * rows of icon, label and value views, where only the first row also has a help text. inflate
 * creates the button-form layout, attaches it to the parent if asked, and passes the root to bind.
 * bind runs thirteen lookups in a fixed order. It returns the binding only when all succeed, and
 * otherwise throws with the name of the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary;

public final class PrimaryButtonFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final TextView helpOne;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  /**
   * Typed as ButtonPrimary, so the layout must use that class under primary_button. A plain button
   * there would fail the typed assignment in bind.
   */
  @NonNull
  public final ButtonPrimary primaryButton;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final TextView valueTwo;

  /**
   * Arguments arrive row by row: container, button, heading, then icon, label, value, help for row
   * one, and icon, label, value for rows two and three. Many neighbouring parameters share the
   * TextView type, so a reordering mistake compiles unnoticed.
   */
  private PrimaryButtonFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull ButtonPrimary primaryButton,
      @NonNull TextView headingText, @NonNull ImageView iconOne, @NonNull TextView labelOne,
      @NonNull TextView valueOne, @NonNull TextView helpOne, @NonNull ImageView iconTwo,
      @NonNull TextView labelTwo, @NonNull TextView valueTwo, @NonNull ImageView iconThree,
      @NonNull TextView labelThree, @NonNull TextView valueThree) {
    this.rootView = rootView;
    this.container = container;
    this.primaryButton = primaryButton;
    this.headingText = headingText;
    this.iconOne = iconOne;
    this.labelOne = labelOne;
    this.valueOne = valueOne;
    this.helpOne = helpOne;
    this.iconTwo = iconTwo;
    this.labelTwo = labelTwo;
    this.valueTwo = valueTwo;
    this.iconThree = iconThree;
    this.labelThree = labelThree;
    this.valueThree = valueThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimaryButtonFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The view is attached below instead, so inflate
    // always returns the form root rather than the parent.
    View root = inflater.inflate(R.layout.layout_button_form, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs a parent to be supplied.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimaryButtonFormBinding bind(@NonNull View rootView) {
    int id;
    // With thirteen lookups, the order matters for diagnosis. If both value_two and icon_three are
    // absent, only value_two is reported, because the search stops at the first null.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.primary_button;
      ButtonPrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.form_heading;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.value_one;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      // help_one belongs only to the first row. Rows two and three have no help view, so adding
      // one means a new field, constructor parameter and lookup here.
      id = R.id.help_one;
      TextView helpOne = ViewBindings.findChildViewById(rootView, id);
      if (helpOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.value_two;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      // The third row repeats the same icon, label, value pattern as the second. Its IDs differ
      // only by the suffix.
      id = R.id.icon_three;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.value_three;
      TextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after all children are confirmed, so a root of the
      // wrong type gives a ClassCastException.
      return new PrimaryButtonFormBinding((ConstraintLayout) rootView, container, primaryButton,
          headingText, iconOne, labelOne, valueOne, helpOne, iconTwo, labelTwo, valueTwo, iconThree,
          labelThree, valueThree);
    }
    // id holds the ID of the failed lookup, since each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
