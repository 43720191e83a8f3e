/*
 * Binds the code entry screen: a subtitle, a group row, six text input layouts each paired with an
 * edit text, and a resend control. inflate builds login_psd2_enter_code, and bind looks up every
 * view in a fixed order: subtitle, group, then layout and input for slots one to six, then resend.
 * The first null lookup breaks out of the labelled block with id still naming that view, so the
 * exception always reports the earliest missing view in that order. The constructor is private, so
 * a binding exists only after all fifteen lookups succeed.
 */
package databinding;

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
import com.google.android.material.textfield.TextInputLayout;
import uk.co.alviro.creditcard.R;

/**
 * View binding for layout/login_psd2_enter_code.xml.
 */
public final class LoginPsd2EnterCodeBinding implements ViewBinding {
    /**
     * The layout root; bind casts it to LinearLayout, so another root type throws
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final LinearLayout otpGroup;

    @NonNull
    public final TextInputLayout otpLayout1;

    /**
     * The first slot's input keeps the name edittextOtpCode1 although it is bound from
     * enter_code_otp_input_1, unlike otpInput2 to otpInput6.
     */
    @NonNull
    public final TextInputEditText edittextOtpCode1;

    @NonNull
    public final TextInputLayout otpLayout2;

    @NonNull
    public final TextInputEditText otpInput2;

    @NonNull
    public final TextInputLayout otpLayout3;

    @NonNull
    public final TextInputEditText otpInput3;

    @NonNull
    public final TextInputLayout otpLayout4;

    @NonNull
    public final TextInputEditText otpInput4;

    @NonNull
    public final TextInputLayout otpLayout5;

    @NonNull
    public final TextInputEditText otpInput5;

    @NonNull
    public final TextInputLayout otpLayout6;

    @NonNull
    public final TextInputEditText otpInput6;

    /**
     * A TextView, not a Button, looked up under enter_code_resend_button.
     */
    @NonNull
    public final TextView resendButton;

    /**
     * Arguments follow the field order, and bind passes them in the same order, so reordering one
     * side silently swaps views of the same type.
     */
    private LoginPsd2EnterCodeBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView subtitle,
            @NonNull LinearLayout otpGroup,
            @NonNull TextInputLayout otpLayout1,
            @NonNull TextInputEditText edittextOtpCode1,
            @NonNull TextInputLayout otpLayout2,
            @NonNull TextInputEditText otpInput2,
            @NonNull TextInputLayout otpLayout3,
            @NonNull TextInputEditText otpInput3,
            @NonNull TextInputLayout otpLayout4,
            @NonNull TextInputEditText otpInput4,
            @NonNull TextInputLayout otpLayout5,
            @NonNull TextInputEditText otpInput5,
            @NonNull TextInputLayout otpLayout6,
            @NonNull TextInputEditText otpInput6,
            @NonNull TextView resendButton) {
        this.rootView = rootView;
        this.subtitle = subtitle;
        this.otpGroup = otpGroup;
        this.otpLayout1 = otpLayout1;
        this.edittextOtpCode1 = edittextOtpCode1;
        this.otpLayout2 = otpLayout2;
        this.otpInput2 = otpInput2;
        this.otpLayout3 = otpLayout3;
        this.otpInput3 = otpInput3;
        this.otpLayout4 = otpLayout4;
        this.otpInput4 = otpInput4;
        this.otpLayout5 = otpLayout5;
        this.otpInput5 = otpInput5;
        this.otpLayout6 = otpLayout6;
        this.otpInput6 = otpInput6;
        this.resendButton = resendButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginPsd2EnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginPsd2EnterCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView rather than by inflate, so bind always receives the
        // inflated root; attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.login_psd2_enter_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginPsd2EnterCodeBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, id is what the failure path reports.
        int id;
        missingId: {
      id = R.id.enter_code_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.enter_code_otp_group;
      LinearLayout otpGroup = ViewBindings.findChildViewById(rootView, id);
      if (otpGroup == null) {
        break missingId;
      }

      // Each slot is checked layout first, then input, so a slot missing both reports its layout
      // id.
      id = R.id.enter_code_otp_layout_1;
      TextInputLayout otpLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (otpLayout1 == null) {
        break missingId;
      }

      // Looked up across the whole root, so this code does not require the input to sit inside
      // otpLayout1.
      id = R.id.enter_code_otp_input_1;
      TextInputEditText edittextOtpCode1 = ViewBindings.findChildViewById(rootView, id);
      if (edittextOtpCode1 == null) {
        break missingId;
      }

      id = R.id.enter_code_otp_layout_2;
      TextInputLayout otpLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (otpLayout2 == null) {
        break missingId;
      }

      id = R.id.enter_code_otp_input_2;
      TextInputEditText otpInput2 = ViewBindings.findChildViewById(rootView, id);
      if (otpInput2 == null) {
        break missingId;
      }

      id = R.id.enter_code_otp_layout_3;
      TextInputLayout otpLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (otpLayout3 == null) {
        break missingId;
      }

      id = R.id.enter_code_otp_input_3;
      TextInputEditText otpInput3 = ViewBindings.findChildViewById(rootView, id);
      if (otpInput3 == null) {
        break missingId;
      }

      id = R.id.enter_code_otp_layout_4;
      TextInputLayout otpLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (otpLayout4 == null) {
        break missingId;
      }

      id = R.id.enter_code_otp_input_4;
      TextInputEditText otpInput4 = ViewBindings.findChildViewById(rootView, id);
      if (otpInput4 == null) {
        break missingId;
      }

      id = R.id.enter_code_otp_layout_5;
      TextInputLayout otpLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (otpLayout5 == null) {
        break missingId;
      }

      id = R.id.enter_code_otp_input_5;
      TextInputEditText otpInput5 = ViewBindings.findChildViewById(rootView, id);
      if (otpInput5 == null) {
        break missingId;
      }

      id = R.id.enter_code_otp_layout_6;
      TextInputLayout otpLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (otpLayout6 == null) {
        break missingId;
      }

      id = R.id.enter_code_otp_input_6;
      TextInputEditText otpInput6 = ViewBindings.findChildViewById(rootView, id);
      if (otpInput6 == null) {
        break missingId;
      }

      // Checked last, so a missing resend control only shows up when every OTP view is present.
      id = R.id.enter_code_resend_button;
      TextView resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups return views; the argument order matches the
      // constructor's parameters.
      return new LoginPsd2EnterCodeBinding((LinearLayout) rootView, subtitle, otpGroup, otpLayout1, edittextOtpCode1, otpLayout2, otpInput2, otpLayout3, otpInput3, otpLayout4, otpInput4, otpLayout5, otpInput5, otpLayout6, otpInput6, resendButton);
    }
        // For example, with enter_code_otp_layout_3 absent, the lookups stop there, id holds
        // R.id.enter_code_otp_layout_3, and the message ends with its
        // package:id/enter_code_otp_layout_3 resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
