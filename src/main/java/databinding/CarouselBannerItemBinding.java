/*
 * Binds one carousel card, taking its layout and view ids from AccountSummaryLayoutIds and
 * AccountSummaryIds. inflate builds the card, and bind looks up amount_text, icon and title_text
 * in that order, keeping the first absent id in id. The fields carry no nullness annotations, but
 * bind only constructs the binding once all three views are non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import uk.co.alviro.creditcard.accountsummary.AccountSummaryIds;
import uk.co.alviro.creditcard.accountsummary.AccountSummaryLayoutIds;

/**
 * Binds one carousel banner: its title, its content and the dismiss icon. The root is the card.
 */
public final class CarouselBannerItemBinding implements ViewBinding {
  /**
   * The card itself; bind casts the supplied root to MaterialCardView, so a different root type
   * throws ClassCastException.
   */
  private final MaterialCardView rootView;

  public final MaterialTextView amountText;

  public final ImageView icon;

  public final MaterialTextView titleText;

  private CarouselBannerItemBinding(MaterialCardView rootView, MaterialTextView amountText,
      ImageView icon, MaterialTextView titleText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.icon = icon;
    this.titleText = titleText;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload, and passing attachToParent true requires a non-null parent.
   */
  public static CarouselBannerItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView, so bind always receives the card rather than the parent.
    View root = inflater.inflate(AccountSummaryLayoutIds.carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first required view that is missing throws a NullPointerException naming its resource.
   */
  public static CarouselBannerItemBinding bind(View rootView) {
    int id = AccountSummaryIds.amount_text;
    MaterialTextView amountText = ViewBindings.findChildViewById(rootView, id);
    if (amountText != null) {
      id = AccountSummaryIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon != null) {
        id = AccountSummaryIds.title_text;
        MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
          return new CarouselBannerItemBinding((MaterialCardView) rootView, amountText, icon, titleText);
        }
      }
    }
    // getResourceName turns the saved id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
