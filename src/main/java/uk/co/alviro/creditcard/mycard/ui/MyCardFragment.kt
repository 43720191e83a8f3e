/*
 * Hosts a Compose card screen inside a fragment, showing the card list and, after a successful
 * passcode result, a card details destination. Two view models feed LiveData state that is
 * observed as Compose state, and every UI callback is routed back into one of them. The
 * `showingCardDetails` flag is updated from the visible navigation route, the passcode result and
 * the details return callback. Pause, resume and back handling read that flag to decide whether
 * the details view model is involved. `initViews` starts section population, card loading and
 * opening of any section passed in the arguments.
 */
package uk.co.alviro.creditcard.mycard.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.bus.ConsumableEvent
import app.bus.EventBus
import app.ui.binding2.ComposeLayoutBinding
import javax.inject.Inject
import resources.R
import uk.co.alviro.creditcard.core.utils.bus.BusEvent
import uk.co.alviro.creditcard.model.data.SectionItem
import uk.co.alviro.creditcard.mycard.composables.CardDetailsState
import uk.co.alviro.creditcard.mycard.composables.MyCardNavHost
import uk.co.alviro.creditcard.mycard.composables.MyCardScreenState
import uk.co.alviro.creditcard.mycard.composables.ScreenRoute
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.ThemeColors

class MyCardFragment : HiltMyCardFragment() {

    @Inject
    lateinit var theme: ThemeColors

    private val viewModelDelegate: MyCardViewModel by viewModels()
    private val cardDetailsViewModelDelegate: CardDetailsViewModel by viewModels()

    /**
     * Written from composition and callbacks, and read by the lifecycle and back-handling
     * overrides, so it must reflect whether the details destination is the one on screen.
     */
    private var showingCardDetails = false
    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * constructed. This launcher serves card activation only; the passcode launcher is a separate
     * one created in composition.
     */
    private val activationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModelDelegate.onActivityResult(result)
    }

    companion object {
        /**
         * The item may be null. The bundle key must match the one `isFromDeeplink` reads back.
         */
        fun newInstance(item: SectionItem?): MyCardFragment = MyCardFragment().apply {
            arguments = bundleOf("section_item_to_open" to item)
        }
    }

    /**
     * Returns true only when the passed section is `CARD_NAME_OPTIONS`. In that case it also
     * starts observing view model actions with `viewLifecycleOwner`, so it may only be called once
     * the view exists, as `initViews` does. Actions other than `CardNameOptions` are ignored.
     */
    private fun isFromDeeplink(): Boolean {
        val item = arguments?.getParcelable<SectionItem>("section_item_to_open")?.section
        if (item == SectionItem.Companion.Section.CARD_NAME_OPTIONS) {
            viewModelDelegate.actions.observe(viewLifecycleOwner) {
                when (it) {
                    is MyCardViewModel.ViewAction.CardNameOptions -> viewModelDelegate.showCardNameOptions(requireContext(), it.options)
                    else -> {}
                }
            }
            return true
        }
        return false
    }

    override fun getToolbarTitle() = getString(R.string.label_nav_my_card)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ComposeLayoutBinding.inflate(inflater, container, false)
        val composeView = binding.composeView
        // Ties disposal of the composition to the destruction of the view tree's lifecycle, not to
        // the detach of the view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            val navController = rememberNavController()
            val navBackStackEntry by navController.currentBackStackEntryAsState()
            // Toolbar back button and title follow the visible destination
            when (navBackStackEntry?.destination?.route) {
                // Re-evaluated whenever the back stack entry changes. A null entry or any other
                // route leaves the flag and toolbar as they were.
                ScreenRoute.MyCardRoute.route -> {
                    showingCardDetails = false
                    EventBus.post(BusEvent.TOOLBAR_BACK_ENABLE, ConsumableEvent(false))
                    this@MyCardFragment.setToolbarTitle(getString(R.string.label_nav_my_card))
                }

                ScreenRoute.CardDetailsRoute.route -> {
                    showingCardDetails = true
                    EventBus.post(BusEvent.TOOLBAR_BACK_ENABLE, ConsumableEvent(true))
                    this@MyCardFragment.setToolbarTitle(getString(R.string.my_card_view_card_details))
                }
            }

            // Until the LiveData emits, both screens render the default empty states given here.
            val myCardState: MyCardScreenState by viewModelDelegate.viewState.observeAsState(MyCardScreenState())
            val cardDetailsState: CardDetailsState by cardDetailsViewModelDelegate.state.observeAsState(CardDetailsState())
            // Only `RESULT_OK` is handled. Any other result code leaves the user on the card list.
            val passcodeLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
                result ->
                when (result.resultCode) {
                    Activity.RESULT_OK -> {
                        //authenticated so reveal card detail screen
                        val selectedCard = myCardState.cardsList[myCardState.indexOfSelectedCard]
                        // Copies the selected card's number, expiry, image and text colour into
                        // the details view model before navigating, so the details screen has data
                        // when it appears.
                        cardDetailsViewModelDelegate.setupCard(
                            selectedCard.cardNumber,
                            selectedCard.expiryDate,
                            selectedCard.cardImageId,
                            selectedCard.textColor,
                        )
                        navController.navigate(route = ScreenRoute.CardDetailsRoute.route)
                        showingCardDetails = true
                    }
                }
            }
            // Handed to the view model on every composition. `onDestroy` clears it again.
            viewModelDelegate.setActivationLauncher(passcodeLauncher)
            // Stores `needToReauth` in the previous entry's saved state under
            // `return_from_card_details` before popping, so the card list destination can read it
            // after returning.
            cardDetailsViewModelDelegate.setReturnCallback { needToReauth ->
                navController.previousBackStackEntry?.savedStateHandle?.set("return_from_card_details", needToReauth)
                navController.popBackStack()
                showingCardDetails = false
            }

            ComposableTheme(theme) {
                // Calls such as `requireContext` and `requireActivity` run inside the lambdas, so
                // they resolve at the moment of the click rather than at composition.
                MyCardNavHost(
                    navController,
                    myCardState,
                    selectCardAction = { viewModelDelegate.selectCard(it) },
                    onAddToGPayAction = { viewModelDelegate.addToWallet(activity) },
                    onDismissAddedToGPayAction = { viewModelDelegate.resetCardState() },
                    onSwitchFreezeAction = { viewModelDelegate.toggleFreeze(it) },
                    openWebViewAction = { viewModelDelegate.openSectionItem(it, this@MyCardFragment) },
                    activateCardAction = { viewModelDelegate.startCardActivation(requireActivity(), this@MyCardFragment, activationLauncher) },
                    openHelpAction = { viewModelDelegate.openFaqs(getString(R.string.my_card_help_and_support), this@MyCardFragment) },
                    onDismissErrorAction = { viewModelDelegate.clearFlags() },
                    openCardNameOptions = { viewModelDelegate.showCardNameOptions(requireContext()) },
                    viewCardDetailsAction = { viewModelDelegate.showCardDetails(activity) },
                    dismissTimeOutAction = { viewModelDelegate.clearDialogFlags() },
                    pullToRefreshAction = { viewModelDelegate.getCards(false, true) },
                    cardDetailsState = cardDetailsState,
                    copyCardDetailsAction = { cardDetailsViewModelDelegate.copyCardNumber(requireContext()) },
                    revealCardNumberAction = { cardDetailsViewModelDelegate.hideCvv() },
                    viewCVVAction = { cardDetailsViewModelDelegate.fetchCvv() },
                    copyCVVAction = { cardDetailsViewModelDelegate.copyCvv(requireContext()) },
                    onDismissCardDetailsErrorAction = { cardDetailsViewModelDelegate.clearCvv() },
                    setDidTimeOut = { viewModelDelegate.showErrorState() },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }

        return binding.root
    }

    /**
     * Drops the launcher reference held by the view model before the fragment is destroyed.
     */
    override fun onDestroy() {
        viewModelDelegate.clearActivationLauncher()
        super.onDestroy()
    }

    override fun onPause() {
        // Runs on every pause, before the superclass. Details are paused only when they are
        // showing.
        viewModelDelegate.markAuthorisationPending()
        if (showingCardDetails) cardDetailsViewModelDelegate.pause()
        super.onPause()
    }

    override fun onResume() {
        // View model work runs after the superclass resume. Details resume only if they were on
        // screen.
        super.onResume()
        viewModelDelegate.onResume(requireContext())
        if (showingCardDetails) cardDetailsViewModelDelegate.resume()
    }

    /**
     * When details are showing, back is consumed by returning to the list with false and reporting
     * true. Otherwise the selection is refreshed and the superclass decides.
     */
    override fun popChildBackStack(): Boolean {
        return if (showingCardDetails) {
            cardDetailsViewModelDelegate.returnToMyCard.invoke(false)
            true
        } else {
            viewModelDelegate.refreshSelection()
            super.popChildBackStack()
        }
    }

    override fun initViews() {
        // Sections are populated first. `getCards` receives the deeplink flag, and evaluating that
        // flag also registers the actions observer. Finally, any section in the arguments is
        // opened.
        viewModelDelegate.populateSections()
        viewModelDelegate.getCards(isFromDeeplink())
        viewModelDelegate.openSectionFromBundle(arguments, this@MyCardFragment)
    }

    override fun shouldInject() = false
}
