/*
 * View binding for the challenge form, which holds the input field, the texts, the select views,
 * an image, a nested ButtonsBinding, a switch container and a switch. Instances are built only
 * through the constructor, so the caller must supply every view. The constructor passes each one,
 * with its own integer selector, to LibApplication.dispatchVoidWith, and getRoot reads the root
 * back through dispatch.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.garvatro.threeds.LibApplication;
import com.garvatro.threeds.ui.widgets.MultiSelectView;
import com.garvatro.threeds.ui.widgets.SingleSelectView;
import com.garvatro.threeds.ui.widgets.WhitelistSwitch;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
    public LinearLayout formLayout;
    public AppCompatEditText inputField;
    public TextView errorText;
    public AppCompatTextView headerText;
    public AppCompatTextView descriptionText;
    public MultiSelectView multiSelectView;
    public SingleSelectView singleSelectView;
    public ImageView iconImage;
    /**
     * This field holds a nested binding rather than a view; that binding's own getRoot gives the
     * buttons layout.
     */
    public ButtonsBinding buttons;
    public FrameLayout switchContainer;
    public WhitelistSwitch whitelistSwitch;

    /**
     * The constructor takes all eleven arguments and forwards each one, in parameter order, with a
     * distinct selector. Because the arguments are positional, swapping two views of the same type
     * would compile but attach the wrong view.
     */
    public FormBinding(LinearLayout formLayout, AppCompatEditText otpInput, TextView errorText, AppCompatTextView instructionText, AppCompatTextView resendInfoText, MultiSelectView uiMultiSelectChallenge, SingleSelectView uiChallengeSingleSelectInfo, ImageView oobImage, ButtonsBinding uiButtons, FrameLayout switchContainer, WhitelistSwitch uiSwitch) {
        LibApplication.dispatchVoidWith(this, formLayout, 121);
        LibApplication.dispatchVoidWith(this, otpInput, 45);
        LibApplication.dispatchVoidWith(this, errorText, 97);
        LibApplication.dispatchVoidWith(this, instructionText, 59);
        LibApplication.dispatchVoidWith(this, resendInfoText, 101);
        LibApplication.dispatchVoidWith(this, uiMultiSelectChallenge, 79);
        LibApplication.dispatchVoidWith(this, uiChallengeSingleSelectInfo, 17);
        LibApplication.dispatchVoidWith(this, oobImage, 31);
        LibApplication.dispatchVoidWith(this, uiButtons, 6);
        LibApplication.dispatchVoidWith(this, switchContainer, 82);
        LibApplication.dispatchVoidWith(this, uiSwitch, 65);
    }

    @Override
    public View getRoot() {
        // The returned object is cast to View, so a result of any other type throws
        // ClassCastException.
        return (View) LibApplication.dispatch(this, 109);
    }
}
