/*
 * Binds a panel layout made of two included sections, and exposes each section through its own
 * binding class rather than as plain views. The one-argument inflate delegates to the
 * three-argument form with no parent, and both forms reach bind. bind finds each section's root,
 * binds it with that section's class, and throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.StringIds;

public final class PanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchPanelBinding headerSection;

  @NonNull
  public final ButtonListBinding panelSection;

  private PanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchPanelBinding headerSection, @NonNull ButtonListBinding panelSection) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.panelSection = panelSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated tree stays detached, so the caller must add
    // getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(StringIds.panelLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = LayoutIds.panelHeaderSection;
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // The view found under this ID is the root of the included layout, so the section's own bind
      // resolves that section's children from it.
      SwitchPanelBinding binding_headerSection = SwitchPanelBinding.bind(headerSection);

      id = LayoutIds.panelSection;
      View panelSection = ViewBindings.findChildViewById(rootView, id);
      if (panelSection == null) {
        break missingId;
      }
      ButtonListBinding binding_panelSection = ButtonListBinding.bind(panelSection);

      return new PanelBinding((ConstraintLayout) rootView, binding_headerSection,
          binding_panelSection);
    }
    // id still holds the lookup that failed, and its resource name becomes the message of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
