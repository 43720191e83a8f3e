/*
 * Wraps an existing loading-state hierarchy whose root is a ConstraintLayout, exposing its content
 * layout, list container, progress bar and message text as fields. Only bind is offered, so the
 * hierarchy must be inflated elsewhere; WebPageBinding, for example, passes in an included block.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;

/**
 * Provides access to every view with an ID in the loading state layout.
 */
public final class LoadingStateBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  /**
   * Refers to the same view as rootView rather than to a child found by lookup.
   */
  public final ConstraintLayout stateContainer;

  public final LinearLayout listContainer;

  public final ProgressBar progressBar;

  public final TextView messageText;

  private LoadingStateBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, ConstraintLayout stateContainer,
      LinearLayout listContainer, ProgressBar progressBar,
      TextView messageText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.stateContainer = stateContainer;
    this.listContainer = listContainer;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the passed in view hierarchy to a new instance; throws a
   * NullPointerException when a required view is missing.
   */
  public static LoadingStateBinding bind(View view) {
    int id;
    missingId: {
      // Lookups run in the order content, list, progress, message, and the first one missing is
      // named in the exception.
      id = IdResources.loadingContent;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Taken from the passed root without a lookup, so it cannot be missing; the cast fails with
      // a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout stateContainer = (ConstraintLayout) view;

      id = IdResources.loadingList;
      LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (listContainer == null) {
        break missingId;
      }

      id = IdResources.loadingProgress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = IdResources.loadingMessage;
      TextView messageText = (TextView) ViewBindings.findChildViewById(view, id);
      if (messageText == null) {
        break missingId;
      }

      return new LoadingStateBinding((ConstraintLayout) view, contentLayout, stateContainer,
          listContainer, progressBar, messageText);
    }
    // Resolves the numeric ID to its resource name for the message, so a NullPointerException is
    // thrown instead of a partial binding being returned.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
