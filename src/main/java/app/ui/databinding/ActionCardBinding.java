/*
 * Wraps an inflated action card hierarchy, a CardView root holding three MaterialButtons, three
 * TextViews and one ImageView, in an object whose public final fields expose those views. inflate
 * creates the hierarchy and hands it to bind. bind looks up each child by resource ID in a fixed
 * order and builds the instance only when all seven are found; otherwise it throws. The fields are
 * set once in the private constructor and do not change afterwards.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.IdResources;
import app.res.LayoutResources;

/**
 * Provides access to every view with an ID in the action card layout.<br>
 * Using this class avoids the need to call {@link android.view.View#findViewById(int)}.
 */
public final class ActionCardBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. bind casts the view it is given to CardView, so a root
   * of any other type fails with a ClassCastException.
   */
  private final CardView rootView;

  public final MaterialButton positiveButton;

  public final MaterialButton negativeButton;

  public final MaterialButton neutralButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView iconView;

  public final TextView footerText;

  private ActionCardBinding(CardView rootView, MaterialButton positiveButton,
      MaterialButton negativeButton, MaterialButton neutralButton,
      TextView titleText, TextView subtitleText, ImageView iconView,
      TextView footerText) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconView = iconView;
    this.footerText = footerText;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into the parent {@link ViewGroup} root, attaching the
   * result to the root view if attachToRoot is true.
   */
  public static ActionCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Inflates with attachToRoot false so that the inflated card itself is returned rather than
    // the parent, while root still supplies layout parameters; attaching is then done by hand
    // below.
    View rootView = inflater.inflate(LayoutResources.actionCard, root, false);
    if (attachToRoot) {
      // Needs a non-null root in this branch, since addView is called on it directly.
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the passed in view hierarchy to a new instance; throws a
   * NullPointerException when a required view is missing.
   */
  public static ActionCardBinding bind(View view) {
    // Records the ID of the lookup in progress, so after a break it names the first view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below; a run in which every lookup
    // succeeds returns from inside the block instead.
    missingId: {
      id = IdResources.positiveButton;
      MaterialButton positiveButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = IdResources.negativeButton;
      MaterialButton negativeButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = IdResources.neutralButton;
      MaterialButton neutralButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
      if (neutralButton == null) {
        break missingId;
      }

      id = IdResources.actionTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdResources.actionSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = IdResources.actionIcon;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, id);
      if (iconView == null) {
        break missingId;
      }

      id = IdResources.actionFooter;
      TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
      if (footerText == null) {
        break missingId;
      }

      return new ActionCardBinding((CardView) view, positiveButton, negativeButton, neutralButton,
          titleText, subtitleText, iconView, footerText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
