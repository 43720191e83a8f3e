/*
 * Binds a CardView holding two MaterialButtons, an ImageView and a text view, reached through
 * inflate or bind. inflate creates the card-with-image layout, attaches it if requested, then
 * delegates to bind. bind looks up each child in a fixed order and throws on the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.R;

public final class CardImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final MaterialButton secondButton;

  /**
   * The two buttons share a type and sit at the ends of the list, so bind must keep firstButton
   * first and secondButton last.
   */
  private CardImageBinding(@NonNull CardView rootView, @NonNull MaterialButton firstButton,
      @NonNull ImageView icon, @NonNull TextView label, @NonNull MaterialButton secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.icon = icon;
    this.label = label;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the card root, which bind then casts to
    // CardView.
    View root = inflater.inflate(R.layout.view_card_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_button;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      // The field names do not match the IDs: label comes from card_text and secondButton from
      // card_extra_button. Search by ID when tracing a field to the layout.
      id = R.id.card_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.card_text;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.card_extra_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The CardView cast comes after every lookup succeeds, so a wrong root type raises
      // ClassCastException, not the missing-view error.
      return new CardImageBinding((CardView) rootView, firstButton, icon, label, secondButton);
    }
    // id still holds the last ID tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
