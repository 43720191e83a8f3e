/*
 * Gives typed access to the views of a layout that holds a MaterialButton, a TextView, a
 * ProgressBar and an AppCompatImageView under a ConstraintLayout root. inflate builds the layout
 * and hands its root to bind, which looks up each child by id and throws if any is absent, so
 * every constructed instance has all four child references set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import resources.Layouts;

public final class ButtonProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ButtonProgressBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton button, @NonNull final TextView text,
      @NonNull final ProgressBar progressBar, @NonNull final AppCompatImageView image) {
    this.rootView = rootView;
    this.button = button;
    this.text = text;
    this.progressBar = progressBar;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks the children up in a fixed order and sets id before each lookup, so a miss leaves the
   * labelled block with id naming the first missing view. The cast of rootView expects the layout
   * root to be a ConstraintLayout; any other type raises ClassCastException.
   */
  public static ButtonProgressBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = LayoutIds.primaryButton;
      final MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = LayoutIds.messageText;
      final TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      id = LayoutIds.progressBar;
      final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = LayoutIds.statusImage;
      final AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      return new ButtonProgressBinding((ConstraintLayout) rootView, button, text, progressBar,
          image);
    }
    // Reached only through a break. For example, if the button is found but the text view is not,
    // id still holds LayoutIds.messageText, and that resource name goes into the message.
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static ButtonProgressBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs, while
    // parent still supplies its layout params; addView attaches the root only when asked.
    final View root = inflater.inflate(Layouts.buttonProgress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextView text;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView image;
}
