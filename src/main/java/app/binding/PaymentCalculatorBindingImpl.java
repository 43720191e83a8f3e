/*
 * Connects the payment calculator view model to its views. It maps the layout's views into an
 * array, enables or disables four buttons from a Boolean LiveData, and sends their clicks back to
 * the model. Each state change sets a bit in mDirtyFlags (the LiveData, the model, and listener
 * setup). requestRebind then leads to executeBindings, which clears the flags under the lock and
 * does only the work those bits call for. Clicks arrive at onItemClick with an id from 1 to 4, and
 * each case reads the current model once before calling it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.ui.click.PositionClickListener;
import app.resources2.LayoutIds;
import app.ui.views.ViewExtensions;
import uk.co.alviro.creditcard.ui.orion.payment.PaymentCalculatorViewModel;
import uk.co.alviro.creditcard.ui.orion.payment.PaymentSliderView;
import uk.co.alviro.creditcard.ui.widgets.view.EditTextWithListeners;

public class PaymentCalculatorBindingImpl extends PaymentCalculatorBinding implements PositionClickListener.ItemClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the array that mapBindings fills. Slot 0 is the root and
     * slots 1 to 4 are the four buttons, which do not appear in this map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(LayoutIds.container, 5);
        sViewsWithIds.put(LayoutIds.footer, 16);
        sViewsWithIds.put(LayoutIds.infoIcon, 17);
        sViewsWithIds.put(LayoutIds.footerText, 18);
        sViewsWithIds.put(LayoutIds.termLabel, 26);
        sViewsWithIds.put(LayoutIds.closeButton, 6);
        sViewsWithIds.put(LayoutIds.firstRow, 19);
        sViewsWithIds.put(LayoutIds.secondRow, 20);
        sViewsWithIds.put(LayoutIds.subtitle, 21);
        sViewsWithIds.put(LayoutIds.caption, 22);
        sViewsWithIds.put(LayoutIds.image, 23);
        sViewsWithIds.put(LayoutIds.thirdRow, 24);
        sViewsWithIds.put(LayoutIds.summary, 25);
        sViewsWithIds.put(LayoutIds.fourthRow, 27);
        sViewsWithIds.put(LayoutIds.title, 7);
        sViewsWithIds.put(LayoutIds.amountInput, 8);
        sViewsWithIds.put(LayoutIds.rightPanel, 13);
        sViewsWithIds.put(LayoutIds.infoButton, 28);
        sViewsWithIds.put(LayoutIds.icon, 14);
        sViewsWithIds.put(LayoutIds.maxValue, 15);
        sViewsWithIds.put(LayoutIds.valueLabel, 9);
        sViewsWithIds.put(LayoutIds.minValue, 10);
        sViewsWithIds.put(LayoutIds.slider, 11);
        sViewsWithIds.put(LayoutIds.leftPanel, 12);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;

    public PaymentCalculatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the size of the bindings array, which covers slots 0 to 28 as used by the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private PaymentCalculatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields and matches the single LiveData registered
        // at index 0 in executeBindings. Views follow the superclass parameter order; for example,
        // slots 4, 3, 1 and 2 are decreaseButton, increaseButton, resetButton and submitButton.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[16]
            , (ImageView) bindings[17]
            , (MaterialTextView) bindings[18]
            , (MaterialTextView) bindings[26]
            , (AppCompatImageButton) bindings[6]
            , (ConstraintLayout) bindings[20]
            , (ConstraintLayout) bindings[24]
            , (ConstraintLayout) bindings[19]
            , (ConstraintLayout) bindings[5]
            , (MaterialTextView) bindings[22]
            , (ImageView) bindings[23]
            , (MaterialTextView) bindings[25]
            , (MaterialTextView) bindings[21]
            , (MaterialButton) bindings[4]
            , (MaterialButton) bindings[3]
            , (MaterialButton) bindings[1]
            , (EditTextWithListeners) bindings[8]
            , (ConstraintLayout) bindings[27]
            , (ConstraintLayout) bindings[12]
            , (MaterialTextView) bindings[10]
            , (PaymentSliderView) bindings[11]
            , (MaterialTextView) bindings[9]
            , (MaterialTextView) bindings[15]
            , (ImageView) bindings[14]
            , (MaterialButton) bindings[28]
            , (ConstraintLayout) bindings[13]
            , (MaterialTextView) bindings[7]
            , (MaterialButton) bindings[2]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the tags on the root and the four buttons once they have been mapped.
        this.mboundView0.setTag(null);
        this.decreaseButton.setTag(null);
        this.increaseButton.setTag(null);
        this.resetButton.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 4);
        // Like mCallback3 above, each listener gets this binding and an id from 1 to 4 that
        // matches a case in onItemClick. The field suffixes differ from the ids; for example,
        // mCallback1 carries 2.
        mCallback1 = new PositionClickListener(this, 2);
        mCallback4 = new PositionClickListener(this, 3);
        mCallback2 = new PositionClickListener(this, 1);
        // Replaces the initial all-ones flags with only 0x4. Because 0x4 lies inside the 0x7 mask,
        // the first pass still sets the listeners and computes the button states.
        invalidateAll();
    }
    /**
     * Only fieldId 0 sets the LiveData bit and returns true; any other field id returns false and
     * leaves the flags unchanged.
     */
    private boolean onChangeSelectedPaymentLiveData(androidx.lifecycle.MutableLiveData SelectedPaymentLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only variable id 50, the same id setViewModel notifies, and routes it to
        // setViewModel; any other id returns false.
        if (50 == variableId) {
            setViewModel((PaymentCalculatorViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PaymentCalculatorViewModel viewModel) {
        // Sets the model bit, which lies inside the 0x7 mask. The next pass therefore re-registers
        // the LiveData and recomputes the button states, but it does not reassign listeners,
        // because 0x4 stays clear.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Each case copies viewModel into a local once, so the null check and the call see the
        // same model; with no model set, the click does nothing. Id 1 calls onContinueClicked, id
        // 2 calls onEditPaymentPlan, and ids 3 and 4 call onPayClicked.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull_1 = false;
                // viewModel
                PaymentCalculatorViewModel viewModel_1 = viewModel;

                viewModelJavaLangObjectNull_1 = (viewModel_1) != (null);
                if (viewModelJavaLangObjectNull_1) {
                    viewModel_1.onContinueClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                PaymentCalculatorViewModel viewModel_2 = viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull_2 = false;

                viewModelJavaLangObjectNull_2 = (viewModel_2) != (null);
                if (viewModelJavaLangObjectNull_2) {
                    viewModel_2.onEditPaymentPlan();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull_3 = false;
                // viewModel
                PaymentCalculatorViewModel viewModel_3 = viewModel;

                viewModelJavaLangObjectNull_3 = (viewModel_3) != (null);
                if (viewModelJavaLangObjectNull_3) {
                    viewModel_3.onPayClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull_4 = false;
                // viewModel
                PaymentCalculatorViewModel viewModel_4 = viewModel;

                viewModelJavaLangObjectNull_4 = (viewModel_4) != (null);
                if (viewModelJavaLangObjectNull_4) {
                    viewModel_4.onPayClicked();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock the setters use. A change made while
        // bindings run then sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // viewModel
        PaymentCalculatorViewModel viewModel = this.viewModel;
        // !viewModel.selectedPaymentLiveData.getValue()
        boolean viewModelSelectedPaymentLiveDataValueNot = false;
        // viewModel.selectedPaymentLiveData.getValue()
        boolean viewModelSelectedPaymentLiveDataValue;

        // Runs when the LiveData, the model or the listener bit is dirty. Registering the current
        // LiveData at field 0 replaces any earlier registration, and null is passed when there is
        // no model.
        if ((dirtyFlags & 0x7L) != 0) {
            // viewModel.selectedPaymentLiveData
            LiveData viewModelSelectedPaymentLiveData;
            if (viewModel != null) {
                viewModelSelectedPaymentLiveData = viewModel.getSelectedPaymentLiveData();
            } else {
                viewModelSelectedPaymentLiveData = null;
            }
            updateLiveDataRegistration(0, viewModelSelectedPaymentLiveData);

            // The value is cast to Boolean. A null LiveData or a null value unboxes to false, so
            // with no selection decreaseButton is enabled and the other three buttons are
            // disabled.
            viewModelSelectedPaymentLiveDataValue = ViewDataBinding.safeUnbox(viewModelSelectedPaymentLiveData != null ? (Boolean) viewModelSelectedPaymentLiveData.getValue() : null);
            viewModelSelectedPaymentLiveDataValueNot = ViewDataBinding.safeUnbox(!viewModelSelectedPaymentLiveDataValue);
        } else {
            viewModelSelectedPaymentLiveDataValue = false;
        }
        // Listeners are assigned only when bit 0x4 is set, which invalidateAll does.
        if ((dirtyFlags & 0x4L) != 0) {
            this.decreaseButton.setOnClickListener(mCallback3);
            this.increaseButton.setOnClickListener(mCallback4);
            this.resetButton.setOnClickListener(mCallback2);
            this.submitButton.setOnClickListener(mCallback1);
        }
        // decreaseButton gets the inverse of the other three. For example, a value of true
        // disables decrease and enables increase, reset and submit.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewExtensions.setViewEnabled(this.decreaseButton, viewModelSelectedPaymentLiveDataValueNot);
            ViewExtensions.setViewEnabled(this.increaseButton, viewModelSelectedPaymentLiveDataValue);
            ViewExtensions.setViewEnabled(this.resetButton, viewModelSelectedPaymentLiveDataValue);
            ViewExtensions.setViewEnabled(this.submitButton, viewModelSelectedPaymentLiveDataValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedPaymentLiveData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the listener bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, matching the count of 1 passed to the
        // superclass; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedPaymentLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
}
