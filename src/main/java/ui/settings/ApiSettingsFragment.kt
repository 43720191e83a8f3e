/*
 * Settings form that shows the environment config picked in SettingsViewModel and writes the
 * user's edits back to it. registerBackStackListener fills the fields from selectedConfig, lets
 * the URL fields be edited only for the custom environment and wires both buttons. Apply copies
 * the header fields and the saved-URL field into the view model, persists the selected config and
 * leaves the screen. Save writes every field into the custom entry when Custom is selected;
 * otherwise it resets that entry from the selected config and leaves. The view model is scoped to
 * the activity, so it is the same instance EnvironmentSwitchFragment updated before opening this
 * screen.
 */
package ui.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding.PaymentFormBinding
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment

/**
 * A settings page for the environment switch.
 */
class ApiSettingsFragment : ViewModelFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, and getBinding throws through !!
     * outside that window.
     */
    private var binding: PaymentFormBinding? = null

    private val getBinding
        get() = binding!!

    /**
     * Gives the mapi header as a one-entry map, with input8 as the key and input9 as the value, or
     * null when either field is blank. For example, "X-Test-ID" and "abc" give {X-Test-ID=abc},
     * while a blank value gives null. The non-short-circuit `and` still reads both fields.
     */
    private val mapiHeaders
        get() = (
                mutableMapOf<String, String>().apply {
                    if (
                        getBinding.input8.text.isNotBlank() and
                        getBinding.input9.text.isNotBlank()
                    ) {
                        put(
                            getBinding.input8.text.toString(),
                            getBinding.input9.text.toString()
                        )
                    }
                }
                ).ifEmpty { null }
    /**
     * Null when input6 is blank, otherwise its text as typed; this saved URL is kept apart from
     * the custom config's URL in input5.
     */
    private val bffUrl
        get() = getBinding.input6.text?.toString()?.takeIf { it.isNotBlank() }
    /**
     * Follows the same rule as mapiHeaders, with input10 as the key and input11 as the value.
     */
    private val wapiHeaders
        get() = (
                mutableMapOf<String, String>().apply {
                        if (
                        getBinding.input10.text.isNotBlank() and
                        getBinding.input11.text.isNotBlank()
                    ) {
                        put(
                            getBinding.input10.text.toString(),
                            getBinding.input11.text.toString()
                        )
                    }
                }
                ).ifEmpty { null }

    /**
     * Assigned in onAttach from the activity-scoped provider, so it is shared with the environment
     * list screen.
     */
    private lateinit var viewModel: SettingsViewModel

    private fun saveSettings() {
        // For Custom, every field, both header maps and the input6 URL go into the custom entry,
        // the headers and URL are persisted, and the screen stays open. Otherwise the form's edits
        // are dropped, the custom entry is overwritten from the selected config and the screen
        // closes. The environment choice itself is not saved on either path.
        if ((viewModel.isCustomEnvironment())) {
            viewModel.setCustomConfig(
                mobileAPIBaseURL = getBinding.input3.text.toString(),
                webBaseURL = getBinding.input4.text.toString(),
                mobileAPIVersion = getBinding.input7.text.toString(),
                acquisitionAPIBaseURL = getBinding.input1.text.toString(),
                acquisitionAPIVersion = getBinding.input2.text.toString(),
                bffUrl = getBinding.input5.text.toString(),
                mapiHeaders = mapiHeaders,
                wapiHeaders = wapiHeaders,
                savedBffUrl = bffUrl
            )
        } else {
            viewModel.restoreCustomConfig()
            navigateBack()
        }
    }

    private fun applySettings() {
        // Order matters: the form's headers and URL must reach the view model before
        // saveSelectedConfig reads them to persist them and build the GraphQL headers.
        viewModel.mapiHeaders = mapiHeaders
        viewModel.wapiHeaders = wapiHeaders
        viewModel.bffUrl = bffUrl
        viewModel.saveSelectedConfig()
        navigateBack()
    }

    private fun onApplyClicked(v: View) {
        applySettings()
    }

    private fun onSaveClicked(v: View) {
        saveSettings()
    }

    /**
     * Populates the header fields from the view model's headers.
     */
    private fun populateHeaderFields(formBinding: PaymentFormBinding) {
        // Only the first key of each map is shown, because the form has one key/value pair per
        // header set. A null mapi map prefills only the key field with "X-Test-ID". An empty map
        // makes elementAt(0) throw; the exception is caught and the fields stay as they were.
        viewModel.mapiHeaders?.let { headers ->
            try {
                headers.keys.elementAt(0).also {
                    formBinding.input8.setText(it)
                    formBinding.input9.setText(headers.getValue(it))
                }
            } catch (e: NoSuchElementException) {
                // nothing to do if there's less than one Map entry
            } catch (e: IndexOutOfBoundsException) {
                // nothing to do if there's less than one Map entry
            }
        } ?: formBinding.input8.setText("X-Test-ID")
        // A null wapi map leaves input10 and input11 untouched and supplies no default key.
        viewModel.wapiHeaders?.let { headers ->
            try {
                headers.keys.elementAt(0).also {
                    formBinding.input10.setText(it)
                    formBinding.input11.setText(headers.getValue(it))
                }
            } catch (e: NoSuchElementException) {
                // nothing to do if there's less than one Map entry
            } catch (e: IndexOutOfBoundsException) {
                // nothing to do if there's less than one Map entry
            }
        }
    }

    /**
     * Initializes field values from the selected config.
     */
    override fun registerBackStackListener() {
        // The fields come from selectedConfig, which selectEnvironment set before this screen
        // opened.
        super.registerBackStackListener()
        getBinding.also {
            with(viewModel.selectedConfig) {
                val isCustom = viewModel.isCustomEnvironment()
                it.label6.text = this.env.name
                it.input3.setText(this.mobileAPIBaseURL)
                // Base URLs and versions are read-only unless the custom entry is selected, so
                // predefined environments cannot be edited here.
                it.input3.isEnabled = isCustom
                it.input7.setText(this.mobileAPIVersion)
                it.input7.isEnabled = isCustom
                it.input4.setText(this.webBaseURL)
                it.input4.isEnabled = isCustom
                // input6 shows the view model's saved URL rather than a config field, and it stays
                // editable for every environment.
                it.input6.setText(viewModel.bffUrl)
                it.input1.setText(this.acquisitionAPIBaseURL)
                it.input1.isEnabled = isCustom
                it.input2.setText(this.acquisitionAPIVersion)
                it.input2.isEnabled = isCustom
                it.input5.setText(this.bffURL)
                it.input5.isEnabled = isCustom
                populateHeaderFields(formBinding = it)
                it.primaryButton2.setOnClickListener(::onApplyClicked)
                it.primaryButton1.setOnClickListener(::onSaveClicked)
                // Only the button text changes; the click handler is the same in both modes.
                if (isCustom) {
                    it.primaryButton1.setText("Save details")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = PaymentFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoping to the activity gives this fragment and EnvironmentSwitchFragment the same
        // SettingsViewModel instance.
        activity?.let {
            viewModel = ViewModelProvider(it, viewModelFactory)[SettingsViewModel::class.java]
        }
    }

    override fun initViews() {}

    override fun onDestroyView() {
        // Dropping the binding releases the view hierarchy while the fragment instance can live on
        // in the back stack.
        binding = null
        super.onDestroyView()
    }
}
