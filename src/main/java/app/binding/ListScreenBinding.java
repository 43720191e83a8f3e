/*
 * Holds typed references to the views of one list screen layout, built either by inflating that
 * layout or by binding an already inflated root. inflate always ends in bind, which looks up seven
 * required children under the root. The holder is built only when every child is found; otherwise
 * bind throws, naming the first ID it could not find. Every field is final and set once, so a
 * binding stays tied to the view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import app.resources2.StringIds;
import uk.co.alviro.creditcard.ui.widgets.view.LoadingSpinnerView;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final LoadingSpinnerView loadingSpinner;

  @NonNull
  public final MaterialTextView emptyMessage;

  @NonNull
  public final View emptyIcon;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final View footerDivider;

  private ListScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull RecyclerView itemList,
      @NonNull LoadingSpinnerView loadingSpinner, @NonNull MaterialTextView emptyMessage,
      @NonNull View emptyIcon, @NonNull MaterialTextView titleText, @NonNull View footerDivider) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.itemList = itemList;
    this.loadingSpinner = loadingSpinner;
    this.emptyMessage = emptyMessage;
    this.emptyIcon = emptyIcon;
    this.titleText = titleText;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, and that
    // root is what bind needs. parent is still passed so that its layout params apply. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(StringIds.listScreenLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // id is set before each lookup. When the labeled block is left early, id therefore holds the
    // ID of the view that was not found, and no later lookups run.
    int id;
    missingId: {
      id = LayoutIds.listActionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = LayoutIds.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = LayoutIds.loadingSpinner;
      LoadingSpinnerView loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = LayoutIds.emptyMessage;
      MaterialTextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = LayoutIds.emptyIcon;
      View emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = LayoutIds.listTitleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = LayoutIds.footerDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      return new ListScreenBinding((ConstraintLayout) rootView, actionButton, itemList,
          loadingSpinner, emptyMessage, emptyIcon, titleText, footerDivider);
    }
    // getResourceName turns the numeric ID into its resource name, so a missing view is reported
    // by name in the exception message rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
