/*
 * Concrete toolbar binding with no variables and no observed fields. It maps the layout's views
 * into slots and keeps the root LinearLayout. Its binding pass does nothing but clear the pending
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public class ToolbarBindingImpl extends ToolbarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Slots 1 to 3 hold the toolbar, the title and the content frame, looked up by ID. Slot 0 is the
   * root, which is why mapBindings is sized to 4.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  static {
    viewsWithIds.put(LayoutIds.toolbar, 1);
    viewsWithIds.put(LayoutIds.toolbarTitleText, 2);
    viewsWithIds.put(LayoutIds.toolbarContentFrame, 3);
  }

  public ToolbarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }

  private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed fields, which matches onFieldChange ignoring every change.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[3]
        , (TextView) bindings[2]
        , (Toolbar) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every variable ID is reported as unhandled.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit marks pending work. executeBindings sets no views; it only clears this
        // flag, after which hasPendingBindings returns false.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
