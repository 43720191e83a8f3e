/*
 * Shows a debug screen with two overlapping panels. One is a list of events recorded by
 * EventLogger; the other holds feature-toggle switches and an environment-switch fragment.
 * onCreate inflates one PanelBinding and keeps its two sub-bindings in lateinit fields. It then
 * loads the events, wires the buttons and switches, and sets the switches' starting states, in an
 * order that matters because every helper reads those fields. The buttons change which panel is
 * visible, and each switch writes straight to a toggle store.
 */
package uk.co.alviro.creditcard.ui.event_logs

import adapters.EventLogsAdapter
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ButtonListBinding
import app.binding.PanelBinding
import app.binding.SwitchPanelBinding
import ui.settings.EnvironmentSwitchFragment
import javax.inject.Inject
import events.EventLogger
import app.resources2.DrawableIds
import app.config.FeatureToggles
import uk.co.alviro.creditcard.core.repo.FeatureToggle2
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import uk.co.alviro.creditcard.core.utils.setVisible

class EventLogActivity : ViewModelActivity() {

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var featureToggles: FeatureToggles

    /**
     * Both bindings come from the PanelBinding inflated in onCreate; they are lateinit, so any
     * helper called before that point throws.
     */
    private lateinit var contentBinding: ButtonListBinding
    private lateinit var settingsBinding: SwitchPanelBinding
    private lateinit var eventLogsAdapter: EventLogsAdapter
    /**
     * This is the list handed to the adapter in setupEventLogs, and the adapter learns of changes
     * only through notifyDataSetChanged rather than per-item updates.
     */
    private var logEntries: ArrayList<Any> = ArrayList()

    private fun closeScreen() = finish()

    /**
     * The first button opens settings, the second closes the screen and the third clears the logs;
     * the settings panel's action button returns to the log list.
     */
    private fun bindClickListeners() {
        contentBinding.run {
            thirdButton.setOnClickListener(this@EventLogActivity::onClearLogsClicked)
            secondButton.setOnClickListener(this@EventLogActivity::onCloseClicked)
            firstButton.setOnClickListener(this@EventLogActivity::onSettingsClicked)
        }
        settingsBinding.actionButton.setOnClickListener(this::onLogsClicked)
    }

    /**
     * Empties both the logger's store and the in-memory list the adapter shows, so the list goes
     * blank without reloading from the logger.
     */
    private fun onClearLogsClicked(view: View) {
        eventLogger.clearEvents()
        logEntries.clear()
        eventLogsAdapter.notifyDataSetChanged()
    }

    private fun onCloseClicked(view: View) {
        closeScreen()
    }

    private fun onSettingsClicked(view: View) {
        showSettingsPanel()
    }

    private fun onLogsClicked(view: View) {
        showLogsPanel()
    }

    /**
     * The switch numbers don't follow the listener order: switch 1 drives the global
     * FeatureToggle2 flag, switch 3 the unbound-login toggle and switch 2 the acquisition toggle,
     * and setupToggles keeps the same pairing.
     */
    private fun bindToggleListeners() {
        settingsBinding.run {
            toggleSwitch1.setOnCheckedChangeListener(this@EventLogActivity::onGlobalToggleChanged)
            toggleSwitch3.setOnCheckedChangeListener(this@EventLogActivity::onUnboundLoginToggled)
            toggleSwitch2.setOnCheckedChangeListener(this@EventLogActivity::onDevAcquisitionToggled)
        }
    }

    private fun onUnboundLoginToggled(
        button: CompoundButton?,
        isChecked: Boolean
    ) {
        featureToggles.setToggle("prod_unbound_login_in_compose", isChecked)
    }

    private fun onDevAcquisitionToggled(
        button: CompoundButton?,
        isChecked: Boolean
    ) {
        featureToggles.setToggle("dev_acquisition_bff", isChecked)
    }

    private fun onGlobalToggleChanged(
        button: CompoundButton?,
        isChecked: Boolean
    ) {
        FeatureToggle2.setEnabled(isChecked)
    }

    private fun setupEventLogs() {
        logEntries = eventLogger.getEvents()
        eventLogsAdapter = EventLogsAdapter(logEntries)
        contentBinding.list.apply {
            adapter = eventLogsAdapter
            layoutManager = LinearLayoutManager(this@EventLogActivity)
        }
    }

    /**
     * With settings disabled in appState the first button is gone, so the settings panel cannot be
     * opened from the list, yet the switches and fragment are still set up.
     */
    private fun setupToggles() {
        if (!appState.isSettingsEnabled()) {
            contentBinding.firstButton.visibility = View.GONE
        }
        // Listeners are already bound by now, so each assignment that changes a switch's state
        // fires its listener, which writes the value just read back through the toggle setter.
        settingsBinding.run {
            toggleSwitch1.isChecked = FeatureToggle2.isEnabled()
            toggleSwitch3.isChecked = userPermissions.isUnboundAuthEnabled()
            toggleSwitch2.isChecked = userPermissions.isAcquisitionBffEnabled()
        }
        showSettingsFragment()
    }

    private fun showSettingsFragment() {
        settingsBinding.container.run {
            setVisible()
            // The fragment fills the container view by its id, and adding it to the back stack
            // makes Back remove it before leaving the activity.
            EnvironmentSwitchFragment.newInstance(id)
                .let {
                    supportFragmentManager
                        .beginTransaction()
                        .setCustomAnimations(
                            DrawableIds.enterAnimation,
                            DrawableIds.exitAnimation,
                            DrawableIds.popEnterAnimation,
                            DrawableIds.popExitAnimation
                        )
                        .replace(id, it)
                        .addToBackStack(null)
                        .commit()
                }
        }
    }

    private fun showLogsPanel() {
        // INVISIBLE hides each panel while keeping its space in the layout.
        settingsBinding.content.visibility = View.INVISIBLE
        contentBinding.layout.visibility = View.VISIBLE
    }

    private fun showSettingsPanel() {
        settingsBinding.content.visibility = View.VISIBLE
        contentBinding.layout.visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        PanelBinding.inflate(layoutInflater).apply {
            settingsBinding = headerSection
            contentBinding = panelSection
            setContentView(root)
        }

        setupEventLogs()
        bindClickListeners()
        bindToggleListeners()
        setupToggles()
    }

    override fun onResume() {
        super.onResume()
        logEntries = eventLogger.getEvents()
        eventLogsAdapter.notifyDataSetChanged()
    }
}
