/*
 * Keeps a password field and a LiveData string in the view model in two-way sync through Android
 * data binding. setViewModel, a LiveData update seen by onFieldChange, and invalidateAll each set
 * a bit in dirtyFlags and request a rebind. executeBindings then takes and clears the bits and
 * pushes the current value into the field. When bit 4 is set, it also attaches
 * passwordChangedListener to carry edits back. After construction, dirtyFlags is read and written
 * only under the object's lock.
 */
package app.databinding.login;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import auth.BindingFields;
import resources.ViewIds;
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel;

/**
 * Data binding for the PSD2 login password field, kept in two-way sync with
 * {@link LoginPSD2ViewModel}.
 */
public class PsdLoginBinding extends LoginBindingBase {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Maps view IDs to mapBindings slots 2 to 4. Slot 0 is the root and slot 1 the password
        // field, which the constructor reads without an entry here.
        viewsWithIds.put(ViewIds.passwordLabel, 2);
        viewsWithIds.put(ViewIds.passwordLayout, 3);
        viewsWithIds.put(ViewIds.helpText, 4);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Runs on user edits once attached. If there is no view model or LiveData yet, the typed text
     * is not stored.
     */
    private androidx.databinding.InverseBindingListener passwordChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the edited text back into the view model
            String s = TextViewBindingAdapter.getTextString(passwordInput);
            LoginPSD2ViewModel vm = viewModel;
            if (vm != null) {
                MutableLiveData<String> passwordLiveData = vm.getPasswordSubmitting();
                if (passwordLiveData != null) {
                    passwordLiveData.setValue(s);
                }
            }
        }
    };
    /**
     * Bit 1 marks a LiveData change, 2 a new view model, and 4 a full rebind with watcher setup.
     * The constructor's invalidateAll replaces the initial -1 with 4.
     */
    private long dirtyFlags = -1L;

    public PsdLoginBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includedLayouts, viewsWithIds));
    }

    private PsdLoginBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 1 is the count of observed local fields, matching LiveData slot 0.
        super(bindingComponent, view, 1,
                (TextView) bindings[4], (TextInputEditText) bindings[1],
                (TextInputLayout) bindings[3], (TextView) bindings[2]);
        passwordInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags together means a change arriving mid-binding sets a fresh
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginPSD2ViewModel viewModel = this.viewModel;
        // True when any of the three bits is set. After construction plus setViewModel the flags
        // are 6, so the text is set and, as 6 & 4 is 4, the watcher is attached. A later LiveData
        // change (flags 1) only resets the text.
        boolean dirtyFlagsOrViewModelNotNull = (dirtyFlags & 7) != 0;
        String passwordSubmittingValue = null;

        if (dirtyFlagsOrViewModelNotNull) {

            LiveData<String> passwordSubmitting = null;
            if (viewModel != null) {
                passwordSubmitting = viewModel.getPasswordSubmitting();
            }
            // Observes slot 0 so updates reach onFieldChange; a null value drops the previous
            // registration.
            updateLiveDataRegistration(0, passwordSubmitting);


            if (passwordSubmitting != null) {
                passwordSubmittingValue = passwordSubmitting.getValue();
            }
        }
        if (dirtyFlagsOrViewModelNotNull) {
            TextViewBindingAdapter.setText(this.passwordInput, passwordSubmittingValue);
        }
        if ((dirtyFlags & 4) != 0) {
            // Only the inverse listener is attached; no other text callbacks
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null,
                    this.passwordChangedListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Marks everything for rebinding, including the text watcher setup
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPasswordSubmitting((MutableLiveData) object, fieldId);
            default:
                return false;
        }

    }

    private boolean onChangeViewModelPasswordSubmitting(MutableLiveData<String> viewModel,
                                                        int fieldId) {
        if (BindingFields._all == fieldId) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(LoginPSD2ViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingFields.viewModel);
        super.requestRebind();
    }

}
