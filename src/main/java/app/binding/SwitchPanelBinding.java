/*
 * Binds an existing view tree whose root is a ConstraintLayout to typed fields for a button, a
 * frame container, three switches and a message text. Unlike the other bindings here it has no
 * inflate method, so callers inflate the layout themselves and pass its root to bind. bind looks
 * up each child by id and stops at the first absent one with a NullPointerException that names it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SwitchMaterial toggleSwitch1;

  @NonNull
  public final SwitchMaterial toggleSwitch2;

  @NonNull
  public final SwitchMaterial toggleSwitch3;

  /**
   * content is not looked up by id; bind sets it to the root view itself, so this field and
   * getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialTextView message;

  private SwitchPanelBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton actionButton,
      @NonNull FrameLayout container, @NonNull SwitchMaterial toggleSwitch1,
      @NonNull SwitchMaterial toggleSwitch2, @NonNull SwitchMaterial toggleSwitch3,
      @NonNull ConstraintLayout content, @NonNull MaterialTextView message) {
    this.root = root;
    this.actionButton = actionButton;
    this.container = container;
    this.toggleSwitch1 = toggleSwitch1;
    this.toggleSwitch2 = toggleSwitch2;
    this.toggleSwitch3 = toggleSwitch3;
    this.content = content;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SwitchPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the layout ids here: actionButton comes from the panel button id
      // and container from the panel container id. Renaming an id in the layout means editing
      // these lookups, not the field names.
      id = LayoutIds.panelButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = LayoutIds.panelContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = LayoutIds.toggleSwitch1;
      SwitchMaterial toggleSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch1 == null) {
        break missingId;
      }
      id = LayoutIds.toggleSwitch2;
      SwitchMaterial toggleSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch2 == null) {
        break missingId;
      }
      id = LayoutIds.toggleSwitch3;
      SwitchMaterial toggleSwitch3 = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch3 == null) {
        break missingId;
      }

      // This cast runs before the message lookup, so a root of the wrong type throws
      // ClassCastException even if message is also missing.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = LayoutIds.message;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new SwitchPanelBinding((ConstraintLayout) rootView, actionButton, container,
          toggleSwitch1, toggleSwitch2, toggleSwitch3, content, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
