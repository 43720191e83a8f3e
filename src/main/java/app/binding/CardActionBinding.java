/*
 * Builds a binding for a CardView holding two MaterialButtons and two text views, either by
 * inflating the card-with-description layout or by wrapping a view tree the caller already has.
 * inflate creates the tree, adds it to the parent if asked, and hands off to bind. bind finds each
 * child by ID, returns the filled binding, or throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.R;

public final class CardActionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView titleText;

  private CardActionBinding(@NonNull CardView rootView, @NonNull MaterialButton actionButton,
      @NonNull TextView titleText, @NonNull MaterialButton secondaryButton,
      @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater build layout params from
    // that parent. inflate still returns the card itself, not the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.view_card_with_description, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. It relies on the caller passing a parent in that
      // case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // CardImageBinding also uses card_button and card_text, so both layouts must keep these IDs.
      id = R.id.card_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.card_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // Arguments follow the constructor order: action button, title, secondary button, body.
      return new CardActionBinding((CardView) rootView, actionButton, titleText, secondaryButton,
          bodyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
