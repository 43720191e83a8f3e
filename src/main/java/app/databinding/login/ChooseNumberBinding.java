/*
 * Looks up every view of the phone-number choice screen once and keeps direct references to them.
 * inflate builds the view tree and hands it to bind; bind finds each required child by id in a
 * fixed order and either returns a complete binding or throws naming the first id it could not
 * find, so no field is ever null.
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
import uk.co.alviro.creditcard.feature_authentication.view.PhoneOptionView;
import uk.co.alviro.creditcard.R;

/**
 * View binding for layout/login_psd2_choose_number.xml.
 */
public final class ChooseNumberBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts it to LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout mobileGroup;

    @NonNull
    public final PhoneOptionView mobileOption;

    @NonNull
    public final TextView mobileDescriptionText;

    @NonNull
    public final LinearLayout landlineGroup;

    @NonNull
    public final PhoneOptionView landlineOption;

    @NonNull
    public final TextView landlineDescriptionText;

    @NonNull
    public final LinearLayout alternativeOptions;

    @NonNull
    public final TextView helpLink;

    @NonNull
    public final TextView resetButton;

    /**
     * Private, so every instance comes from bind after all views were found.
     */
    private ChooseNumberBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView titleText,
            @NonNull LinearLayout mobileGroup,
            @NonNull PhoneOptionView mobileOption,
            @NonNull TextView mobileDescriptionText,
            @NonNull LinearLayout landlineGroup,
            @NonNull PhoneOptionView landlineOption,
            @NonNull TextView landlineDescriptionText,
            @NonNull LinearLayout alternativeOptions,
            @NonNull TextView helpLink,
            @NonNull TextView resetButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.mobileGroup = mobileGroup;
        this.mobileOption = mobileOption;
        this.mobileDescriptionText = mobileDescriptionText;
        this.landlineGroup = landlineGroup;
        this.landlineOption = landlineOption;
        this.landlineDescriptionText = landlineDescriptionText;
        this.alternativeOptions = alternativeOptions;
        this.helpLink = helpLink;
        this.resetButton = resetButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChooseNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout_ attributes are dropped and the caller adds the view
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooseNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false even when attaching, so the parent supplies
        // LayoutParams while the view is added once, below; parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.login_psd2_choose_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChooseNumberBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the view that was missing.
        int id;
        // Each failed lookup breaks out of this block, and the code after it runs only then; for
        // example, if choose_mobile_option is absent, the title and mobile group are found, id is
        // left at R.id.choose_mobile_option and the message ends with its resource name.
        missingId: {
      id = R.id.choose_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.choose_mobile_group;
      LinearLayout mobileGroup = ViewBindings.findChildViewById(rootView, id);
      if (mobileGroup == null) {
        break missingId;
      }

      id = R.id.choose_mobile_option;
      PhoneOptionView mobileOption = ViewBindings.findChildViewById(rootView, id);
      if (mobileOption == null) {
        break missingId;
      }

      id = R.id.choose_mobile_description_text;
      TextView mobileDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (mobileDescriptionText == null) {
        break missingId;
      }

      id = R.id.choose_landline_group;
      LinearLayout landlineGroup = ViewBindings.findChildViewById(rootView, id);
      if (landlineGroup == null) {
        break missingId;
      }

      id = R.id.choose_landline_option;
      PhoneOptionView landlineOption = ViewBindings.findChildViewById(rootView, id);
      if (landlineOption == null) {
        break missingId;
      }

      id = R.id.choose_landline_description_text;
      TextView landlineDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (landlineDescriptionText == null) {
        break missingId;
      }

      id = R.id.choose_alternative_options;
      LinearLayout alternativeOptions = ViewBindings.findChildViewById(rootView, id);
      if (alternativeOptions == null) {
        break missingId;
      }

      id = R.id.choose_help_link;
      TextView helpLink = ViewBindings.findChildViewById(rootView, id);
      if (helpLink == null) {
        break missingId;
      }

      id = R.id.choose_reset_button;
      TextView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // Reached only when all ten children were found.
      return new ChooseNumberBinding((LinearLayout) rootView, titleText, mobileGroup, mobileOption, mobileDescriptionText, landlineGroup, landlineOption, landlineDescriptionText, alternativeOptions, helpLink, resetButton);
    }
        // getResourceName gives the name in package:id/entry form, which the message then carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
