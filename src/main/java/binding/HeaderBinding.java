/*
 * Binds the header layout, which has a toolbar, a container frame, a title text view and a divider
 * view under a ConstraintLayout root. The inflate overloads inflate bip_header and pass the result
 * to bind. bind checks the four views in order and throws for the first one missing. Every binding
 * it returns holds all four views, none of them null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.alviro.creditcard.bip.IdResources;
import uk.co.alviro.creditcard.bip.LayoutResources;

public final class HeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Toolbar toolbar;

  public final FrameLayout container;

  public final TextView titleView;

  public final View divider;

  private HeaderBinding(ConstraintLayout rootView, Toolbar toolbar,
      FrameLayout container, TextView titleView, View divider) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.container = container;
    this.titleView = titleView;
    this.divider = divider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HeaderBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller adds getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand afterwards, so that bind gets
    // the header root rather than the parent. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(LayoutResources.bip_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderBinding bind(View rootView) {
    int id;
    // Each check sets id before looking up its view, and a failed lookup breaks out of this block.
    // The message after the block therefore names exactly the id that failed. Example: if the
    // title view is missing, id holds tvTitle when the break happens.
    missingId: {
      id = IdResources.utilityToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = IdResources.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = IdResources.tvTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = IdResources.vHeaderDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a ConstraintLayout or the
      // cast throws.
      return new HeaderBinding((ConstraintLayout) rootView, toolbar, container, titleView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
