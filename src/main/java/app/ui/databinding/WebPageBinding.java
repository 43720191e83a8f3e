package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import app.res.LayoutResources;

/**
 * Provides access to every view with an ID in the web page layout.<br>
 * Using this class avoids the need to call {@link android.view.View#findViewById(int)}.
 */
public final class WebPageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView logoImage;

  public final LoadingStateBinding loadingBlock;

  public final TextView headerText;

  public final Toolbar toolbar;

  public final WebView webView;

  private WebPageBinding(ConstraintLayout rootView, ImageView logoImage,
      LoadingStateBinding loadingBlock, TextView headerText,
      Toolbar toolbar, WebView webView) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.loadingBlock = loadingBlock;
    this.headerText = headerText;
    this.toolbar = toolbar;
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
  public static WebPageBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Inflates detached and adds the view by hand, so bind always gets the layout's own root and
    // not the parent. Root still supplies layout params, and must be non-null when attachToRoot is
    // true.
    View rootView = inflater.inflate(LayoutResources.webPage, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the passed in view hierarchy to a new instance; throws a
   * NullPointerException when a required view is missing.
   */
  public static WebPageBinding bind(View view) {
    // The exception names the first outer ID not found.
    int id;
    missingId: {
      id = IdResources.logoImage;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(view, id);
      if (logoImage == null) {
        break missingId;
      }

      id = IdResources.loadingBlock;
      // This stays a plain View because it is the included loading layout, which is bound on its
      // own below.
      View loadingBlock = ViewBindings.findChildViewById(view, id);
      if (loadingBlock == null) {
        break missingId;
      }
      // A view missing inside the include throws here, naming that inner ID, before the remaining
      // outer views are checked.
      LoadingStateBinding loadingBlockBinding = LoadingStateBinding.bind(loadingBlock);

      id = IdResources.headerText;
      TextView headerText = (TextView) ViewBindings.findChildViewById(view, id);
      if (headerText == null) {
        break missingId;
      }

      id = IdResources.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = IdResources.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(view, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout.
      return new WebPageBinding((ConstraintLayout) view, logoImage, loadingBlockBinding, headerText,
          toolbar, webView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
