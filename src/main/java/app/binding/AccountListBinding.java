/*
 * Wraps an inflated account-list layout and hands out typed references to its twelve child views
 * and its ConstraintLayout root. inflate creates the view tree and passes it to bind. bind looks
 * up each child by ID in a fixed order and calls the private constructor only after every lookup
 * succeeds, so each public field of a returned instance is non-null. If a view cannot be found,
 * bind throws a NullPointerException naming that view's resource, and no partial binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import resources.Layouts;
import resources.ViewIds;
import uk.co.alviro.creditcard.ui.widgets.ItemAccountNumberWithCardView;
import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary;

public final class AccountListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as ConstraintLayout. bind casts the view
   * it is given to that type, so a root of another class fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final ButtonPrimary primaryButton;

  public final TextView label1;

  public final TextView label2;

  public final AppCompatTextView label3;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final ItemAccountNumberWithCardView accountCard;

  public final FrameLayout container;

  public final Barrier barrier;

  public final ConstraintLayout contentLayout;

  public final MaterialTextView title;

  public final View divider;

  private AccountListBinding(ConstraintLayout rootView, ButtonPrimary primaryButton,
      TextView label1, TextView label2, AppCompatTextView label3, ProgressBar progressBar,
      RecyclerView recyclerView, ItemAccountNumberWithCardView accountCard,
      FrameLayout container, Barrier barrier, ConstraintLayout contentLayout,
      MaterialTextView title, View divider) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.accountCard = accountCard;
    this.container = container;
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.title = title;
    this.divider = divider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AccountListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated against parent with attachment off, so the root gets layout params
    // from parent without being added to it. The add happens explicitly below, which means parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(Layouts.accountList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountListBinding bind(View rootView) {
    // Resolves every required child view; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call with id still
    // holding the ID that failed. For example, if the first two views resolve but the label2
    // lookup returns null, id is accountListLabel2 and that is the name reported.
    missingId: {
      id = ViewIds.accountListPrimaryButton;
      ButtonPrimary primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.accountListLabel1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = ViewIds.accountListLabel2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = ViewIds.accountListLabel3;
      AppCompatTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = ViewIds.accountListProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.accountListRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.accountListAccountCard;
      ItemAccountNumberWithCardView accountCard = ViewBindings.findChildViewById(rootView, id);
      if (accountCard == null) {
        break missingId;
      }

      id = ViewIds.accountListContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.accountListBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.accountListContentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.accountListTitle;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.accountListDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast root becomes the value returned
      // by getRoot.
      return new AccountListBinding((ConstraintLayout) rootView, primaryButton, label1, label2,
          label3, progressBar, recyclerView, accountCard, container, barrier, contentLayout, title,
          divider);
    }
    // getResourceName turns the integer ID into its full resource name for the message. An ID
    // unknown to the resources makes this call throw Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
