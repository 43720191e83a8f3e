/*
 * Drives a screen where the user picks between a mobile and a landline contact option, using a
 * LoginPSD2ViewModel shared with the host activity. The chosen option is stored in the view
 * model's phoneType. Each selection, reset or view-model event re-runs registerBackStackListener,
 * which repaints both options from phoneType and re-wires the click handlers. initViews observes
 * pageState, events and numberType, so changes in the view model redraw the titles, group
 * visibility and selection. The host activity's login control stays disabled until an option is
 * selected.
 */
package uk.co.alviro.creditcard.feature_authentication.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.login.ChooseNumberBinding
import uk.co.alviro.android.dataclasses.PhoneType
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2Activity
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel.NumberType.InvalidNumber
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel.NumberType.LandlineNumber
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel.NumberType.MobileNumber
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel.PageState
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel.PageState.Passcode
import uk.co.alviro.creditcard.feature_authentication.old.LoginPSD2ViewModel.WarningType.UpdateWarning
import resources.StringResources

class LoginPSD2ChooseNumberFragment : ViewModelFragment() {
    /**
     * Set in onAttach from the activity's ViewModelProvider, so it is shared with the host
     * activity; reading it before onAttach throws because it is lateinit.
     */
    private lateinit var viewModel: LoginPSD2ViewModel
    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws
     * IllegalStateException outside that window.
     */
    private var binding: ChooseNumberBinding? = null
    private fun requireBinding(): ChooseNumberBinding {
        return checkNotNull(binding)
    }

    private fun updateLandlineOption(isSelected: Boolean) {
        // The spoken label is three space-separated parts: the "ending in" text,
        // viewModel.phoneNumber, then the checked or unchecked text chosen by isSelected.
        val selectedDescription =
            "${getString(StringResources.landline_number_ending_in)} ${viewModel.phoneNumber} ${
                getString(
                    if (isSelected) StringResources.radio_button_checked else StringResources.radio_button_unchecked
                )
            }"
        requireBinding().landlineOption.contentDescription = selectedDescription
        requireBinding().landlineOption.isCompleted = isSelected
        // A polite live region lets screen readers announce the changed description once current
        // speech finishes.
        requireBinding().landlineOption.accessibilityLiveRegion= View.ACCESSIBILITY_LIVE_REGION_POLITE
        requireBinding().landlineOption.setTitleBold(isSelected)
        // Only a selection writes phoneType; passing false leaves the stored choice untouched.
        if (isSelected) viewModel.phoneType = PhoneType.landline
    }

    private fun updateMobileOption(isSelected: Boolean) {
        // Same three-part label as the landline option, but the middle value is read from
        // viewModel.password.
        val selectedDescription =
            "${getString(StringResources.mobile_number_ending_in)} ${viewModel.password} ${
                getString(
                    if (isSelected) StringResources.radio_button_checked else StringResources.radio_button_unchecked
                )
            }"
        requireBinding().mobileOption.contentDescription = selectedDescription
        requireBinding().mobileOption.accessibilityLiveRegion= View.ACCESSIBILITY_LIVE_REGION_POLITE
        requireBinding().mobileOption.isCompleted = isSelected
        requireBinding().mobileOption.setTitleBold(isSelected)
        if (isSelected) viewModel.phoneType = PhoneType.mobile
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If activity were null here, viewModel would stay uninitialised and its first use would
        // throw.
        activity?.let {
            viewModel = ViewModelProvider(it, viewModelFactory)
                .get(LoginPSD2ViewModel::class.java)
        }
    }

    /**
     * The cast throws ClassCastException if this fragment is hosted by any other activity.
     */
    private fun setActivityState(enabled: Boolean) {
        (activity as LoginPSD2Activity).setLoginEnabled(enabled)
    }

    /**
     * Exactly one of alternativeOptions and resetButton is shown; true hides the alternatives and
     * shows reset.
     */
    private fun updateListVisibility(isObfuscated: Boolean) {
        requireBinding().alternativeOptions.visibility = if (isObfuscated) View.GONE else View.VISIBLE
        requireBinding().resetButton.visibility = if (isObfuscated) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Login is disabled before inflating; registerBackStackListener re-enables it only if a
        // phoneType is already stored.
        setActivityState(false)
        binding = ChooseNumberBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Binding is cleared before super so no view references outlive the destroyed view.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen matches whatever phoneType the shared view model
        // holds when the user returns.
        registerBackStackListener()
    }

    override fun registerBackStackListener() {
        super.registerBackStackListener()

        // Mobile or landline marks that option selected and enables login; null or any other value
        // unchecks both and disables login. The branch for one option does not uncheck the other.
        when (viewModel.phoneType) {
            PhoneType.mobile -> {
                updateMobileOption(true)
                setActivityState(true)
            }
            PhoneType.landline -> {
                updateLandlineOption(true)
                setActivityState(true)
            }
            else -> {
                updateMobileOption(false)
                updateLandlineOption(false)
                setActivityState(false)
            }
        }
        // True only when numberType currently holds a MobileNumber; null or any other value shows
        // the alternatives and hides reset.
        updateListVisibility(viewModel.numberType.value is MobileNumber)
        // setOnClickListener replaces the previous listener, so repeated calls to this method do
        // not stack handlers.
        requireBinding().mobileOption.setOnClickListener {
            updateMobileOption(true)
            setActivityState(true)
        }
        requireBinding().landlineOption.setOnClickListener {
            updateLandlineOption(true)
            setActivityState(true)
        }
        requireBinding().helpLink.setOnClickListener {
            viewModel.showWarning(UpdateWarning())
        }
        // Reset clears the choice and posts InvalidNumber, which the numberType observer handles.
        // It then repaints, and with phoneType now null login ends up disabled.
        requireBinding().resetButton.setOnClickListener {
            viewModel.phoneType = null
            viewModel.setNumberType(InvalidNumber())
            registerBackStackListener()
        }
    }

    override fun initViews() {
        viewModel.pageState.observe(this, object : Observer<PageState> {
            override fun onChanged(t: PageState) {
                if (t is Passcode) {
                    updateMobileOption(false)
                }
                // The check relies on Choose's equality, so it matches only a Choose built with
                // true.
                if (t == LoginPSD2ViewModel.PageState.Choose(true)) {
                    registerBackStackListener()
                    updateMobileOption(false)
                }
            }
        })

        // The event's payload is ignored; any emission clears the numbers and the selected number,
        // repaints, and unchecks the mobile option.
        viewModel.events.observe(this, {
            viewModel.resetNumbers()
            viewModel.setSelectedNumber(null)
            registerBackStackListener()
            updateMobileOption(false)
        })
        // MobileNumber and LandlineNumber both show the mobile group with the same title and
        // description. Only MobileNumber also forces reset visible and the alternatives hidden.
        viewModel.numberType.observe(this, { value ->
            when (value) {
                is MobileNumber -> {
                    requireBinding().mobileOption.title = viewModel.username
                    requireBinding().titleText.text = getString(StringResources.choose_mobile_title)
                    requireBinding().mobileOption.accessibilityLiveRegion= View.ACCESSIBILITY_LIVE_REGION_POLITE;
                    requireBinding().mobileDescriptionText.text = getString(StringResources.mobile_number_description)
                    requireBinding().resetButton.visibility = View.VISIBLE
                    requireBinding().alternativeOptions.visibility = View.GONE
                    requireBinding().landlineGroup.visibility = View.GONE
                    requireBinding().mobileGroup.visibility = View.VISIBLE
                }
                is LandlineNumber -> {
                    requireBinding().mobileOption.title = viewModel.username
                    requireBinding().titleText.text = getString(StringResources.choose_mobile_title)
                    requireBinding().mobileDescriptionText.text = getString(StringResources.mobile_number_description)
                    requireBinding().landlineGroup.visibility = View.GONE
                    requireBinding().mobileGroup.visibility = View.VISIBLE
                    requireBinding().mobileOption.accessibilityLiveRegion= View.ACCESSIBILITY_LIVE_REGION_POLITE;
                }
                is InvalidNumber -> {
                    // InvalidNumber switches to the landline group only while pageState is a
                    // Choose; in any other state the screen is left as it was.
                    if (viewModel.pageState.value is LoginPSD2ViewModel.PageState.Choose) {
                        requireBinding().landlineOption.title =
                            viewModel.emailAddress
                        requireBinding().titleText.text = getString(StringResources.choose_landline_title)
                        requireBinding().landlineDescriptionText.text = getString(StringResources.landline_number_description)
                        requireBinding().landlineOption.accessibilityLiveRegion= View.ACCESSIBILITY_LIVE_REGION_POLITE;
                        requireBinding().landlineGroup.visibility = View.VISIBLE
                        requireBinding().mobileGroup.visibility = View.GONE
                        setActivityState(false)
                    }
                }
                else -> {}
            }
        })
    }

    companion object
}
