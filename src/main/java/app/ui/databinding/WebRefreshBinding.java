/*
 * Wraps the web refresh hierarchy in an object with one public final field per view: a
 * ConstraintLayout root with a primary button, a linear content layout, a loading progress bar, a
 * swipe-refresh container and a WebView. inflate creates the hierarchy and passes it to bind. bind
 * looks up the five children by ID in field order and builds the instance only if all are found,
 * throwing otherwise.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonPrimary;
import app.res.IdResources;
import app.res.LayoutResources;

/**
 * Provides access to every view with an ID in the web refresh layout.<br>
 * Using this class avoids the need to call {@link android.view.View#findViewById(int)}.
 */
public final class WebRefreshBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ButtonPrimary primaryButton;

  /**
   * Bound from the itemsContainer ID, so it refers to the view carrying that ID in this layout.
   */
  public final LinearLayout contentLayout;

  public final ContentLoadingProgressBar progressBar;

  public final SwipeRefreshLayout refreshLayout;

  public final WebView webView;

  private WebRefreshBinding(ConstraintLayout rootView,
      ButtonPrimary primaryButton, LinearLayout contentLayout,
      ContentLoadingProgressBar progressBar, SwipeRefreshLayout refreshLayout,
      WebView webView) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into the parent {@link ViewGroup} root, attaching the
   * result to the root view if attachToRoot is true.
   */
  public static WebRefreshBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Inflates unattached so that the new root, not the parent, is returned; root only supplies
    // layout parameters here and is attached below when asked.
    View rootView = inflater.inflate(LayoutResources.webRefresh, root, false);
    if (attachToRoot) {
      // Needs a non-null root in this branch.
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the passed in view hierarchy to a new instance; throws a
   * NullPointerException when a required view is missing.
   */
  public static WebRefreshBinding bind(View view) {
    // Holds the ID currently being looked up, so the exception message names the first missing
    // view.
    int id;
    missingId: {
      id = IdResources.primaryButton;
      ButtonPrimary primaryButton = (ButtonPrimary) ViewBindings.findChildViewById(view, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = IdResources.itemsContainer;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdResources.refreshProgress;
      // The cast assumes the view with this ID is a ContentLoadingProgressBar; any other type
      // fails with a ClassCastException.
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      id = IdResources.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = IdResources.refreshWebView;
      WebView webView = (WebView) ViewBindings.findChildViewById(view, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the passed view is cast to ConstraintLayout
      // to serve as the root.
      return new WebRefreshBinding((ConstraintLayout) view, primaryButton, contentLayout,
          progressBar, refreshLayout, webView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
