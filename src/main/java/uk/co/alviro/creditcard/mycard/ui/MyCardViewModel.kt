/*
 * Drives the My Card screen. It loads the user's cards into one MyCardScreenState held in
 * LiveData, tracks which card is selected, and works out whether the add-to-Google-Pay, card
 * details and name options controls are shown. Freeze and unfreeze change the card on screen
 * before the use case is called and undo that change if the call fails. getCards clears the state,
 * loads the cards, applies any pending selection and rechecks wallet eligibility. onResume
 * refreshes wallet readiness, reselects the current card and restarts a 20-second poll that opens
 * the spend authorisation screen when a pending transaction is found.
 */
package uk.co.alviro.creditcard.mycard.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.brand.BrandParcel
import app.ui.views.BuildConfigInfoProvider
import translation.ComposeViewIds
import resources.DefaultColors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.webview2.WebViewEventListener
import app.model.GooglePayEligibilityInput
import app.model.PaymentCardData
import app.network.schema.CardInput
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import app.psd2.ui.PSD2TransactionPendingUIModel as PendingTransactionUIModel
import uk.co.alviro.android.dataclasses.NameOptions
import uk.co.alviro.creditcard.core.Custom
import uk.co.alviro.creditcard.core.repo.PaymentSheetRepository
import uk.co.alviro.creditcard.core.repo.UiStateRepository
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.ui.base.DialogNavigator
import uk.co.alviro.creditcard.core.ui.widgets.cardart.CardArtUIModel
import uk.co.alviro.creditcard.core.utils.removeSpaces
import uk.co.alviro.creditcard.gpay.usecase.CanShowAddToGooglePayButtonUseCase
import uk.co.alviro.creditcard.model.data.SectionItem
import uk.co.alviro.creditcard.model.data.SectionItem.Companion.Section
import uk.co.alviro.creditcard.mycard.composables.MyCardScreenState
import uk.co.alviro.creditcard.mycard.usecases.RefreshCardsUseCase
import uk.co.alviro.creditcard.mycard.usecases.SetCardsBlockedUseCase
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.psd2_spend_auth.SpendAuthActivity
import uk.co.alviro.creditcard.shared_usecases.FeatureDataSyncUseCase
import app.usecase.FetchCardUseCase

/**
 * Every state change copies the current MyCardScreenState and publishes it with setValue, which
 * must run on the main thread. The coroutines here run in viewModelScope, which dispatches on the
 * main thread, so the updates inside them meet this rule.
 */
class MyCardViewModel(
    private val googlePayManager: PaymentSheetRepository,
    private val walletRepository: UiStateRepository,
    private val getOPCUseCase: FeatureDataSyncUseCase,
    private val canShowAddToGooglePayButtonUseCase: CanShowAddToGooglePayButtonUseCase,
    private val userPermissions: PermissionsProvider,
    private val remoteConfig: RemoteConfig,
    private val logger: WebViewEventListener,
    private val brandLogoMapper: BrandParcel,
    private val baseWebviewFragmentLauncher: DialogNavigator,
    private val buildConfigInfoProvider: BuildConfigInfoProvider,
    private val analytics: Analytics,
    private val appNavigator: AppNavigator,
    private val pendingAuthorisationTransactionsUseCase: FetchCardUseCase,
    private val getMyCardScreenDataUseCase: SetCardsBlockedUseCase,
    private val freezeUnfreezeCardUseCase: RefreshCardsUseCase
) : BaseViewModel() {
    /**
     * One-off events for the screen, published through actions and kept apart from the long-lived
     * view state.
     */
    sealed class ViewAction {
        data class CardNameOptions(val options: NameOptions) : ViewAction()
    }

    /**
     * Shared by the card list and by pending transaction models. getCards sets its logo and state,
     * and checkForTransactionAuthorisations passes it to the spend authorisation screen.
     */
    private val cardArtUIModel = CardArtUIModel(brandLogoMapper = brandLogoMapper)

    /**
     * Passed as matchesFraudOrBlockCode in every Google Pay eligibility check and returned by
     * getCardEligibilityOrNull.
     */
    private var cardEligibility: Boolean? = null

    /**
     * Reset to null at the start of each load, then set from the loaded cards, and sent as
     * hasNonFrozenActivePrimaryCard.
     */
    var addToWalletEnabled: Boolean? = null

    /**
     * Reset to null and then copied from the loaded data's idiq field, and sent as idiq in the
     * eligibility input.
     */
    var cardInWallet: Boolean? = null

    /**
     * Starts with a state holding the default card name, so the value is non-null from
     * construction. Each update writes a copy of a non-null value, which is what the !! reads
     * below rely on.
     */
    val mutableViewState = MutableLiveData(
        MyCardScreenState(
            cardDisplayName = buildConfigInfoProvider.getDefaultCardName()
        )
    )
    val viewState: LiveData<MyCardScreenState> = mutableViewState

    /**
     * Set and cleared by the screen through the setter and clear methods. showCardDetails launches
     * nothing while this is null.
     */
    private var activationLauncher: ActivityResultLauncher<Intent>? = null
    private var currentNameOptions: NameOptions? = null
    /**
     * A one-shot index consumed by the next getCards, which reapplies it once the new list is
     * loaded.
     */
    private var pendingSelection: Int? = null
    /**
     * Kept so that a new poll cancels the previous loop instead of running alongside it.
     */
    private var pollJob: Job? = null

    /**
     * Filled from walletRepository.isReady(). While it is true, the add-to-wallet button is
     * hidden.
     */
    var walletSupported = false
    private var canShowAddToGooglePay = false
    var cardFrozen = false
    var freezeAllowed = false
    /**
     * Set by markAuthorisationPending to stop the poll loop, and cleared again in onResume.
     */
    var authorisationPending = false
    /**
     * Only checkForTransactionAuthorisations sets this, and only to true. After a transaction is
     * found, later poll loops stop at their first check.
     */
    var transactionToAuthorise = false
        private set
    /**
     * Set just before the Google Pay sheet opens. onResume reads it once to decide whether to show
     * the added-to-wallet confirmation, then clears it.
     */
    var addingToWallet = false

    private val mutableActions = MutableLiveData<ViewAction>()
    val actions: LiveData<ViewAction> = mutableActions

    init {
        analytics.trackScreen("MyCard")
    }

    /**
     * Builds the menu in a fixed order. The credit limit increase entry is always first. Each
     * other entry is added only if its permission is on, with its URL taken from remote config
     * under the given key.
     */
    fun populateSections() {
        val items = mutableListOf<SectionItem>()
        addSectionItem(items, Section.CREDIT_LIMIT_INCREASE, "credit_limit_increase")

        if (userPermissions.isRewardsEnabled()) {
            addSectionItem(items, Section.MY_REWARDS, "my_rewards")
        }
        if (userPermissions.isCardActivationEnabled()) {
            addSectionItem(items, Section.CARD_ACTIVATION, "card_activation")
        }
        if (userPermissions.isLostOrStolenEnabled()) {
            addSectionItem(items, Section.LOST_OR_STOLEN, "lost_or_stolen")
        }
        if (userPermissions.isAdditionalCardHoldersEnabled()) {
            addSectionItem(items, Section.ADDITIONAL_CARD_HOLDERS, "additional_card_holders")
        }
        if (userPermissions.isViewPinEnabled()) {
            addSectionItem(items, Section.VIEW_MY_PIN, "view_my_pin")
        }
        // Only menuItems is replaced. Every other field of the current state is kept.
        mutableViewState.setValue(mutableViewState.value?.copy(menuItems = items))
    }

    private fun addSectionItem(
        items: MutableList<SectionItem>,
        section: Section,
        key: String
    ) {
        items.add(
            SectionItem(
                section,
                remoteConfig.getUrl(key)
            )
        )
    }

    /**
     * Clamps the position and then derives the per-card controls from the chosen card. With 3
     * cards, position 5 falls back to index 0. With no cards, the index is 0, the selected card is
     * null, and every card-based flag is false.
     */
    fun selectCard(position: Int) {
        val cardsList = mutableViewState.value!!.cardsList
        val index = if (position >= cardsList.size) 0 else position
        val selectedCard = if (cardsList.isEmpty()) null else cardsList[index]
        // The button needs all four: the wallet not yet ready, eligibility allowed, and the card
        // both active and primary. A null card counts as false for both card checks.
        val enabled = !walletSupported &&
            canShowAddToGooglePay &&
            selectedCard?.isActive ?: false &&
            selectedCard?.isPrimary ?: false
        // Card details need freezeAllowed, which getCards takes from the card-details-in-app
        // permission, as well as the card's own flag.
        val canShowCardDetails = freezeAllowed && selectedCard?.canShowCardDetails ?: false
        mutableViewState.value = mutableViewState.value?.copy(
            indexOfSelectedCard = index,
            canShowAddToWalletButton = enabled,
            showCardNameOptions = selectedCard?.nameOptions != null,
            canShowCardDetailsButton = canShowCardDetails
        )
        // Remembered so that showCardNameOptions can fall back to the selected card's options when
        // it is called without any.
        currentNameOptions = selectedCard?.nameOptions
    }

    /**
     * Marks the selected card unfrozen at once, calls the use case with false and the full number,
     * and then rechecks the wallet button. On any exception, it marks the card frozen again and
     * sets a Custom error.
     */
    fun unfreezeCard(fullCardNumber: String) {
        viewModelScope.launch {
            try {
                val selectedIndex = mutableViewState.value!!.indexOfSelectedCard
                val cards = mutableViewState.value!!.cardsList
                // Changes the card object inside the list, then publishes a fresh copy made with
                // toList so LiveData receives a new list instance.
                cards[selectedIndex].isFrozen = false
                mutableViewState.setValue(
                    mutableViewState.value?.copy(
                        cardsList = cards.toList(),
                        apiError = null,
                        isLoadingData = true
                    )
                )
                // isLoadingData stays true until this call returns or throws.
                freezeUnfreezeCardUseCase.refreshCards(CardInput(false, fullCardNumber))
                mutableViewState.setValue(
                    mutableViewState.value?.copy(isLoadingData = false)
                )
                checkGPayButtonStatus(
                    GooglePayEligibilityInput(
                        hasNonFrozenActivePrimaryCard = addToWalletEnabled,
                        matchesFraudOrBlockCode = cardEligibility,
                        idiq = cardInWallet
                    )
                )
            } catch (e: Exception) {
                // Undoes the change on the card at the currently selected index and ends loading.
                val selectedIndex = mutableViewState.value!!.indexOfSelectedCard
                val cards = mutableViewState.value!!.cardsList
                cards[selectedIndex].isFrozen = true
                mutableViewState.setValue(
                    mutableViewState.value?.copy(
                        cardsList = cards.toList(),
                        apiError = Custom(),
                        isLoadingData = false
                    )
                )
            }
        }
    }

    /**
     * Hides the added-to-wallet confirmation after the screen has shown it.
     */
    fun resetCardState() {
        mutableViewState.setValue(
            mutableViewState.value?.copy(shouldShowAddedToWallet = false)
        )
    }

    /**
     * Clears the timeout flag that showErrorState sets.
     */
    fun clearDialogFlags() {
        mutableViewState.setValue(
            mutableViewState.value?.copy(didTimeOut = false)
        )
    }

    /**
     * Mirror of unfreezeCard. It marks the card frozen at once, calls the use case with true, and
     * on failure sets it back to unfrozen with a Custom error.
     */
    fun freezeCard(fullCardNumber: String) {
        viewModelScope.launch {
            try {
                val selectedIndex = mutableViewState.value!!.indexOfSelectedCard
                val cards = mutableViewState.value!!.cardsList
                cards[selectedIndex].isFrozen = true
                mutableViewState.setValue(
                    mutableViewState.value?.copy(
                        cardsList = cards.toList(),
                        apiError = null,
                        isLoadingData = true
                    )
                )
                freezeUnfreezeCardUseCase.refreshCards(CardInput(true, fullCardNumber))
                mutableViewState.setValue(
                    mutableViewState.value?.copy(isLoadingData = false)
                )
                checkGPayButtonStatus(
                    GooglePayEligibilityInput(
                        hasNonFrozenActivePrimaryCard = addToWalletEnabled,
                        matchesFraudOrBlockCode = cardEligibility,
                        idiq = cardInWallet
                    )
                )
            } catch (e: Exception) {
                val selectedIndex = mutableViewState.value!!.indexOfSelectedCard
                val cards = mutableViewState.value!!.cardsList
                cards[selectedIndex].isFrozen = false
                mutableViewState.setValue(
                    mutableViewState.value?.copy(
                        cardsList = cards.toList(),
                        apiError = Custom(),
                        isLoadingData = false
                    )
                )
            }
        }
    }

    fun getCardArtUIModel() = cardArtUIModel

    /**
     * Reloads the cards, optionally bypassing cached data with forceUpdate. isFromDeepLink decides
     * whether name options are pushed to the screen straight away.
     */
    fun getCards(
        isFromDeepLink: Boolean = false,
        forceUpdate: Boolean = false
    ) {
        // The selection is read and cleared before launching, so only one load uses it. A second
        // call made before this one starts finds null.
        val selection = pendingSelection
        pendingSelection = null
        viewModelScope.launch {
            // Clears the list and resets the index to 0 while loading, so later lookups see an
            // empty list instead of a stale index.
            mutableViewState.setValue(
                mutableViewState.value?.copy(
                    cardsList = emptyList(),
                    indexOfSelectedCard = 0,
                    canShowAddToWalletButton = false,
                    isLoadingData = true
                )
            )
            try {
                // Read again on every load, so a change in permission takes effect on the next
                // refresh.
                freezeAllowed = userPermissions.isCardDetailsInAppEnabled()
                addToWalletEnabled = null
                cardInWallet = null
                // The returned data may be null. In that case the org and logo fall back to empty
                // strings and the card list becomes empty.
                val data = getMyCardScreenDataUseCase.setCardsBlocked(forceUpdate)
                val blockId = data?.org.orEmpty()
                val logo = data?.logo
                cardInWallet = data?.idiq
                cardFrozen = data?.idiq ?: false
                cardArtUIModel.logo = logo.orEmpty()
                cardArtUIModel.setState(CardArtUIModel.State.ACTIVE)
                // Name options are dropped entirely when the permission forbids them.
                val validNameOptions =
                    if (!userPermissions.isCardNameOptionsAllowed()) {
                        null
                    } else {
                        data?.nameOptions
                    }
                // Cards only receive options that contain at least one entry. Options with an
                // empty list reach the cards as null.
                val cards = data?.cardsList?.toCardItems(
                    brandLogoMapper,
                    remoteConfig,
                    option = validNameOptions?.takeIf { it.options.isNotEmpty() },
                    logo = logo.orEmpty()
                ).orEmpty()
                // Must be set before checkGPayButtonStatus below, which sends it as
                // hasNonFrozenActivePrimaryCard.
                addToWalletEnabled = cards.hasSelectableItem()
                mutableViewState.setValue(
                    mutableViewState.value?.copy(
                        cardsList = cards,
                        isMasterCard = true,
                        orgLogoPair = blockId to (logo.orEmpty())
                    )
                )
                // Runs after the new list is published, so the remembered index is clamped against
                // the fresh list. For example, index 2 on a reloaded list of 2 cards becomes 0.
                if (selection != null) selectCard(selection)
                checkGPayButtonStatus(
                    GooglePayEligibilityInput(
                        hasNonFrozenActivePrimaryCard = addToWalletEnabled,
                        matchesFraudOrBlockCode = cardEligibility,
                        idiq = cardInWallet
                    )
                )
                // Name options are only offered straight away when opened from a deep link
                var nameOptions = validNameOptions
                // Outside a deep link, nameOptions is always null. Inside one, options that exist
                // but have an empty list also become null.
                if (isFromDeepLink) {
                    if (nameOptions?.options?.isEmpty() == true) {
                        nameOptions = null
                    }
                } else {
                    nameOptions = null
                }
                if (nameOptions != null) {
                    // The first logo index is the text colour and the second is the card art.
                    // Without a logo, or without indices for it, the defaults are
                    // DefaultColors.TEXT_COLOR and the default card image.
                    val colourIndices = logo?.let { brandLogoMapper.getLogoIndices(it) }
                    val textColor = colourIndices?.first ?: DefaultColors.TEXT_COLOR
                    val backgroundColour = colourIndices?.second ?: DefaultColors.cardImage
                    val updatedOptions = nameOptions.copy(
                        textColor = textColor,
                        cardArt = backgroundColour
                    )
                    // Sent as a one-off action rather than stored in the view state.
                    mutableActions.value = ViewAction.CardNameOptions(updatedOptions)
                }
            } catch (e: Exception) {
                // On failure, the wallet button is also disabled and the exception itself is kept
                // as apiError for the screen.
                canShowAddToGooglePay = false
                mutableViewState.setValue(
                    mutableViewState.value?.copy(
                        apiError = e,
                        canShowAddToWalletButton = false,
                        isLoadingData = false
                    )
                )
            } finally {
                // The success path never clears isLoadingData itself, so this step ends loading on
                // both success and failure.
                mutableViewState.setValue(
                    mutableViewState.value?.copy(isLoadingData = false)
                )
            }
        }
    }

    fun getCardEligibilityOrNull(): Boolean? {
        return cardEligibility
    }

    /**
     * Opens the FAQ page from remote config in the fragment's web dialog.
     */
    fun openFaqs(
        title: String,
        fragment: MyCardFragment
    ) {
        openWebContent(title, remoteConfig.getUrl("faqs"), fragment)
    }

    /**
     * The next selectCard uses this value. checkGPayButtonStatus overwrites it with the use case's
     * result.
     */
    fun setCanShowAddToGooglePay(canShow: Boolean) {
        canShowAddToGooglePay = canShow
    }

    /**
     * Sets didTimeOut so the screen can show its timeout dialog. clearDialogFlags resets it.
     */
    fun showErrorState() {
        mutableViewState.setValue(
            viewState.value?.copy(
                didTimeOut = true
            )
        )
    }

    fun getActivationLauncher(): ActivityResultLauncher<Intent>? {
        return activationLauncher
    }

    fun setActivationLauncher(launcher: ActivityResultLauncher<Intent>) {
        activationLauncher = launcher
    }

    fun clearActivationLauncher() {
        activationLauncher = null
    }

    /**
     * With the activation activity permission, the navigator builds the intent and it is launched
     * through the given launcher. Otherwise, the card activation web page is opened instead.
     */
    fun startCardActivation(
        activity: FragmentActivity,
        fragment: MyCardFragment,
        cardActivationLauncher: ActivityResultLauncher<Intent>
    ) {
        if (userPermissions.canUseCardActivationActivity()) {
            appNavigator.navigateForResult(
                activity,
                AppNavigator.Destination.CARD_ACTIVATION_ACTIVITY
            ) { intent ->
                cardActivationLauncher.launch(intent)
            }
        } else {
            openSectionItem(SectionItem(Section.CARD_ACTIVATION, remoteConfig.getUrl("card_activation")), fragment)
        }
    }

    /**
     * The landing event is tracked even when the activity is null. The passcode intent carries
     * EXTRA_IS_STEP_UP set to true and goes through activationLauncher.
     */
    fun showCardDetails(activity: FragmentActivity?) {
        analytics.trackEvent("carddetailsinapp_landingpage")
        if (activity != null) {
            appNavigator.navigateForResult(
                activity,
                AppNavigator.Destination.PASSCODE_ACTIVITY
            ) { intent ->
                intent.putExtra("EXTRA_IS_STEP_UP", true)
                activationLauncher?.launch(intent)
            }
        }
    }

    /**
     * Only a RESULT_OK result triggers work. It queues selection of the first card and forces a
     * fresh load of the cards.
     */
    fun onActivityResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            pendingSelection = 0
            getCards(forceUpdate = true)
        }
    }

    /**
     * Does nothing when there are no cards. Otherwise it freezes or unfreezes the selected card by
     * its number.
     */
    fun toggleFreeze(freeze: Boolean) {
        val state = viewState.value!!
        if (state.cardsList.isEmpty()) return
        val selectedCard = state.cardsList[state.indexOfSelectedCard]
        if (freeze) {
            freezeCard(selectedCard.cardNumber)
        } else {
            unfreezeCard(fullCardNumber = selectedCard.cardNumber)
        }
    }

    /**
     * The event is tracked before the null check, so it is logged even when no sheet can open.
     * Nothing happens when payment is unavailable.
     */
    fun addToWallet(activity: FragmentActivity?) {
        analytics.trackEvent("MyCard", "AddToGooglePay")
        if (activity == null) return
        if (googlePayManager.isPaymentAvailable()) {
            viewModelScope.launch {
                try {
                    mutableViewState.setValue(
                        mutableViewState.value?.copy(isAddingToWallet = true, isLoadingData = true)
                    )
                    // Fetches the card data for the payment sheet. Errors from this step or from
                    // opening the sheet are only logged.
                    val opc = getOPCUseCase.execute(false)
                    // Set only after the card data arrives, so a failed fetch never triggers the
                    // added-to-wallet confirmation.
                    addingToWallet = true
                    addToWallet(activity, opc)
                } catch (e: Exception) {
                    logger.logError(e)
                } finally {
                    mutableViewState.setValue(
                        mutableViewState.value?.copy(isAddingToWallet = false, isLoadingData = false)
                    )
                }
            }
        }
    }

    private suspend fun addToWallet(
        activity: FragmentActivity,
        opc: PaymentCardData
    ) {
        // The payment sheet needs the activity, so it is shown on the main dispatcher.
        withContext(Dispatchers.Main) {
            googlePayManager.showPaymentSheet(
                activity,
                opc.paymentCard,
                buildConfigInfoProvider.getDefaultCardName()
            )
        }
    }

    /**
     * An explicit argument takes priority over the selected card's options. When both are null,
     * nothing is tracked or opened.
     */
    fun showCardNameOptions(context: Context, cardNameOptions: NameOptions? = null) {
        val nameOptions = cardNameOptions ?: currentNameOptions
        nameOptions?.also {
            analytics.trackEvent("CardNameOptions_MyCardView")
            appNavigator.navigateTo(
                context,
                AppNavigator.Destination.CARD_NAME_OPTIONS_ACTIVITY,
                bundleOf("CARD_NAME_OPTIONS_LIST" to nameOptions)
            )
        }
    }

    /**
     * The section label is resolved from the fragment's resources together with the brand name,
     * and is used as both the dialog title and the toolbar title.
     */
    fun openSectionItem(
        sectionItem: SectionItem,
        fragment: MyCardFragment
    ) {
        openWebContent(
            title = sectionItem.getLabel(fragment.resources, buildConfigInfoProvider.getBrandName()),
            url = sectionItem.url,
            fragment = fragment
        )
    }

    /**
     * Tracks a MyCard event named from the title with spaces removed, shows the URL in a dialog in
     * the fragment's child fragment manager, then sets the toolbar title.
     */
    private fun openWebContent(
        title: String,
        url: String,
        fragment: MyCardFragment
    ) {
        analytics.trackEvent("MyCard", title.removeSpaces())
        val fragmentManager = fragment.childFragmentManager
        baseWebviewFragmentLauncher.showDialog(
            fragmentManager,
            ComposeViewIds.FRAME_LAYOUT,
            url,
            title,
            true
        )
        fragment.setToolbarTitle(title)
    }

    /**
     * Opens a section passed in through the bundle. Add to Google Pay and card name options are
     * skipped here. The key is removed afterwards so the same bundle cannot open the section
     * again.
     */
    fun openSectionFromBundle(bundle: Bundle?, fragment: MyCardFragment) {
        bundle?.getParcelable<SectionItem>("section_item_to_open")?.let {
            when (it.section) {
                Section.ADD_TO_GOOGLE_PAY, Section.CARD_NAME_OPTIONS -> {}
                else -> {
                    openSectionItem(it, fragment)
                }
            }
            bundle.remove("section_item_to_open")
        }
    }

    /**
     * Stops the poll loop at its next check, which is at most one 20-second delay away.
     */
    fun markAuthorisationPending() {
        authorisationPending = true
    }

    /**
     * Reading wallet readiness here lets the confirmation appear only when an add was started and
     * the wallet is now ready. addingToWallet is cleared so the confirmation shows once.
     */
    fun onResume(context: Context) {
        viewModelScope.launch {
            authorisationPending = false
            walletSupported = walletRepository.isReady()
            val addedToWallet = addingToWallet == true && walletSupported == true
            addingToWallet = false
            mutableViewState.setValue(mutableViewState.value?.copy(shouldShowAddedToWallet = addedToWallet))
            // Reselects the current index so the button flags reflect the refreshed wallet
            // readiness.
            selectCard(mutableViewState.value!!.indexOfSelectedCard)
        }
        //start polling for authorisation transactions
        pollForTransactionsToAuthorise(context)
    }

    /**
     * Polls every 20000 ms (20 s) until a transaction is found or an authorisation is marked
     * pending. Each call replaces any loop already running.
     */
    fun pollForTransactionsToAuthorise(context: Context) {
        // Cancels any running loop first, so repeated calls to onResume leave only one poll
        // active.
        pollJob?.cancel()
        pollJob = viewModelScope.launch {
            while (true) {
                // The flags are checked before each call, so a loop started while either flag is
                // true makes no request.
                if (transactionToAuthorise || authorisationPending) break
                checkForTransactionAuthorisations(context)
                delay(20000)
            }
        }
    }

    /**
     * Packs the pending transaction into extras for SpendAuthActivity and starts it on the main
     * dispatcher.
     */
    suspend fun authoriseTransaction(
        context: Context,
        model: PendingTransactionUIModel
    ) {
        val intent = Intent(context, SpendAuthActivity::class.java).apply {
            putExtras(
                bundleOf(
                    "EXTRA_TRANSACTION_ID" to model.id,
                    "EXTRA_MERCHANT_NAME" to model.merchantName,
                    "EXTRA_CARD_LAST_DIGITS" to model.cardLastDigits,
                    "EXTRA_TRANSACTION_VALUE" to model.transactionValue,
                    "EXTRA_TRANSACTION_INT_VALUE" to model.transactionValueAsInteger,
                    "EXTRA_TRANSACTION_CURRENCY" to model.transactionCurrency,
                    "EXTRA_TRANSACTION_DATE" to model.transactionDate,
                    "EXTRA_CARD_ART_UI_MODEL" to model.cardArtUIModel
                )
            )
        }
        withContext(Dispatchers.Main) {
            context.startActivity(intent)
        }
    }

    /**
     * Returns without work when transaction authorisation is off, but the poll loop keeps running
     * and checks again after each delay.
     */
    suspend fun checkForTransactionAuthorisations(context: Context) {
        try {
            if (!userPermissions.isTransactionAuthorisationEnabled()) return
            val pat = pendingAuthorisationTransactionsUseCase.execute(Unit)
            if (pat != null) {
                // Set before the activity starts, so the poll loop exits after this call returns.
                transactionToAuthorise = true
                val model = PendingTransactionUIModel(
                    pat.id,
                    pat.cardLastDigits,
                    pat.merchantName,
                    pat.transactionValue,
                    pat.transactionValueAsInteger,
                    pat.transactionCurrency,
                    pat.transactionDate,
                    cardArtUIModel
                )
                authoriseTransaction(context, model)
            }
        } catch (e: Exception) {
            // Ignored; the next poll tries again
        }
    }

    /**
     * Remembers the current index before reloading, because getCards resets the selection to 0. A
     * null state falls back to index 0.
     */
    fun refreshSelection() {
        val position = viewState.value?.indexOfSelectedCard ?: 0
        pendingSelection = position
        getCards()
    }

    /**
     * Refreshes wallet readiness and eligibility, then shows the button only if eligibility is
     * allowed, the wallet is not ready, and the selected card is active and primary. For example,
     * an eligible active primary card with an unready wallet shows the button. Any exception hides
     * it.
     */
    suspend fun checkGPayButtonStatus(eligibilityInput: GooglePayEligibilityInput) {
        try {
            walletSupported = walletRepository.isReady()
            canShowAddToGooglePay = canShowAddToGooglePayButtonUseCase.execute(eligibilityInput)
            // getOrNull treats an out-of-range index, or the empty list during loading, as no
            // card.
            val cardArtUIModel = mutableViewState.value!!.cardsList
                .getOrNull(mutableViewState.value!!.indexOfSelectedCard)
            val isActive = cardArtUIModel?.isActive ?: false
            val isPrimary = cardArtUIModel?.isPrimary ?: false
            val canShow = canShowAddToGooglePay && !walletSupported && isActive && isPrimary

            mutableViewState.setValue(
                mutableViewState.value?.copy(canShowAddToWalletButton = canShow)
            )
        } catch (e: Exception) {
            canShowAddToGooglePay = false
            mutableViewState.setValue(
                mutableViewState.value?.copy(canShowAddToWalletButton = false)
            )
        }
    }

    /**
     * Clears the stored API error once the screen has handled it.
     */
    fun clearFlags() {
        mutableViewState.setValue(
            mutableViewState.value?.copy(apiError = null)
        )
    }
}
