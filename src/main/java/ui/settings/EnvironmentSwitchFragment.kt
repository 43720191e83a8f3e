/*
 * Environment picker list. Each menu item tells the shared SettingsViewModel which Env to use,
 * then swaps in ApiSettingsFragment to show and edit that environment's config. The container to
 * swap is passed through newInstance's arguments and read in initViews. The bottom label shows the
 * environment last saved, not the one just picked, because only Apply on the settings screen
 * updates savedConfig.
 */
package ui.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding.MenuItemsBinding
import app.resources2.DrawableIds
import uk.co.alviro.creditcard.core.model.data.Env
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment

/**
 * A list of environment options.
 */
class EnvironmentSwitchFragment : ViewModelFragment() {

    /**
     * Valid only between onCreateView and onDestroyView, and getBinding throws through !! outside
     * that window.
     */
    private var binding: MenuItemsBinding? = null
    /**
     * Id of the parent's container view that openSettingsScreen replaces; it stays 0 until
     * initViews reads it.
     */
    private var parentViewId: Int = 0

    private val getBinding
        get() = binding!!

    private lateinit var viewModel: SettingsViewModel

    /**
     * Screen transition helper.
     */
    private fun openSettingsScreen() {
        // Replaces the whole container with a fresh ApiSettingsFragment and adds the transaction
        // to the back stack, so pressing back returns to this list.
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                DrawableIds.enterAnimation, DrawableIds.exitAnimation,
                DrawableIds.popEnterAnimation, DrawableIds.popExitAnimation
            )
            .replace(parentViewId, ApiSettingsFragment())
            .addToBackStack(null)
            .commit()
    }

    /**
     * Screen action for SIT.
     */
    private fun onSitClicked(v: View) {
        // The environment must be selected first, because the settings screen reads selectedConfig
        // when it fills its fields; the same order holds in every handler below.
        viewModel.selectEnvironment(Env.SIT)
        openSettingsScreen()
    }

    /**
     * Screen action for Mock.
     */
    private fun onMockClicked(v: View) {
        viewModel.selectEnvironment(Env.MOCK)
        openSettingsScreen()
    }

    /**
     * Screen action for UAT.
     */
    private fun onUatClicked(v: View) {
        viewModel.selectEnvironment(Env.UAT)
        openSettingsScreen()
    }

    /**
     * Screen action for S1.
     */
    private fun onS1Clicked(v: View) {
        viewModel.selectEnvironment(Env.S1)
        openSettingsScreen()
    }

    /**
     * Screen action for S2.
     */
    private fun onS2Clicked(v: View) {
        viewModel.selectEnvironment(Env.S2)
        openSettingsScreen()
    }

    /**
     * Screen action for PROD.
     */
    private fun onProdClicked(v: View) {
        viewModel.selectEnvironment(Env.PROD)
        openSettingsScreen()
    }

    /**
     * Screen action for CUSTOM.
     */
    private fun onCustomClicked(v: View) {
        viewModel.selectEnvironment(Env.CUSTOM)
        openSettingsScreen()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MenuItemsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            viewModel = ViewModelProvider(it, viewModelFactory)[SettingsViewModel::class.java]
        }
    }

    override fun initViews() {
        requireArguments().apply {
            // requireArguments throws if the fragment was created without arguments, and getInt
            // returns 0 when the key is missing. The key must match the one newInstance writes.
            parentViewId = getInt("ParentViewID")
        }
    }

    /**
     * Sets the label's text to represent the saved environment name and set handlers.
     */
    override fun registerBackStackListener() {
        super.registerBackStackListener()
        getBinding.also {
            // Shows savedConfig's name, meaning the environment last applied, which can differ
            // from the one picked on this visit.
            it.labelBottom.text = viewModel.savedConfig.env.name
            // Each menu item is bound to one handler; the handler, not the item's name, decides
            // which Env is selected.
            it.secondMenuItem.setOnClickListener(::onSitClicked)
            it.thirdMenuItem.setOnClickListener(::onMockClicked)
            it.seventhMenuItem.setOnClickListener(::onUatClicked)
            it.fifthMenuItem.setOnClickListener(::onS1Clicked)
            it.sixthMenuItem.setOnClickListener(::onS2Clicked)
            it.fourthMenuItem.setOnClickListener(::onProdClicked)
            it.firstMenuItem.setOnClickListener(::onCustomClicked)
        }

    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {

        /**
         * Use this factory instead of the bare constructor, because it stores the container id
         * that initViews requires.
         */
        fun newInstance(parentViewID: Int) = EnvironmentSwitchFragment().apply {
            arguments = Bundle().apply {
                putInt("ParentViewID", parentViewID)
            }
        }
    }
}
