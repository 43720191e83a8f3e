package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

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
    public ButtonsBinding buttons;
    public FrameLayout switchContainer;
    public WhitelistSwitch whitelistSwitch;

    public FormBinding(LinearLayout formLayout, AppCompatEditText otpInput, TextView errorText, AppCompatTextView instructionText, AppCompatTextView resendInfoText, MultiSelectView uiMultiSelectChallenge, SingleSelectView uiChallengeSingleSelectInfo, ImageView oobImage, ButtonsBinding uiButtons, FrameLayout switchContainer, WhitelistSwitch uiSwitch) {
        this.formLayout = formLayout;
        this.inputField = otpInput;
        this.errorText = errorText;
        this.headerText = instructionText;
        this.descriptionText = resendInfoText;
        this.multiSelectView = uiMultiSelectChallenge;
        this.singleSelectView = uiChallengeSingleSelectInfo;
        this.iconImage = oobImage;
        this.buttons = uiButtons;
        this.switchContainer = switchContainer;
        this.whitelistSwitch = uiSwitch;
    }

    @Override
    public View getRoot() {
        return formLayout;
    }
}
