/*
 * Abstract data binding for the older username step: it holds the views a subclass supplies and
 * routes the generic setVariable call to setViewModel. inflate builds the layout and always
 * returns a PsdLoginBinding created with no binding component; subclasses own what setViewModel
 * binds.
 */
package app.databinding.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import auth.BindingFields;
import uk.co.alviro.creditcard.R;
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel;

/**
 * Data binding of the username step (layout/login_psd2_username_fragment.xml): the username field
 * is bound both ways to the view model's username input. PsdLoginBinding is the implementation.
 */
public abstract class LoginBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView forgotUsername;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextInputLayout usernameLayout;

    @NonNull
    public final TextView passwordLabel;

    /**
     * Protected so the subclass can store the model in setViewModel; read back through
     * getViewModel.
     */
    @Nullable
    protected LoginPSD2ViewModel viewModel;

    protected LoginBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView forgotUsername, TextInputEditText passwordInput, TextInputLayout usernameLayout,
            TextView passwordLabel) {
        // localFieldCount is how many observable fields the subclass tracks; it goes straight to
        // ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.forgotUsername = forgotUsername;
        this.passwordInput = passwordInput;
        this.usernameLayout = usernameLayout;
        this.passwordLabel = passwordLabel;
    }

    public abstract void setViewModel(@Nullable LoginPSD2ViewModel viewModel);

    @Nullable
    public LoginPSD2ViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BindingFields.viewModel is accepted; the cast throws ClassCastException for any
        // other type, while null passes through to setViewModel.
        if (BindingFields.viewModel == variableId) {
            setViewModel((LoginPSD2ViewModel) variable);
            return true;
        }
        return false;
    }

    @NonNull
    public static LoginBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching; when attachToParent is true the view is added here, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.login_psd2_username_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PsdLoginBinding(null, root);
    }
}
