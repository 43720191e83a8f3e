/*
 * Implements the passcode screen's data binding. It maps the layout's views into an array,
 * observes the view model's feature-toggle LiveData, and turns its value into the enabled state of
 * the left icon and the title. Changes are recorded as bits in dirtyFlags under a lock, and
 * executeBindings consumes them: bit 1 marks a LiveData change, bit 2 a new view model, and bit 4
 * a full invalidation. Clicks on the left icon and title pass through two PositionClickListener
 * instances into onItemClick, which clears the view model's navigation event.
 */
package app.databinding.login;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.ui.click.PositionClickListener;
import app.ui.views.ViewExtensions;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import uk.co.alviro.creditcard.feature_authentication.passcode.PasscodeViewModel;
import uk.co.alviro.creditcard.ui.widgets.view.LoadingSpinnerView;
import uk.co.alviro.creditcard.ui.widgets.view.OfferBiometricsView;
import uk.co.alviro.creditcard.ui.widgets.view.PasscodeEntryView;
import auth.BindingFields;
import resources.ViewIds;
public class PasscodeScreenBindingImpl extends PasscodeScreenBinding implements PositionClickListener.ItemClickListener {

    /**
     * Maps view ids to slots in the array built by mapBindings. Slots 0 to 2 are absent here
     * because those views are found by tag, which is why the constructor clears those three tags
     * afterwards.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.root, 3);
        viewsWithIds.put(ViewIds.passcodeGuideline, 4);
        viewsWithIds.put(ViewIds.passcodeRightIcon, 5);
        viewsWithIds.put(ViewIds.passcodeSubtitle, 6);
        viewsWithIds.put(ViewIds.passcodeMessage, 7);
        viewsWithIds.put(ViewIds.passcodeEntry, 8);
        viewsWithIds.put(ViewIds.passcodePrimaryButton, 9);
        viewsWithIds.put(ViewIds.loadingSpinner, 10);
        viewsWithIds.put(ViewIds.offerBiometrics, 11);
    }

    private final View.OnClickListener primaryClickListener;
    private final View.OnClickListener secondaryClickListener;

    /**
     * Starts at -1 so every bit reads as pending until the constructor's invalidateAll replaces
     * the value with 4.
     */
    private long dirtyFlags = -1L;

    public PasscodeScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects twelve views into one array, indexed as in viewsWithIds, before the private
        // constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewsWithIds));
    }

    private PasscodeScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (ImageView) bindings[1],
                (AppCompatTextView) bindings[2],
                (ImageView) bindings[5],
                (MaterialButton) bindings[9],
                (Guideline) bindings[4],
                (MaterialTextView) bindings[6],
                (LoadingSpinnerView) bindings[10],
                (MaterialTextView) bindings[7],
                (PasscodeEntryView) bindings[8],
                (OfferBiometricsView) bindings[11],
                (FrameLayout) bindings[0],
                (ConstraintLayout) bindings[3]
        );

        this.leftIcon.setTag(null);
        this.title.setTag(null);
        this.container.setTag(null);

        setRootTag(root);
        // The numbers 1 and 2 come back as the id argument of onItemClick, which is how the two
        // listeners are told apart.
        this.primaryClickListener = new PositionClickListener(this, 1);
        this.secondaryClickListener = new PositionClickListener(this, 2);
        // Marks the binding dirty so the first executeBindings attaches the listeners and reads
        // the LiveData.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the LiveData registered in executeBindings, is observed; any other
        // id is ignored.
        if (localFieldId != 0) return false;
        return onBiometricsVisibleChanged((LiveData<Boolean>) object, fieldId);
    }

    private boolean onBiometricsVisibleChanged(LiveData<Boolean> liveData, int fieldId) {
        // A matching change sets bit 1 so the next executeBindings rereads the value; returning
        // true tells the base class a rebind is needed.
        if (fieldId == BindingFields.biometricsVisible) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the viewModel variable id.
        if (BindingFields.viewModel == variableId) {
            setViewModel((PasscodeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PasscodeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingFields.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int id, View view) {
        PasscodeViewModel vm;
        // Both click ids take the same path, and a click while no view model is set does nothing.
        switch (id) {
            case 1:
            case 2:
                vm = this.viewModel;
                if (vm != null) vm.clearNavigationEvent();
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so a change that arrives
            // during the binding pass sets fresh bits for the next pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PasscodeViewModel vm = this.viewModel;
        boolean bioVisible = false;

        // Mask 7 covers all three bits. Example: after setViewModel, dirty is 2, so this block
        // re-registers the new model's LiveData, while the listener block below, which needs bit
        // 4, is skipped.
        if ((dirty & 7L) != 0L) {
            LiveData<Boolean> featureLive = null;
            if (vm != null) {
                featureLive = vm.getFeatureToggleLiveData();
            }
            // Registering null when there is no model stops observation of a previous model's
            // LiveData.
            updateLiveDataRegistration(0, featureLive);
            Boolean raw = (featureLive != null) ? featureLive.getValue() : null;
            // A null value unboxes to false, which leaves both views disabled.
            bioVisible = safeUnbox(raw);
        }

        // Listeners are attached only on a full invalidation, because they never change after
        // construction.
        if ((dirty & 4L) != 0L) {
            this.leftIcon.setOnClickListener(this.primaryClickListener);
            this.title.setOnClickListener(this.secondaryClickListener);
        }

        if ((dirty & 7L) != 0L) {
            ViewExtensions.setViewEnabled(this.leftIcon, bioVisible);
            ViewExtensions.setViewEnabled(this.title, bioVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, which also passes both mask-7 checks, so a full pass refreshes the
            // listeners and the enabled state.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

}
