/*
 * Builds a native challenge screen from an inflated layout, fills it from each
 * ChallengeOutcome.AuthResult passed to handleResult, and turns the user's entries back into an
 * Outcome for submitRequest. onCreateView looks up every required view by id and wraps them in
 * ButtonsBinding, FormBinding and ScrollContentBinding, which all later methods reach through
 * binding. handleResult stores the latest AuthResult in challengeData; the click handlers and
 * onResume read that field, while buildResult reads the current widget state. binding only holds a
 * value between onCreateView and onDestroyView, so every method that touches views must run inside
 * that window.
 */
package app.webview

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.core.widget.NestedScrollView
import app.auth.challenge.ChallengeOutcome
import app.auth.challenge.NameValue
import app.auth.challenge.Outcome
import app.core.TelemetryReporter
import app.logging.ErrorMapper
import app.ui.binding.ButtonsBinding
import app.ui.binding.FormBinding
import app.ui.binding.ScrollContentBinding
import com.garvatro.threeds.Application
import com.garvatro.threeds.R
import com.garvatro.threeds.ui.widgets.BrandingView
import com.garvatro.threeds.ui.widgets.Footer
import com.garvatro.threeds.ui.widgets.MultiSelectView
import com.garvatro.threeds.ui.widgets.SingleSelectView
import com.garvatro.threeds.ui.widgets.WhitelistSwitch

class NativeChallengeFragment : BaseChallengeFragment() {

    /**
     * Holds the view bindings while a view hierarchy exists; it is assigned at the end of
     * onCreateView and set back to null in onDestroyView.
     */
    private var _binding: ScrollContentBinding? = null

    /**
     * Non-null accessor for _binding; reading it before onCreateView has finished or after
     * onDestroyView throws NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Last AuthResult drawn by handleResult, or null when the latest outcome was some other
     * ChallengeOutcome; both button handlers do nothing while it is null.
     */
    private var challengeData: ChallengeOutcome.AuthResult? = null

    /**
     * Passed as the tag for the debug telemetry written in handleResult.
     */
    override val analyticsName: String = Application.EzEtbCCx("")

    /**
     * Each lookup fails fast with a NullPointerException whose message includes the resource name
     * of the missing id, so a layout lacking any of these views fails here rather than on first
     * use.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.cko_challenge_native, container, false)
        val challengeNativeView = view.findViewById<ConstraintLayout>(R.id.challenge_native_view)
            ?: throw NullPointerException(Application.EzEtbCCx("") + view.resources.getResourceName(R.id.challenge_native_view))
        val brandingView = view.findViewById<BrandingView>(R.id.cko_challenge_branding_view)
            ?: throw NullPointerException(Application.EzEtbCCx("") + view.resources.getResourceName(R.id.cko_challenge_branding_view))
        val zone3View = view.findViewById<LinearLayout>(R.id.cko_challenge_zone_3)
            ?: throw NullPointerException(Application.EzEtbCCx("") + view.resources.getResourceName(R.id.cko_challenge_zone_3))
        // Zone-3 children are searched only inside zone3View's subtree, and the two buttons only
        // inside buttonsLayout.
        val inputField = zone3View.findViewById<AppCompatEditText>(R.id.challenge_entry_box)
            ?: throw NullPointerException(Application.EzEtbCCx("") + zone3View.resources.getResourceName(R.id.challenge_entry_box))
        val inputLabel = zone3View.findViewById<TextView>(R.id.challenge_entry_label)
            ?: throw NullPointerException(Application.EzEtbCCx("") + zone3View.resources.getResourceName(R.id.challenge_entry_label))
        val headerText = zone3View.findViewById<AppCompatTextView>(R.id.challenge_info_header)
            ?: throw NullPointerException(Application.EzEtbCCx("") + zone3View.resources.getResourceName(R.id.challenge_info_header))
        val challengeText = zone3View.findViewById<AppCompatTextView>(R.id.challenge_info_text)
            ?: throw NullPointerException(Application.EzEtbCCx("") + zone3View.resources.getResourceName(R.id.challenge_info_text))
        val multiSelectView = zone3View.findViewById<MultiSelectView>(R.id.challenge_multi_select)
            ?: throw NullPointerException(Application.EzEtbCCx("") + zone3View.resources.getResourceName(R.id.challenge_multi_select))
        val singleSelectView = zone3View.findViewById<SingleSelectView>(R.id.challenge_single_select)
            ?: throw NullPointerException(Application.EzEtbCCx("") + zone3View.resources.getResourceName(R.id.challenge_single_select))
        val iconImageView = zone3View.findViewById<ImageView>(R.id.challenge_text_indicator)
            ?: throw NullPointerException(Application.EzEtbCCx("") + zone3View.resources.getResourceName(R.id.challenge_text_indicator))
        val buttonsLayout = zone3View.findViewById<ConstraintLayout>(R.id.cko_challenge_action_buttons)
            ?: throw NullPointerException(Application.EzEtbCCx("") + zone3View.resources.getResourceName(R.id.cko_challenge_action_buttons))
        val actionButton = buttonsLayout.findViewById<AppCompatButton>(R.id.challenge_action_button)
            ?: throw NullPointerException(Application.EzEtbCCx("") + buttonsLayout.resources.getResourceName(R.id.challenge_action_button))
        val alternativeButton = buttonsLayout.findViewById<AppCompatButton>(R.id.challenge_alternative_button)
            ?: throw NullPointerException(Application.EzEtbCCx("") + buttonsLayout.resources.getResourceName(R.id.challenge_alternative_button))
        // The two buttons are grouped first because FormBinding takes them as a single
        // ButtonsBinding argument.
        val buttonsBinding = ButtonsBinding(buttonsLayout, actionButton, alternativeButton)
        val viewContainer = zone3View.findViewById<FrameLayout>(R.id.native_challenge_container)
            ?: throw NullPointerException(Application.EzEtbCCx("") + zone3View.resources.getResourceName(R.id.native_challenge_container))
        val switchView = zone3View.findViewById<WhitelistSwitch>(R.id.whitelisting_switch)
            ?: throw NullPointerException(Application.EzEtbCCx("") + zone3View.resources.getResourceName(R.id.whitelisting_switch))
        // The arguments are positional, so their order must match FormBinding's constructor
        // parameters.
        val formBinding = FormBinding(
            zone3View,
            inputField,
            inputLabel,
            headerText,
            challengeText,
            multiSelectView,
            singleSelectView,
            iconImageView,
            buttonsBinding,
            viewContainer,
            switchView,
        )
        val footer = view.findViewById<Footer>(R.id.cko_challenge_zone_4)
            ?: throw NullPointerException(Application.EzEtbCCx("") + view.resources.getResourceName(R.id.cko_challenge_zone_4))
        // The cast assumes the inflated root is a NestedScrollView; any other root type throws
        // ClassCastException here.
        _binding = ScrollContentBinding(view as NestedScrollView, challengeNativeView, brandingView, formBinding, footer)
        // The returned scroll view is the inflated root itself, so the fragment's view and
        // binding.scrollView are the same object.
        return binding.scrollView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment, which can outlive its view, keeps no references to
        // the destroyed widgets; any later read of binding throws.
        _binding = null
    }

    /**
     * Hands each form widget to ErrorMapper.resetView; handleResult calls this before drawing
     * every new outcome and then sets visibility only for the widgets that outcome type uses.
     * brandingView and the footer are handled separately in handleResult.
     */
    private fun resetViews() {
        binding.formView.apply {
            val views = listOf(
                formLayout,
                headerText,
                iconImage,
                descriptionText,
                errorText,
                buttons.primaryButton,
                buttons.secondaryButton,
                whitelistSwitch,
                switchContainer,
                inputField,
                singleSelectView,
                multiSelectView
            );
            for (view in views) ErrorMapper.resetView(view)
        }

    }

    override fun onResume() {
        super.onResume()
        // challengeData is a mutable property, so the is-check cannot smart-cast it and the
        // explicit cast below is needed.
        if (loading && challengeData is ChallengeOutcome.AuthResult.Declined) {
            val outcome = challengeData as ChallengeOutcome.AuthResult.Declined
            // When the view returns while the inherited loading flag is set and a Declined with
            // autoContinueEnabled is stored, the result is built from the current widgets and
            // submitted without a tap.
            if (outcome.autoContinueEnabled) {
                val outcome = buildResult(outcome)
                submitRequest(outcome)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setClickListeners()
        observeViewModel()
    }

    private fun setClickListeners() {
        binding.formView.buttons.apply {
            primaryButton.setOnClickListener { onSubmitClick(it) }
            secondaryButton.setOnClickListener { onAlternativeClick(it) }
        }

        // onEditorAction returns false, so after the keyboard is hidden the default handling of
        // the editor action still runs.
        binding.formView.inputField.setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }
    }

    private fun onAlternativeClick(view: View) {
        // Submits Outcome.Declined without reading any widget; the let only checks that an
        // AuthResult has been shown.
        challengeData?.let {
            submitRequest(Outcome.Declined)
        }
    }

    private fun onSubmitClick(view: View) {
        // A tap before any AuthResult has arrived, or after a non-AuthResult outcome, submits
        // nothing.
        challengeData?.let {
            val outcome = buildResult(it)
            submitRequest(outcome)
        }
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        activity?.let { ErrorMapper.hideKeyboard(it) }
        return false
    }

    /**
     * Redraws the screen for each new outcome: the keyboard is hidden, branding, form and footer
     * are reset, and then only the parts this outcome type uses are filled and styled. For an
     * outcome that is not an AuthResult, only challengeData is cleared and the reset views stay as
     * they are.
     */
    override fun handleResult(outcome: ChallengeOutcome) {
        TelemetryReporter.logDebug(Application.EzEtbCCx(""), tag = analyticsName)
        activity?.let { ErrorMapper.hideKeyboard(it) }
        ErrorMapper.resetView(binding.brandingView)

        resetViews()

        binding.footer.hideAll()

        if (outcome is ChallengeOutcome.AuthResult) {
            // Stored before drawing so the click handlers and onResume act on the outcome now on
            // screen.
            challengeData = outcome

            TelemetryReporter.logDebug(Application.EzEtbCCx(""), tag = analyticsName)
            binding.apply {
                brandingView.apply {
                    setBranding(outcome.imageUrlUrls)
                }

                formView.apply {
                    formLayout.visibility = View.VISIBLE
                    // Each text is set first and an optional style from viewModel.uiCustomization
                    // is applied after it; with no customization, or no entry for that element, no
                    // style call is made.
                    ErrorMapper.setText(headerText, outcome.challengeInfoHeader)

                    viewModel.uiCustomization?.let {
                        it.informationHeaderStyleCustomization?.let { styleCustomization ->
                            ErrorMapper.applyTextStyle(headerText, styleCustomization)
                        }
                    }

                    iconImage.apply {
                        setImageResource(R.drawable.cko_challenge_text_indicator)
                        // GONE, unlike INVISIBLE, also frees the icon's layout space when
                        // challengeInfoTextIndicator is false.
                        visibility = if (outcome.challengeInfoTextIndicator) View.VISIBLE else View.GONE
                    }

                    ErrorMapper.setText(descriptionText, outcome.challengeInfoText)

                    viewModel.uiCustomization?.let {
                        it.informationTextStyleCustomization?.let { styleCustomization ->
                            ErrorMapper.applyTextStyle(descriptionText, styleCustomization)
                        }
                    }

                    ErrorMapper.setText(errorText, outcome.challengeInfoLabel)

                    viewModel.uiCustomization?.let {
                        it.entryLabelStyleCustomization?.let { styleCustomization ->
                            ErrorMapper.applyTextStyle(errorText, styleCustomization)
                        }
                    }

                    // Each branch picks which input is visible and points errorText.labelFor at
                    // it, so accessibility services announce the label with that control.
                    when (outcome) {
                        is ChallengeOutcome.AuthResult.ChallengeRequired -> {
                            switchContainer.visibility = View.VISIBLE
                            // multiSelectChallenge chooses between the two selector widgets; both
                            // receive the same challengeSelectInformation list, and buildResult
                            // checks the same flag to know which one to read.
                            if (outcome.multiSelectChallenge) {
                                errorText.labelFor = multiSelectView.id;
                                multiSelectView.visibility = View.VISIBLE
                                multiSelectView.values = outcome.challengeSelectInformation
                                viewModel.uiCustomization?.entrySelectorStyleCustomization?.let { styleCustomization ->
                                    multiSelectView.applyStyle(styleCustomization)
                                }
                            } else {
                                errorText.labelFor = singleSelectView.id;
                                singleSelectView.visibility = View.VISIBLE
                                singleSelectView.values = outcome.challengeSelectInformation
                                viewModel.uiCustomization?.entrySelectorStyleCustomization?.let { styleCustomization ->
                                    singleSelectView.applyStyle(styleCustomization)
                                }
                            }
                        }

                        is ChallengeOutcome.AuthResult.Authenticated -> {
                            switchContainer.visibility = View.VISIBLE
                            errorText.labelFor = inputField.id
                            inputField.visibility = View.VISIBLE
                            viewModel.uiCustomization?.entryBoxStyleCustomization?.let { styleCustomization ->
                                ErrorMapper.applyTextStyle(inputField, styleCustomization.input)
                                ErrorMapper.applyStyle(inputField, styleCustomization.editTextBackground)
                            }

                            // Here the secondary button shows resendInformationLabel; its click
                            // still goes to onAlternativeClick.
                            ErrorMapper.setText(buttons.secondaryButton, outcome.resendInformationLabel)

                            viewModel.uiCustomization?.alternativeButtonStyleCustomization?.let { styleCustomization ->
                                ErrorMapper.applyTextStyle(buttons.secondaryButton, styleCustomization.label)
                                ErrorMapper.applyStyle(buttons.secondaryButton, styleCustomization.buttonBackground)
                            }
                        }

                        is ChallengeOutcome.AuthResult.Declined -> {
                            switchContainer.visibility = View.GONE
                            // View.NO_ID clears the label link since no input widget is shown for
                            // Declined.
                            errorText.labelFor = View.NO_ID
                            outcome.challengeAdditionalInfo?.let {
                                // challengeAdditionalInfo replaces the description text and hides
                                // the icon only while loading is set, the same flag onResume
                                // checks before auto-continuing.
                                if (loading) {
                                    ErrorMapper.setText(descriptionText, it)
                                    iconImage.visibility = View.GONE
                                }
                            }
                        }
                    }

                    // This runs after the when for every AuthResult type, so all three show the
                    // primary button with actionLabel.
                    ErrorMapper.setText(buttons.primaryButton, outcome.actionLabel)
                    viewModel.uiCustomization?.let {
                        it.actionButtonStyleCustomization?.let { styleCustomization ->
                            ErrorMapper.applyTextStyle(buttons.primaryButton, styleCustomization.label)
                            ErrorMapper.applyStyle(buttons.primaryButton, styleCustomization.buttonBackground)
                        }
                    }

                    // The switch becomes visible only when whitelistingInfoText is non-null;
                    // buildResult reads that visibility to decide whether to send the switch
                    // state.
                    outcome.whitelistingInfoText?.let {
                        whitelistSwitch.apply {
                            visibility = View.VISIBLE
                            ErrorMapper.setLabel(this, it)
                            viewModel.uiCustomization?.let { customization ->
                                customization.whitelistLabelStyleCustomization?.let { styleCustomization ->
                                    ErrorMapper.applyStyle(this, styleCustomization)
                                    // The thumb color is applied only when resolveColor returns a
                                    // non-null value.
                                    ErrorMapper.resolveColor(this, styleCustomization.thumbColor)?.let { color -> applyThumbColor(color) }
                                }
                            }
                        }

                    }
                }

                footer.apply {
                    visibility = View.VISIBLE
                    viewModel.uiCustomization?.let { customization ->
                        customization.footerCustomization?.let { styleCustomization ->
                            binding.footer.applyStyle(styleCustomization)
                        }
                    }

                    setChallengeData(outcome)
                }
            }
            // The progress indicator is hidden only after every view has been filled.
            setProgressVisible(false)
            // Once the root has been laid out (at once if it already is), it requests another
            // layout pass, so views whose visibility changed above are measured again.
            view?.doOnLayout {
                it.requestLayout()
            }
        } else {
            challengeData = null
        }
    }

    /**
     * Maps the visible widgets to an Outcome matching the stored AuthResult type. Example: a
     * ChallengeRequired with multiSelectChallenge true and two selected values named A and B gives
     * Outcome.Failure with A and B joined by the separator; with nothing selected the joined
     * string is empty, while a single-select with no selection gives null.
     */
    fun buildResult(authResult: ChallengeOutcome.AuthResult): Outcome {
        return binding.formView.run {
            // flag is null while the switch is hidden, so outcomes without whitelistingInfoText
            // send no switch value; otherwise it carries the switch's checked state.
            val flag = if (whitelistSwitch.visibility == View.VISIBLE) {
                whitelistSwitch.isChecked
            } else null

            when (authResult) {
                is ChallengeOutcome.AuthResult.ChallengeRequired -> Outcome.Failure(
                    if (authResult.multiSelectChallenge) {
                        multiSelectView.selectedValues.joinToString(separator = Application.EzEtbCCx(""), transform = NameValue::name)
                    } else {
                        singleSelectView.selectedValue?.name
                    },
                    formInput = flag,
                )

                is ChallengeOutcome.AuthResult.Authenticated -> Outcome.Failure(
                    inputField.text?.toString(),
                    formInput = flag,
                )

                is ChallengeOutcome.AuthResult.Declined -> Outcome.Flagged(formInput = flag)
            }
        }
    }
}
