/*
 * View binding for the store card password screen with an attached view model. bind finds the
 * password edit text and forgot button by id and fails on the first missing one; the view model is
 * not part of bind and comes later through setViewModel, which ties the edit text to the model's
 * getPasswordInput() LiveData via TwoWayText.
 */
package app.databinding.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import uk.co.alviro.creditcard.R;
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel;

/**
 * View binding for layout/login_psd2_store_card_password_fragment.xml.
 */
public final class LoginPsd2StoreCardPasswordFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText edittextLoginPsd2StoreCardPassword;

    @NonNull
    public final TextView forgotButton;

    private LoginPsd2StoreCardPasswordFragmentBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextInputEditText edittextLoginPsd2StoreCardPassword,
            @NonNull TextView forgotButton) {
        this.rootView = rootView;
        this.edittextLoginPsd2StoreCardPassword = edittextLoginPsd2StoreCardPassword;
        this.forgotButton = forgotButton;
    }

    /**
     * Stays null after bind until setViewModel supplies a model.
     */
    @Nullable
    private LoginPSD2ViewModel viewModel;

    @Nullable
    public LoginPSD2ViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Binds the password field both ways to the view model's store card password.
     */
    public void setViewModel(@Nullable LoginPSD2ViewModel viewModel) {
        // Kept even when null; a null model is stored and the method returns without binding.
        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        // The field shows the LiveData's current value if it has one, and every later edit is
        // written back to it.
        TwoWayText.bind(edittextLoginPsd2StoreCardPassword, viewModel.getPasswordInput());
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginPsd2StoreCardPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginPsd2StoreCardPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, shapes LayoutParams only; attachment happens via addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.login_psd2_store_card_password_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginPsd2StoreCardPasswordFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the missing view, e.g.
        // store_card_forgot_button when only the edit text was found.
        missingId: {
      id = R.id.edittext_login_psd2_store_card_password;
      TextInputEditText edittextLoginPsd2StoreCardPassword = ViewBindings.findChildViewById(rootView, id);
      if (edittextLoginPsd2StoreCardPassword == null) {
        break missingId;
      }

      id = R.id.store_card_forgot_button;
      TextView forgotButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotButton == null) {
        break missingId;
      }

      // Both children found; the root is cast to LinearLayout.
      return new LoginPsd2StoreCardPasswordFragmentBinding((LinearLayout) rootView, edittextLoginPsd2StoreCardPassword, forgotButton);
    }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
