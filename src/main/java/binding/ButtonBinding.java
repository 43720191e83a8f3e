/*
 * Wraps a layout whose root is a ConstraintLayout containing a MaterialButton. bind finds the
 * button under the given root view and fails fast if it is missing. The root is stored twice, as
 * rootView and as the public layout field.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import uk.co.alviro.creditcard.bip.IdResources;

public final class ButtonBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton button;

  public final ConstraintLayout layout;

  private ButtonBinding(ConstraintLayout rootView, MaterialButton button,
      ConstraintLayout layout) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The button must be present or bind throws NullPointerException naming the resource. The root
   * must be a ConstraintLayout or the casts throw ClassCastException.
   */
  public static ButtonBinding bind(View rootView) {
    int id = IdResources.button;
    MaterialButton button = ViewBindings.findChildViewById(rootView, id);
    if (button == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Same object as getRoot(), exposed under a public name.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    return new ButtonBinding((ConstraintLayout) rootView, button, layout);
  }
}
