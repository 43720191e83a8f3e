/*
 * View binding for the username screen that also carries a view model. bind finds back button,
 * input layout, edit text and forgot button by id and throws on the first missing one; the
 * returned binding starts without a view model, and setViewModel later connects the edit text to
 * the model's getPasswordSubmitting() LiveData through TwoWayText.
 */
package app.databinding.login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import uk.co.alviro.creditcard.R;
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel;

/**
 * View binding for layout/login_psd2_username_fragment_orion.xml.
 */
public final class FragmentLoginPsd2UsernameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextInputLayout usernameLayout;

    @NonNull
    public final TextInputEditText edittextLoginPsd2Username;

    @NonNull
    public final TextView forgotButton;

    private FragmentLoginPsd2UsernameBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView backButton,
            @NonNull TextInputLayout usernameLayout,
            @NonNull TextInputEditText edittextLoginPsd2Username,
            @NonNull TextView forgotButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.usernameLayout = usernameLayout;
        this.edittextLoginPsd2Username = edittextLoginPsd2Username;
        this.forgotButton = forgotButton;
    }

    /**
     * Not set by bind or inflate; stays null until setViewModel is called.
     */
    @Nullable
    private LoginPSD2ViewModel viewModel;

    @Nullable
    public LoginPSD2ViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Binds the username field both ways to the view model's username input.
     */
    public void setViewModel(@Nullable LoginPSD2ViewModel viewModel) {
        // Stored before the null check, so passing null leaves getViewModel returning null and
        // binds nothing.
        this.viewModel = viewModel;
        if (viewModel == null) {
            return;
        }
        // TwoWayText first copies the LiveData's current value into the field, if there is one,
        // then writes each edit back.
        TwoWayText.bind(edittextLoginPsd2Username, viewModel.getPasswordSubmitting());
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginPsd2UsernameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginPsd2UsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for LayoutParams; the view is added by hand when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.login_psd2_username_fragment_orion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginPsd2UsernameBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress; any null result breaks to the throw after this block,
        // so the message names the view that was missing, e.g. orion_username_layout if the input
        // layout is absent.
        missingId: {
      id = R.id.orion_username_back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.orion_username_layout;
      TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.orion_edittext_login_psd2_username;
      TextInputEditText edittextLoginPsd2Username = ViewBindings.findChildViewById(rootView, id);
      if (edittextLoginPsd2Username == null) {
        break missingId;
      }

      id = R.id.orion_username_forgot_button;
      TextView forgotButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotButton == null) {
        break missingId;
      }

      // Reached only with all four children found; the root must be a LinearLayout for this cast.
      return new FragmentLoginPsd2UsernameBinding((LinearLayout) rootView, backButton, usernameLayout, edittextLoginPsd2Username, forgotButton);
    }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
