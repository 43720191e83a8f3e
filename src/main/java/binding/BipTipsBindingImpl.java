/*
 * Concrete tips binding that turns clicks on five tip views into calls on the current view model.
 * The public constructor lets mapBindings collect the layout's nine views into slots, binds the
 * included header and footer, and creates one indexed click listener per tip. It then calls
 * invalidateAll. dirtyFlags is a bit set guarded by synchronized(this). Bit 0x2 means full
 * invalidation and is the only bit executeBindings acts on, by attaching the listeners. Bit 0x1
 * records a new view model. Because clicks read mViewModel when they happen, a new model takes
 * effect without any view update.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listeners.IndexedClickListener;

import uk.co.alviro.creditcard.bip.BindingResources;
import uk.co.alviro.creditcard.bip.IdResources;
import uk.co.alviro.creditcard.bip.TipItemView;
import uk.co.alviro.creditcard.bip.viewmodel.BipTipsViewModel;

public class BipTipsBindingImpl extends BipTipsBinding implements IndexedClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps include ids to array slots, so mapBindings puts the included footer root in slot 7 and
     * the header root in slot 8.
     */
    private static final SparseIntArray sViewsWithIds;


    private final ConstraintLayout rootLayout;

    private final View.OnClickListener clickListener5;

    private final View.OnClickListener clickListener3;

    private final View.OnClickListener clickListener4;

    private final View.OnClickListener clickListener1;

    private final View.OnClickListener clickListener2;


    /**
     * Starts nonzero so hasPendingBindings reports pending work until the first executeBindings
     * clears it.
     */
    private long dirtyFlags;


    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.includeFooter, 7);
        sViewsWithIds.put(IdResources.includedHeader, 8);
    }

    public BipTipsBindingImpl(DataBindingComponent bindingComponent,
        View root) {
        // Nine slots: 0 scroll view, 1 root layout, 2 to 6 tips one to five, 7 footer, 8 header.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9,
            sIncludes, sViewsWithIds));
    }

    private BipTipsBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Header and footer are bound only if their slot was filled; otherwise the field stays
        // null instead of failing.
        super(bindingComponent, root, 0, bindings[8] != null ? ButtonBinding.bind( (View) bindings[8] ) : null,
            bindings[7] != null ? FooterBinding.bind( (View) bindings[7] ) : null, (ScrollView) bindings[0],
            (TipItemView) bindings[2], (TipItemView) bindings[3], (TipItemView) bindings[4],
            (TipItemView) bindings[5], (TipItemView) bindings[6]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[1];
        // Clears the tags on the mapped views now that mapping is done; setRootTag then ties this
        // binding to the root view.
        this.rootLayout.setTag(null);
        this.scrollView.setTag(null);
        this.tipOne.setTag(null);
        this.tipTwo.setTag(null);
        this.tipThree.setTag(null);
        this.tipFour.setTag(null);
        this.tipFive.setTag(null);
        setRootTag(root);
        // listeners
        clickListener5 = new IndexedClickListener( this,
            5);
        clickListener3 = new IndexedClickListener( this,
            3);
        clickListener4 = new IndexedClickListener( this,
            4);
        clickListener1 = new IndexedClickListener( this,
            1);
        clickListener2 = new IndexedClickListener( this,
            2);
        // Sets flags to 0x2 and requests a rebind, so the first executeBindings attaches all five
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that setViewModel and executeBindings use, so a flag set on
        // another thread is seen.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is replaced. This loses nothing
            // because executeBindings ignores 0x1.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        // No observable fields are tracked here, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable id is accepted. Any other id returns false so the caller
        // knows it was not handled.
        if (BindingResources.viewModel == variableId) {
            setViewModel((BipTipsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(BipTipsViewModel ViewModel) {

        this.mViewModel = ViewModel;
        synchronized (this) {
            // Marks a view model change. executeBindings only acts on 0x2, so this changes no
            // view, but the next click uses the new model.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged( BindingResources.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Each case copies mViewModel once and ignores the click while it is null. Ids outside 1
        // to 5 do nothing.
        switch (sourceId) {
            case 1: {
                BipTipsViewModel ViewModel = mViewModel;
                boolean viewModelNotNull0 = (ViewModel != null);
                if (viewModelNotNull0) {



                    ViewModel.showDirectDebitTip();
                }
                break;
            }
            case 2: {
                BipTipsViewModel ViewModel1 = mViewModel;
                boolean viewModelNotNull1 = (ViewModel1 != null);
                if (viewModelNotNull1) {



                    ViewModel1.showAccountSummaryTip();
                }
                break;
            }
            case 3: {
                BipTipsViewModel ViewModel2 = mViewModel;
                boolean viewModelNotNull2 = (ViewModel2 != null);
                if (viewModelNotNull2) {



                    ViewModel2.showMakingPaymentsTip();
                }
                break;
            }
            case 4: {
                BipTipsViewModel ViewModel3 = mViewModel;
                boolean viewModelNotNull3 = (ViewModel3 != null);
                if (viewModelNotNull3) {



                    ViewModel3.showMyAccountTip();
                }
                break;
            }
            case 5: {
                BipTipsViewModel ViewModel4 = mViewModel;
                boolean viewModelNotNull4 = (ViewModel4 != null);
                if (viewModelNotNull4) {



                    ViewModel4.showSpendingCapsTip();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so flags set while the bindings run are kept
        // for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Example: right after construction the flags are 2, so the listeners are attached. After
        // setViewModel alone the flags are 1, so nothing is re-attached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.tipOne.setOnClickListener(this.clickListener1);
            this.tipTwo.setOnClickListener(this.clickListener2);
            this.tipThree.setOnClickListener(this.clickListener3);
            this.tipFour.setOnClickListener(this.clickListener4);
            this.tipFive.setOnClickListener(this.clickListener5);
        }
    }
}
