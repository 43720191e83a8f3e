/*
 * Binds the toolbar screen layout to typed fields: a LinearLayout root holding a title text, a
 * toolbar and a frame for content. The one-argument inflate passes a null parent with no
 * attaching, so the root gets no layout parameters from a parent. The three-argument form inflates
 * under a parent, optionally adds the root to it, and then calls bind. bind throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.resources2.LayoutIds;
import resources.Layouts;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout contentContainer;

  private ToolbarBinding2(@NonNull LinearLayout root, @NonNull TextView titleText,
      @NonNull Toolbar toolbar, @NonNull FrameLayout contentContainer) {
    this.root = root;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.toolbarScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title text is found under the toolbar title id, so the field name and the layout id
      // differ. Lookups run in order: title, toolbar, then content.
      id = LayoutIds.toolbarTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = LayoutIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = LayoutIds.toolbarContent;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found.
      return new ToolbarBinding2((LinearLayout) rootView, titleText, toolbar, contentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
