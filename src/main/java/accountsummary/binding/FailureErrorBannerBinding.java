/*
 * Binds a single boolean, loading, to the failure banner layout. setLoading stores it, sets bit 1
 * and requests a rebind, while invalidateAll sets bit 2; either bit makes executeBindings pass the
 * value to the enabled state of the card and the untagged view at index 1.
 */
package accountsummary.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import uk.co.alviro.creditcard.accountsummary.BR;
import uk.co.alviro.creditcard.accountsummary.AccountSummaryIds;
import app.ui.views.ViewExtensions;

public class FailureErrorBannerBinding extends FailureErrorBannersBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View mboundView1;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views without bound expressions are found by id and placed at indices 3 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AccountSummaryIds.errorStartGuideline, 3);
        sViewsWithIds.put(AccountSummaryIds.errorEndGuideline, 4);
        sViewsWithIds.put(AccountSummaryIds.errorText, 5);
    }

    public FailureErrorBannerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private FailureErrorBannerBinding(DataBindingComponent bindingComponent, View view, final Object[] bindings) {
        // 0 observable slots, so onFieldChange never has anything to dispatch.
        super(bindingComponent, view, 0, (MaterialCardView) bindings[2], (MaterialTextView) bindings[5], (Guideline) bindings[3], (Guideline) bindings[4], (ConstraintLayout) bindings[0]);
        card.setTag(null);
        text.setTag(null);
        mboundView1 = (View) bindings[1];
        mboundView1.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read after the flags are taken, so the latest stored value is written even
        // if it changed during the pass.
        boolean loading = this.loading;

        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensions.setViewEnabled(this.card, loading);
            ViewExtensions.setViewEnabled(mboundView1, loading);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.loading == variableId) {
            // Unboxes the Boolean, so a null value throws NullPointerException; any other id
            // returns false.
            setLoading((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are ever registered here, so no field change is handled.
        return false;
    }

}
