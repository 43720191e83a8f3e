/*
 * Binds the card summary item layout by finding its required child views under a MaterialCardView
 * root and exposing them as final fields. inflate creates the view tree and hands it to bind. bind
 * fails with a NullPointerException naming the first missing id rather than returning a partial
 * binding.
 */
package accountsummary.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import uk.co.alviro.creditcard.accountsummary.AccountSummaryIds;
import uk.co.alviro.creditcard.accountsummary.AccountSummaryLayoutIds;

public final class CardSummaryItemBinding implements ViewBinding {
  /**
   * Same object as cardView, because the layout's root is the card itself.
   */
  private final MaterialCardView rootView;

  public final MaterialCardView cardView;

  public final ImageView icon;

  public final MaterialTextView amountText;

  public final MaterialTextView titleText;

  public final Guideline startGuideline;

  public final Guideline endGuideline;

  private CardSummaryItemBinding(MaterialCardView rootView,
      MaterialCardView cardView, ImageView icon, Guideline startGuideline,
      Guideline endGuideline, MaterialTextView amountText,
      MaterialTextView titleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.icon = icon;
    this.amountText = amountText;
    this.titleText = titleText;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static CardSummaryItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent's layout params are applied but the inflated root
    // is what gets returned. The root is added by hand only when attachToParent is true.
    View root = inflater.inflate(AccountSummaryLayoutIds.card_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardSummaryItemBinding bind(View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      // The root is cast directly, so a root that is not a MaterialCardView throws
      // ClassCastException here.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = AccountSummaryIds.icon;
      // findChildViewById searches only below the root. A null result breaks out of the labeled
      // block.
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = AccountSummaryIds.start_guideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = AccountSummaryIds.end_guideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = AccountSummaryIds.amount_text;
      MaterialTextView amountText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = AccountSummaryIds.title_text;
      MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CardSummaryItemBinding(cardView, cardView, icon, startGuideline,
          endGuideline, amountText, titleText);
    }
    // Reached only through a break. getResourceName turns the id into its resource name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
