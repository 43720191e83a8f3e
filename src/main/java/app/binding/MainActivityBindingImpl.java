/*
 * Concrete binding for the main layout. The static table maps each child view ID to a slot in the
 * array that mapBindings fills, and the constructor hands those slots to the typed fields of
 * MainActivityBinding. No variables or observable fields are bound, so the only state is a dirty
 * flag that invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import resources.ViewIds;

public class MainActivityBindingImpl extends MainActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must match the indices read in the private constructor. Slot 0 is the root
     * layout and slots 1 to 7 hold the seven children, which is why mapBindings is asked for 8
     * slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.mainToolbar, 1);
        sViewsWithIds.put(ViewIds.mainLabel, 2);
        sViewsWithIds.put(ViewIds.mainIcon, 3);
        sViewsWithIds.put(ViewIds.mainContainer, 4);
        sViewsWithIds.put(ViewIds.mainBottomNavigation, 5);
        sViewsWithIds.put(ViewIds.mainDivider, 6);
        sViewsWithIds.put(ViewIds.mainProgressBar, 7);
    }

    // views
    private final ConstraintLayout rootLayout;

    // runtime flags
    private long dirtyFlags = -1;

    public MainActivityBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MainActivityBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (BottomNavigationView) bindings[5], (FrameLayout) bindings[4],
                (ImageView) bindings[3], (ProgressBar) bindings[7], (TextView) bindings[2], (Toolbar) bindings[1],
                (View) bindings[6]);

        rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag drops the tag the inflater left on it. setRootTag then tags root
        // with this binding so the library can find the binding again from the view.
        rootLayout.setTag(null);

        setRootTag(root);
        // Moves the flag from its initial -1 to 1 and requests a rebind, so executeBindings is
        // scheduled once after construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1 if it is queried
            // before invalidateAll runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
