package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdResources;
import app.res.LayoutResources;

/**
 * Provides access to every view with an ID in the single list layout.
 */
public final class SingleListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout itemsContainer;

  private SingleListBinding(ConstraintLayout rootView,
      LinearLayout itemsContainer) {
    this.rootView = rootView;
    this.itemsContainer = itemsContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into the parent {@link ViewGroup} root, attaching the
   * result to the root view if attachToRoot is true.
   */
  public static SingleListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Inflates detached and adds the view by hand, so bind always gets the layout's own root and
    // not the parent. Root still supplies layout params, and must be non-null when attachToRoot is
    // true.
    View rootView = inflater.inflate(LayoutResources.singleList, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the passed in view hierarchy to a new instance; throws a
   * NullPointerException when a required view is missing.
   */
  public static SingleListBinding bind(View view) {
    int id;
    missingId: {
      // This is the only required view. Its ID is shared with WebRefreshBinding.contentLayout.
      id = IdResources.itemsContainer;
      LinearLayout itemsContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (itemsContainer == null) {
        break missingId;
      }

      return new SingleListBinding((ConstraintLayout) view, itemsContainer);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
