package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import app.res.LayoutResources;

/**
 * Provides access to every view with an ID in the card frame layout.<br>
 * Using this class avoids the need to call {@link android.view.View#findViewById(int)}.
 */
public final class CardFrameBinding implements ViewBinding {
  /**
   * getRoot returns this view, which is also the first argument's target; the layout root must be
   * a FrameLayout.
   */
  private final FrameLayout rootView;

  public final FrameLayout container;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public final ImageView iconView;

  private CardFrameBinding(FrameLayout rootView, FrameLayout container,
      ConstraintLayout contentLayout, TextView titleText,
      ImageView iconView) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.iconView = iconView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into the parent {@link ViewGroup} root, attaching the
   * result to the root view if attachToRoot is true.
   */
  public static CardFrameBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Inflates detached and adds the view by hand, so bind always gets the layout's own root and
    // not the parent. Root still supplies layout params, and must be non-null when attachToRoot is
    // true.
    View rootView = inflater.inflate(LayoutResources.cardFrame, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the passed in view hierarchy to a new instance; throws a
   * NullPointerException when a required view is missing.
   */
  public static CardFrameBinding bind(View view) {
    // Holds the ID of the current lookup, so the exception names the first required view not
    // found.
    int id;
    missingId: {
      id = IdResources.cardContainer;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, id);
      if (container == null) {
        break missingId;
      }

      id = IdResources.cardContent;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdResources.cardTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdResources.cardIcon;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, id);
      if (iconView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a FrameLayout.
      return new CardFrameBinding((FrameLayout) view, container, contentLayout, titleText, iconView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
