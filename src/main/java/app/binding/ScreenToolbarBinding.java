/*
 * Holds typed references to a screen header layout: a toolbar, title, subtitle, caption, icon,
 * divider and primary action button. Both inflate overloads end in bind. bind looks up the seven
 * children under the given root and returns a holder only when all of them are present; otherwise
 * it throws with the name of the first missing ID. The root is cast to ConstraintLayout, and every
 * field is final once the holder is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.StringIds;
import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary;

public final class ScreenToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ButtonPrimary actionButton;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final Toolbar toolbar;

  private ScreenToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ButtonPrimary actionButton,
      @NonNull AppCompatImageView iconImage, @NonNull View divider, @NonNull TextView captionText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.divider = divider;
    this.captionText = captionText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout gets no parent layout params and stays detached, so the caller
    // adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout's own root, which bind requires.
    // Adding that root to parent afterwards needs a non-null parent.
    View root = inflater.inflate(StringIds.screenToolbarLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenToolbarBinding bind(@NonNull View rootView) {
    // The lookup order decides which ID is reported when several views are absent. The toolbar is
    // checked last, so it is named only when the other six exist.
    int id;
    missingId: {
      id = LayoutIds.screenTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = LayoutIds.screenSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = LayoutIds.screenActionButton;
      ButtonPrimary actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = LayoutIds.screenIconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = LayoutIds.screenDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = LayoutIds.screenCaptionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = LayoutIds.screenToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ScreenToolbarBinding((ConstraintLayout) rootView, titleText, subtitleText,
          actionButton, iconImage, divider, captionText, toolbar);
    }
    // Control reaches this point only through a break, so id holds the ID of the failing lookup.
    // getResourceName turns that ID into a readable name, and the failure surfaces as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
