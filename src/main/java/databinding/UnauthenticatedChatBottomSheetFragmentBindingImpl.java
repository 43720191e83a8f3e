/*
 * Data-binding class for the unauthenticated chat bottom sheet, with no variables or observable
 * fields. The constructor has mapBindings gather four views into an array: slot 0 is the root and
 * slots 1 to 3 come from viewsWithIds. It passes the close button, title and chat container to the
 * ChatBinding constructor. invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings only resets the flag, so hasPendingBindings turns false after the first pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.co.alviro.creditcard.R;
import uk.co.alviro.creditcard.chat.ChatIds;

/**
 * No variables are bound. executeBindings only clears the dirty state.
 */
public class UnauthenticatedChatBottomSheetFragmentBindingImpl extends ChatBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  /**
   * Slot 0 is the root. It is kept privately and only its tag is cleared.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * -1 sets every bit, so the binding reports pending work from construction until executeBindings
   * clears it.
   */
  private long dirtyFlags = -1;

  static {
    viewsWithIds.put(R.id.close_button, 1);
    viewsWithIds.put(R.id.title_text, 2);
    // The container's id comes from ChatIds rather than R but maps to slot 3 the same way. The 4
    // passed to mapBindings must cover the highest slot.
    viewsWithIds.put(ChatIds.chatContainerId, 3);
  }

  public UnauthenticatedChatBottomSheetFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }

  private UnauthenticatedChatBottomSheetFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[3]
        , (ImageButton) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, telling callers that no variable was accepted.
    return false;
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
