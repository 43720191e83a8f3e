/*
 * Holds the three required views of the passcode screen, found once by id. inflate creates the
 * tree and passes it to bind, which looks up back button, passcode view and forgot button in that
 * order and throws on the first absent one, so every returned field is non-null.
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
import uk.co.alviro.creditcard.ui.widgets.view.PasscodeEntryView;
import uk.co.alviro.creditcard.R;

/**
 * View binding for layout/login_psd2_passcode_fragment_orion.xml.
 */
public final class FragmentLoginPsd2PasscodeBinding implements ViewBinding {
    /**
     * Top view of the layout, cast to LinearLayout in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final PasscodeEntryView passcodeView;

    @NonNull
    public final TextView forgotButton;

    private FragmentLoginPsd2PasscodeBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView backButton,
            @NonNull PasscodeEntryView passcodeView,
            @NonNull TextView forgotButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.passcodeView = passcodeView;
        this.forgotButton = forgotButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginPsd2PasscodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and the root's layout_ attributes have
        // no parent to apply to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginPsd2PasscodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below rather than by the inflater; passing true for
        // attachToParent with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.login_psd2_passcode_fragment_orion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginPsd2PasscodeBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out here with id still set, e.g. a missing orion_passcode_view
        // leaves id at R.id.orion_passcode_view and that name ends the exception message.
        missingId: {
      id = R.id.orion_passcode_back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.orion_passcode_view;
      PasscodeEntryView passcodeView = ViewBindings.findChildViewById(rootView, id);
      if (passcodeView == null) {
        break missingId;
      }

      id = R.id.orion_passcode_forgot_button;
      TextView forgotButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotButton == null) {
        break missingId;
      }

      return new FragmentLoginPsd2PasscodeBinding((LinearLayout) rootView, backButton, passcodeView, forgotButton);
    }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
