/*
 * Runs the card screen around ViewCardViewModel. Clicks and the biometrics switch call into the
 * view model, and its LiveData, observed in setupViewModel with the view lifecycle, draw the
 * results back onto the binding. The binding exists only between onCreateView and onDestroyView.
 * Each onResume reloads the card, the permission and the biometrics state and hides the CVV again,
 * and onPause locks the view model's private store. Logout goes through a dialog on the child
 * fragment manager, which answers under LOGOUT_REQUEST_KEY, and deep-link arguments open one web
 * page once the view is built.
 */
package uk.co.alviro.creditcard.ui.orion.view_card

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.binding.CardDetailsScreenBinding
import app.core2.FingerprintKeyManager
import app.permissions.PermissionsProvider
import app.resources2.ResourceIds
import app.ui.views.NetworkErrorHandler
import uk.co.alviro.creditcard.core.onboarding.base.OrionState
import uk.co.alviro.creditcard.core.ui.base.WebLink
import uk.co.alviro.creditcard.core.utils.setGone
import uk.co.alviro.creditcard.core.utils.setVisibilityFromBoolean
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.ui.widgets.buttons.MenuItemButtonSingleLineNoIcon

/**
 * The servicing "my card" screen: card number, name, expiry and APR, the CVV on request, adding the
 * card to the wallet, the biometrics setting, the account links and logging out.
 */
class ViewCardFragment : ViewCardCoreFragmentBase() {

    lateinit var navigator: AppNavigator

    /**
     * Read only when the user turns the biometrics switch on; as a lateinit it must be set before
     * then, or the read throws UninitializedPropertyAccessException.
     */
    lateinit var biometricComponent: FingerprintKeyManager

    lateinit var userPermissions: PermissionsProvider

    /**
     * Scoped to this fragment and created lazily on first access, so it outlives view recreation
     * but not the fragment.
     */
    private val viewModel: ViewCardViewModel by viewModels()

    private var binding: CardDetailsScreenBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView; the
     * observers below use viewLifecycleOwner so they stop before that happens.
     */
    private val requireBinding: CardDetailsScreenBinding
        get() = binding!!

    override fun shouldInject() = false

    /**
     * Inflated without attaching, since the fragment system adds the returned root to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CardDetailsScreenBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        // Dropped before super so the destroyed view hierarchy is not kept alive by this fragment.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered on childFragmentManager because the logout dialog is shown there; any clicked
        // button id other than -1 logs out, and -1 does nothing.
        childFragmentManager.setFragmentResultListener(LOGOUT_REQUEST_KEY, viewLifecycleOwner) { _, result ->
            if (LogoutDialogFragment.getClickedButtonId(result) != -1) {
                analytics.trackEvent(SCREEN_NAME, "Logout")
                viewModel.logout()
            }
        }

        with(requireBinding) {
            titleText.setText(ResourceIds.viewCardTitle)
            closeButton.setOnClickListener { navigateBack() }

            // The CVV does not come back from this call: it arrives through the cvv LiveData
            // observed in setupViewModel.
            cardDetails.onCvvClickListener = {
                analytics.trackEvent(SCREEN_NAME, "ShowCvv")
                viewModel.onGetCvv()
            }
            // The Boolean from copyCardNumber is handed back to the card view, false when no
            // clipboard service is found.
            cardDetails.onCardNumberLongPressListener = { number -> copyCardNumber(number) }

            // The header is hidden again once walletAdded reports true.
            header.root.setOnClickListener {
                analytics.trackEvent(SCREEN_NAME, "AddToWallet")
                viewModel.addToWallet(activity)
            }

            // Only presses by the user get through: setting isChecked from the biometricsEnabled
            // observer leaves the switch unpressed, so that update is not sent back to the view
            // model.
            toggleSwitch.setOnCheckedChangeListener { switch, checked ->
                if (!switch.isPressed) return@setOnCheckedChangeListener
                // Turning the switch off is always passed on; turning it on is undone while the
                // key is invalid.
                if (checked && biometricComponent.isKeyInvalid()) {
                    // The fingerprints changed since the key was made: biometrics cannot be used.
                    switch.isChecked = false
                    return@setOnCheckedChangeListener
                }
                viewModel.onBiometricsOptionChanged(checked)
            }

            actionButton.setOnClickListener {
                // Its result is delivered to the listener registered above under the same key.
                LogoutDialogFragment.newInstance(LOGOUT_REQUEST_KEY)
                    .show(childFragmentManager, LogoutDialogFragment.dialogTag)
            }

            bindMenu(menuItem1, ResourceIds.viewCardSpendingCap) { switchToServicingState(OrionState.SPENDING_CAP) }
            bindMenu(menuItem2, ResourceIds.viewCardNotifications) {
                switchToServicingState(OrionState.PREFERENCE_NOTIFICATIONS)
            }
            bindMenu(menuItem3, ResourceIds.viewCardPaymentCalculator) {
                switchToServicingState(OrionState.PAYMENT_CALCULATOR)
            }
            // This row's visibility is then driven by permissionGranted in setupViewModel.
            bindMenu(menuItem4, ResourceIds.viewCardTrustedRetailers) { openTrustedRetailers() }
            bindMenu(menuItem5, ResourceIds.viewCardCreditLimitIncrease) { openCreditLimitIncreases() }
            bindMenu(menuItem6, ResourceIds.viewCardAccountSettings) { switchToWebView(WebLink.AccountSettingsLink) }
            bindMenu(menuItem7, ResourceIds.viewCardHelpAndSupport) { switchToServicingState(OrionState.HELP_AND_SUPPORT) }
            bindMenu(menuItem8, ResourceIds.viewCardTips) { switchToServicingState(OrionState.TIPS) }
            bindMenu(menuItem9, ResourceIds.viewCardInbox) { switchToServicingState(OrionState.INBOX) }
            // The layout holds seventeen rows and this screen uses nine, so the rest are hidden.
            listOf(
                menuItem10, menuItem11, menuItem12, menuItem13, menuItem14, menuItem15, menuItem16, menuItem17,
            ).forEach { it.setGone() }
        }

        analytics.trackScreen(SCREEN_NAME)
        // Runs on every view creation, which is why the deep-link keys are removed once one is
        // handled.
        openDeeplinkTarget()
    }

    override fun setupViewModel() {
        // Sets the VIEW_CARD state before any observer is attached.
        switchToState(OrionState.VIEW_CARD)

        with(viewModel) {
            loading.observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) {
                    requireBinding.loadingSpinner.showLoading(ResourceIds.loadingProgress)
                } else {
                    requireBinding.loadingSpinner.hide()
                }
            }
            cardSummary.observe(viewLifecycleOwner) { requireBinding.cardDetails.setCardDetails(it) }
            cvv.observe(viewLifecycleOwner) { requireBinding.cardDetails.showCvv(it.cvv) }
            // A null error is ignored; a non-null one is shown through a new NetworkErrorHandler
            // on each emission.
            error.observe(viewLifecycleOwner) { it?.let { e -> NetworkErrorHandler(this@ViewCardFragment).showError(e) } }
            biometricsEnabled.observe(viewLifecycleOwner) { requireBinding.toggleSwitch.isChecked = it }
            biometricsOption.observe(viewLifecycleOwner) { requireBinding.toggleSwitch.setVisibilityFromBoolean(it) }
            // The header is shown only when the wallet is available and no add is in progress,
            // e.g. available but adding still hides it.
            walletAvailable.observe(viewLifecycleOwner) { available ->
                requireBinding.header.root.setVisibilityFromBoolean(available && !isAddingToWallet())
            }
            // Only true is acted on: the header is hidden and resetWalletAdded is called
            // afterwards.
            walletAdded.observe(viewLifecycleOwner) { added ->
                if (added) {
                    requireBinding.header.root.setGone()
                    resetWalletAdded()
                }
            }
            permissionGranted.observe(viewLifecycleOwner) { requireBinding.menuItem4.setVisibilityFromBoolean(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshPermissionGranted()
        viewModel.refreshBiometricsOption()
        // Card details are fetched on every resume, and the CVV is hidden so it must be asked for
        // again each time.
        viewModel.getCardDetails()
        requireBinding.cardDetails.resetCvv()
    }

    override fun onPause() {
        // The card details stay on screen only while the app is in front.
        viewModel.lockPrivateStore()
        super.onPause()
    }

    /**
     * Takes a string resource id for the title; the click runs the given action with no analytics
     * event.
     */
    private fun bindMenu(item: MenuItemButtonSingleLineNoIcon, title: Int, action: () -> Unit) {
        item.setText(getString(title))
        item.setOnClickListener { action() }
    }

    private fun copyCardNumber(number: String): Boolean {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            ?: return false
        // The clip label is the screen title string and the text is the number exactly as the card
        // view passed it.
        clipboard.setPrimaryClip(ClipData.newPlainText(getString(ResourceIds.viewCardTitle), number))
        return true
    }

    private fun openTrustedRetailers() {
        switchToWebView(WebLink.TrustedRetailersLink(getString(ResourceIds.viewCardTrustedRetailers)))
    }

    private fun openCreditLimitIncreases() {
        switchToWebView(WebLink.CreditLimitIncreaseLink(getString(ResourceIds.viewCardCreditLimitIncrease)))
    }

    /** The servicing host's deep links that land on this screen name the page to open from it. */
    private fun openDeeplinkTarget() {
        // Without arguments nothing opens; a missing key reads as false.
        val args = arguments ?: return
        // The first true key wins: with both trusted retailers and account settings set, only
        // trusted retailers opens.
        when {
            args.getBoolean(KEY_DEEPLINK_TO_TRUSTED_RETAILERS) -> openTrustedRetailers()
            args.getBoolean(KEY_DEEPLINK_TO_CREDIT_LIMIT_INCREASES) -> openCreditLimitIncreases()
            args.getBoolean(KEY_DEEPLINK_TO_ACCOUNT_SETTINGS) -> switchToWebView(WebLink.AccountSettingsLink)
            else -> return
        }
        // Opened once: coming back to this screen does not open the page again.
        args.remove(KEY_DEEPLINK_TO_TRUSTED_RETAILERS)
        // All three keys go, whichever one was set, so no other page opens on a later view
        // creation.
        args.remove(KEY_DEEPLINK_TO_CREDIT_LIMIT_INCREASES)
        args.remove(KEY_DEEPLINK_TO_ACCOUNT_SETTINGS)
    }

    companion object {
        /**
         * Used both as the tracked screen name and as the screen of every event sent here.
         */
        private const val SCREEN_NAME = "BIPViewCard"
        private const val LOGOUT_REQUEST_KEY = "LOGOUT_REQUEST_KEY"
        private const val KEY_DEEPLINK_TO_TRUSTED_RETAILERS = "KEY_DEEPLINK_TO_TRUSTED_RETAILERS"
        private const val KEY_DEEPLINK_TO_CREDIT_LIMIT_INCREASES = "KEY_DEEPLINK_TO_CREDIT_LIMIT_INCREASES"
        private const val KEY_DEEPLINK_TO_ACCOUNT_SETTINGS = "KEY_DEEPLINK_TO_ACCOUNT_SETTINGS"
    }
}
