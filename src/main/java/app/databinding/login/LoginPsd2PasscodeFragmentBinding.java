/*
 * Keeps the passcode entry layout and the forgot and switch buttons of the passcode screen.
 * inflate passes the new tree to bind, which finds the three views by id in that order and throws
 * NullPointerException naming the first missing one, so a returned binding always has all fields
 * set.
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
import uk.co.alviro.creditcard.feature_authentication.view.PasscodeEntryLinearLayoutView;
import uk.co.alviro.creditcard.R;

/**
 * View binding for layout/login_psd2_passcode_fragment.xml.
 */
public final class LoginPsd2PasscodeFragmentBinding implements ViewBinding {
    /**
     * Layout root; bind casts it, so the layout's top view must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PasscodeEntryLinearLayoutView layoutLoginPsd2Passcode;

    @NonNull
    public final TextView forgotButton;

    @NonNull
    public final TextView switchButton;

    private LoginPsd2PasscodeFragmentBinding(
            @NonNull LinearLayout rootView,
            @NonNull PasscodeEntryLinearLayoutView layoutLoginPsd2Passcode,
            @NonNull TextView forgotButton,
            @NonNull TextView switchButton) {
        this.rootView = rootView;
        this.layoutLoginPsd2Passcode = layoutLoginPsd2Passcode;
        this.forgotButton = forgotButton;
        this.switchButton = switchButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginPsd2PasscodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the view is left detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginPsd2PasscodeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is false for the inflater and handled by addView, so a true value with a
        // null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.login_psd2_passcode_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginPsd2PasscodeFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first; a null result jumps past the return, e.g. a missing
        // switch_button leaves id at R.id.switch_button after the other two were found.
        missingId: {
      id = R.id.layout_login_psd2_passcode;
      PasscodeEntryLinearLayoutView layoutLoginPsd2Passcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginPsd2Passcode == null) {
        break missingId;
      }

      id = R.id.forgot_button;
      TextView forgotButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotButton == null) {
        break missingId;
      }

      id = R.id.switch_button;
      TextView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new LoginPsd2PasscodeFragmentBinding((LinearLayout) rootView, layoutLoginPsd2Passcode, forgotButton, switchButton);
    }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
