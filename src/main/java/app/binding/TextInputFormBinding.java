/*
 * Wraps an inflated text-input form with a ConstraintLayout root and exposes typed references to
 * its labels, icons, two input fields with their TextInputLayout wrappers, a primary button and a
 * divider. inflate builds the tree, and a one-argument form serves callers that have no parent. It
 * then passes the tree to bind, which resolves each child by ID before calling the private
 * constructor. Unlike the other children, container is not looked up: it is the root itself, so
 * container and getRoot return the same object. A missing child stops bind with a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import resources.Layouts;
import resources.ViewIds;
import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary;

public final class TextInputFormBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView label1;

  public final TextView label2;

  public final ImageView icon1;

  public final ButtonPrimary primaryButton;

  public final TextView label3;

  public final TextInputEditText input1;

  public final TextInputEditText input2;

  public final ImageView icon2;

  public final ConstraintLayout container;

  public final TextInputLayout inputLayout1;

  public final TextInputLayout inputLayout2;

  public final View divider;

  private TextInputFormBinding(ConstraintLayout rootView, TextView label1, TextView label2,
      ImageView icon1, ButtonPrimary primaryButton, TextView label3, TextInputEditText input1,
      TextInputEditText input2, ImageView icon2, ConstraintLayout container,
      TextInputLayout inputLayout1, TextInputLayout inputLayout2, View divider) {
    this.rootView = rootView;
    this.label1 = label1;
    this.label2 = label2;
    this.icon1 = icon1;
    this.primaryButton = primaryButton;
    this.label3 = label3;
    this.input1 = input1;
    this.input2 = input2;
    this.icon2 = icon2;
    this.container = container;
    this.inputLayout1 = inputLayout1;
    this.inputLayout2 = inputLayout2;
    this.divider = divider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TextInputFormBinding inflate(LayoutInflater inflater) {
    // With a null parent the root receives no parent layout params. Passing false for
    // attachToParent keeps the addView branch from running on that null parent.
    return inflate(inflater, null, false);
  }

  public static TextInputFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the root is added with parent.addView
    // after inflation.
    View root = inflater.inflate(Layouts.textInputForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextInputFormBinding bind(View rootView) {
    // Resolves every required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks to the end of the block with id holding that ID. For example, if
    // the first three views resolve but the primary button does not, id is
    // textInputFormPrimaryButton and the remaining lookups are skipped.
    missingId: {
      id = ViewIds.textInputFormLabel1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = ViewIds.textInputFormLabel2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = ViewIds.textInputFormIcon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = ViewIds.textInputFormPrimaryButton;
      ButtonPrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.textInputFormLabel3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = ViewIds.textInputFormInput1;
      TextInputEditText input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = ViewIds.textInputFormInput2;
      TextInputEditText input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = ViewIds.textInputFormIcon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      // The root is cast here rather than searched for, so this step cannot fail with a missing
      // ID. It throws ClassCastException if the root is not a ConstraintLayout, and the same cast
      // is applied again to rootView in the constructor call below.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.textInputFormInputLayout1;
      TextInputLayout inputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout1 == null) {
        break missingId;
      }

      id = ViewIds.textInputFormInputLayout2;
      TextInputLayout inputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout2 == null) {
        break missingId;
      }

      id = ViewIds.textInputFormDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new TextInputFormBinding((ConstraintLayout) rootView, label1, label2, icon1,
          primaryButton, label3, input1, input2, icon2, container, inputLayout1, inputLayout2,
          divider);
    }
    // getResourceName gives the full name of the failed ID for the message, and it throws
    // Resources.NotFoundException itself if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
