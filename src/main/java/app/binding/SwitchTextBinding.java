/*
 * Gives typed access to a layout with a SwitchMaterial toggle and two MaterialTextViews inside a
 * ConstraintLayout root. inflate builds the layout and passes its root to bind, which resolves the
 * children in order and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import resources.Layouts;

public final class SwitchTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since both come from the root passed to bind.
   */
  @NonNull
  public final ConstraintLayout container;

  private SwitchTextBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout container, @NonNull final SwitchMaterial toggle,
      @NonNull final MaterialTextView firstText, @NonNull final MaterialTextView secondText) {
    this.rootView = rootView;
    this.container = container;
    this.toggle = toggle;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SwitchTextBinding bind(@NonNull final View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // before a missing child could be reported.
    final ConstraintLayout container = (ConstraintLayout) rootView;
    int id;
    missingId: {
      // Looks up the toggle, then LayoutIds.text, then LayoutIds.secondaryText. For example, a
      // missing toggle ends the block at once with id still LayoutIds.toggle.
      id = LayoutIds.toggle;
      final SwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }
      id = LayoutIds.text;
      final MaterialTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }
      id = LayoutIds.secondaryText;
      final MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }
      return new SwitchTextBinding((ConstraintLayout) rootView, container, toggle, firstText,
          secondText);
    }
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static SwitchTextBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // Inflating without attaching returns the layout root for bind; addView attaches it only when
    // attachToParent is true.
    final View root = inflater.inflate(Layouts.switchText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public final SwitchMaterial toggle;

  @NonNull
  public final MaterialTextView firstText;

  @NonNull
  public final MaterialTextView secondText;
}
