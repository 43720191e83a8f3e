/*
 * Renders the card management screen from a MyCardScreenState and sends every user gesture out
 * through callback parameters. The only state the composable keeps itself is whether the freeze
 * info dialog is open. When shouldShowAddedToWallet is set, the whole screen is replaced by the
 * added-to-Google-Pay confirmation. Otherwise a scrolling column with pull-to-refresh shows the
 * card pager, the wallet button, a freeze switch for the selected active card, two link groups and
 * a help button. A menu link appears only when findSection returns a SectionItem for its section,
 * and that item is passed back to openWebViewAction on tap.
 */
package uk.co.alviro.creditcard.mycard.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import uk.co.alviro.creditcard.gpay.composables.AddToGPayButton
import uk.co.alviro.creditcard.model.data.SectionItem
import uk.co.alviro.creditcard.model.data.findSection
import uk.co.alviro.library_compose_widgets.composables.dialogs.ErrorDialog
import uk.co.alviro.library_compose_widgets.composables.lineitems.LineItemWithIcon
import uk.co.alviro.library_compose_widgets.composables.lineitems.LineItemWithSwitch
import uk.co.alviro.library_compose_widgets.composables.other.CreditCardImage
import uk.co.alviro.library_compose_widgets.composables.pagers.PagerItem
import uk.co.alviro.library_compose_widgets.composables.pagers.ViewPager
import uk.co.alviro.library_compose_widgets.theme.libWhite

import resources.DefaultColors
import resources.StringResources

/**
 * Apart from showingInfo, everything on screen is rebuilt from state on each recomposition, and
 * taps only call the matching lambda, so nothing changes until the caller supplies a new state.
 * For example, the freeze switch is bound to isFrozen, so toggling it calls onSwitchFreezeAction
 * but the switch and its label only flip when a state with the new isFrozen value arrives.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyCardScreenNormal(
    state: MyCardScreenState,
    selectCardAction: (index: Int) -> Unit,
    onAddToGPayAction: () -> Unit,
    onSwitchFreezeAction: (Boolean) -> Unit,
    openWebViewAction: (SectionItem) -> Unit,
    activateCardAction: () -> Unit,
    openCardNameOptions: () -> Unit,
    openHelpAction: () -> Unit,
    viewCardDetailsAction: () -> Unit,
    pullToRefreshAction: () -> Unit,
    onDismissAddedToGPayAction: () -> Unit,
) {
    // Declared outside the wallet branch, so it survives recomposition and a switch to the
    // confirmation screen and back. If the dialog was open when shouldShowAddedToWallet became
    // true, it reappears when the normal screen returns.
    var showingInfo by remember { mutableStateOf(false) }
    // Drives rememberPullRefreshState. The PullRefreshIndicator further down reads
    // state.isLoadingData directly, which is the same value, so both stay in step.
    val refreshing = state.isLoadingData
    // The indicator spins while state.isLoadingData is true. The callback only asks for a refresh, and
    // the spinner stops when the caller clears loading.
    val pullRefreshState = rememberPullRefreshState(refreshing, { pullToRefreshAction() })

    // Either the full normal screen or the confirmation is composed, never both.
    if (!state.shouldShowAddedToWallet) {
        // pullRefresh wraps verticalScroll so it receives the scroll deltas the scroll container
        // leaves unconsumed at the top, which is what lets a downward pull register. The Box also
        // overlays the refresh indicator and the info dialog on the column.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
                .verticalScroll(rememberScrollState())
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = libWhite),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A Spacer has no size of its own, so 12dp of vertical padding on each side leaves
                // a 24dp gap above the pager.
                Spacer(modifier = Modifier.padding(horizontal = 0.dp, vertical = 12.dp))

                // Pager
                ViewPager(
                    pagerItemList = state.cardsList.map { cardData ->
                        val lastDigits = cardData.cardNumber.takeLast(4)
                        // stringResource can be called here because map's lambda is inlined into
                        // the composable. takeLast(4) returns the whole string when it is shorter
                        // than four characters, so "1234" yields "1234" and "16-digit ...5678"
                        // yields "5678".
                        val text = stringResource(StringResources.cardEndingLabel, lastDigits)
                        val contentDesc = stringResource(
                            StringResources.cardContentDescription,
                            cardData.expiryDate,
                            lastDigits
                        )
                        // Only active cards get the ending label drawn on the image; inactive
                        // cards get an empty text. The content description still includes expiry
                        // and last digits for every card.
                        PagerItem {
                            CreditCardImage(
                                imageId = cardData.cardImageId,
                                textColor = cardData.textColor,
                                text = if (cardData.isActive) text else "",
                                isFrozen = cardData.isFrozen,
                                contentDescription = contentDesc
                            )
                        }
                    }.toList(),
                    selectCardAction = selectCardAction
                )

                // Add to Google Pay region
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Show "Add to Google Pay" button
                    AnimatedVisibility(visible = state.canShowAddToWalletButton) {
                        // The button only reports the tap; its progress look comes from
                        // isAddingToWallet, which the caller must set and clear.
                        AddToGPayButton(
                            modifier = Modifier
                                .padding(0.dp)
                                .size(width = 240.dp, height = 64.dp),
                            isAdding = state.isAddingToWallet,
                            onTapAction = {
                                onAddToGPayAction()
                            }
                        )
                    }

                    // Freeze card control
                    if (state.cardsList.isNotEmpty()) {
                        // Precondition: indexOfSelectedCard must be a valid index into cardsList.
                        // The isNotEmpty check only excludes the empty list.
                        val cardData = state.cardsList[state.indexOfSelectedCard]
                        val isFrozen = cardData.isFrozen
                        // A frozen card shows frozenCardLabel and an unfrozen one shows
                        // freezeCardLabel, both next to a switch whose checked value is the same
                        // isFrozen.
                        val toggleTextId =
                            if (isFrozen) StringResources.frozenCardLabel
                            else StringResources.freezeCardLabel
                        // The freeze row appears only for an active card. An inactive selected
                        // card instead becomes eligible for the activation link below, so at most
                        // one of the two appears for a given selection.
                        if (cardData.isActive) {
                            MyCardSection(
                                list = listOf(
                                    PagerItem {
                                        // The info button only opens the local dialog.
                                        // switchAction forwards the switch's requested new value,
                                        // not the current isFrozen.
                                        LineItemWithSwitch(
                                            iconId = DefaultColors.freezeIcon,
                                            text = stringResource(toggleTextId),
                                            testTagPrefix = "Freeze_Card",
                                            checked = isFrozen,
                                            infoButtonAction = { showingInfo = true },
                                            switchAction = { onSwitchFreezeAction(it) }
                                        )
                                    }
                                )
                            )
                        }
                    }


                    // Link list
                    val itemLink2 = mutableListOf<PagerItem>()

                    // This uses state.canShowCardDetailsButton rather than state.cards, so the details entry
                    // follows that flag even when the card list is empty.
                    if (state.canShowCardDetailsButton) {
                        // Rows in this group appear in the order they are appended: card details,
                        // activation, card name options, lost or stolen, view PIN.
                        itemLink2 += PagerItem {
                            LineItemWithIcon(
                                iconId = DefaultColors.viewCardDetailsIcon,
                                text = stringResource(StringResources.viewCardDetails),
                                tapAction = { viewCardDetailsAction() }
                            )
                        }
                    }

                    // Only the presence of the activation section matters here; the SectionItem
                    // itself is not used, and the tap goes straight to activateCardAction. The
                    // link needs a non-empty card list and an inactive selected card as well.
                    state.menuItems.findSection(SectionItem.Companion.Section.CARD_ACTIVATION)?.let {
                        // Don't add activation button if card is contactless or no cards retrieved
                        if (state.cardsList.isNotEmpty() &&
                            !state.cardsList[state.indexOfSelectedCard].isActive
                        ) {
                            itemLink2 += PagerItem {
                                LineItemWithIcon(
                                    iconId = DefaultColors.activateCardIcon,
                                    text = stringResource(StringResources.activateCard),
                                    tapAction = activateCardAction
                                )
                            }
                        }
                    }

                    // Shown only when the flag is exactly true.
                    if (state.showCardNameOptions == true) {
                        itemLink2 += PagerItem {
                            LineItemWithIcon(
                                iconId = DefaultColors.cardNameIcon,
                                text = stringResource(StringResources.cardNameOptions),
                                tapAction = { openCardNameOptions() }
                            )
                        }
                    }

                    // The found SectionItem is captured in the tap lambda, so the caller receives
                    // the item for this section and can read its url.
                    state.menuItems.findSection(SectionItem.Companion.Section.LOST_OR_STOLEN)?.let { sectionItem ->
                        itemLink2 += PagerItem {
                            LineItemWithIcon(
                                iconId = DefaultColors.lostOrStolenIcon,
                                text = stringResource(StringResources.lostOrStolen),
                                tapAction = { openWebViewAction(sectionItem) }
                            )
                        }
                    }

                    // Same pattern as lost or stolen: present only when VIEW_MY_PIN is in
                    // menuItems, and the item is passed back on tap.
                    state.menuItems.findSection(SectionItem.Companion.Section.VIEW_MY_PIN)?.let { sectionItem ->
                        itemLink2 += PagerItem {
                            LineItemWithIcon(
                                iconId = DefaultColors.viewMyPinIcon,
                                text = stringResource(StringResources.viewMyPin),
                                tapAction = { openWebViewAction(sectionItem) }
                            )
                        }
                    }

                    // MyCardSection is skipped entirely when no row qualified, so no empty group
                    // is drawn.
                    if (itemLink2.isNotEmpty()) {
                        MyCardSection(
                            list = itemLink2
                        )
                    }

                    // Option links list 3
                    val itemLink3 = mutableListOf<PagerItem>()

                    // This second group (rewards, additional card holders, credit limit increase)
                    // depends only on menuItems, not on the card list or the selected card.
                    state.menuItems.findSection(SectionItem.Companion.Section.MY_REWARDS)?.let { sectionItem ->
                        itemLink3 += PagerItem {
                            LineItemWithIcon(
                                iconId = DefaultColors.myRewardsIcon,
                                text = stringResource(StringResources.myRewards),
                                tapAction = { openWebViewAction(sectionItem) }
                            )
                        }
                    }

                    state.menuItems.findSection(SectionItem.Companion.Section.ADDITIONAL_CARD_HOLDERS)?.let { sectionItem ->
                        itemLink3 += PagerItem {
                            LineItemWithIcon(
                                iconId = DefaultColors.additionalCardHoldersIcon,
                                text = stringResource(StringResources.additionalCardHolders),
                                tapAction = { openWebViewAction(sectionItem) }
                            )
                        }
                    }

                    state.menuItems.findSection(SectionItem.Companion.Section.CREDIT_LIMIT_INCREASE)?.let { sectionItem ->
                        itemLink3 += PagerItem {
                            LineItemWithIcon(
                                iconId = DefaultColors.creditLimitIncreaseIcon,
                                text = stringResource(StringResources.creditLimitIncrease),
                                tapAction = { openWebViewAction(sectionItem) }
                            )
                        }
                    }

                    // As with the first group, an empty list draws nothing.
                    if (itemLink3.isNotEmpty()) {
                        MyCardSection(
                            list = itemLink3
                        )
                    }

                    // Help button at the bottom
                    Button(
                        onClick = { openHelpAction() },
                        modifier = Modifier
                            .padding(0.dp)
                            .fillMaxWidth(),
                    ) {
                        // The help button is outside every condition, so it is the one control the
                        // normal screen always shows, even with no cards and no menu items.
                        Text(
                            text = stringResource(StringResources.help),
                        )
                    }
                }
            }

            // Composed after the column inside the Box, so it draws on top of the content, centred
            // at the top edge.
            PullRefreshIndicator(
                refreshing = state.isLoadingData,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )

            // Show information for contactless and frozen cards
            if (showingInfo) {
                // Shares the Box with the content, so it only exists in the normal branch;
                // dismissing clears showingInfo, which removes the dialog on the next
                // recomposition.
                ErrorDialog(
                    title = stringResource(StringResources.freezeInfoTitle),
                    message = stringResource(StringResources.freezeInfoMessage),
                    onDismiss = { showingInfo = false }
                )
            }
        }
    } else {
        // Show added to google pay screen
        MyCardAddedToGpay(
            cardDisplayName = state.cardDisplayName,
            onDismissAction = onDismissAddedToGPayAction
        )
    }
}

/**
 * Sets shouldShowAddedToWallet to true, so only MyCardAddedToGpay is composed. The cards, menu
 * items and other flags are not visible, and cardDisplayName comes from the state's default.
 */
@Composable
fun MyCardAddedToGPayPreview() {
    MyCardScreenNormal(
        state = MyCardScreenState(
            cardsList = listOf(
                DisplayCardData(
                    cardNumber = "1234",
                    isPrimary = true,
                    isActive = true,
                    isFrozen = false,
                    canShowCardDetails = true,
                    expiryDate = "01/01",
                    brandName = "aqua",
                    textColor = 0xFF000000.toInt(),
                    cardImageId = DefaultColors.cardImage
                ),
                DisplayCardData(
                    cardNumber = "5789",
                    isPrimary = true,
                    isActive = true,
                    isFrozen = false,
                    canShowCardDetails = true,
                    expiryDate = "01/01",
                    brandName = "aqua",
                    textColor = 0xFFFFFFFF.toInt(),
                    cardImageId = DefaultColors.cardImage
                )
            ),
            menuItems = listOf(
                SectionItem(
                    section = SectionItem.Companion.Section.CARD_ACTIVATION,
                    url = ""
                ),
                SectionItem(
                    section = SectionItem.Companion.Section.LOST_OR_STOLEN,
                    url = ""
                ),
                SectionItem(
                    section = SectionItem.Companion.Section.VIEW_MY_PIN,
                    url = ""
                ),

                SectionItem(
                    section = SectionItem.Companion.Section.MY_REWARDS,
                    url = ""
                ),

                SectionItem(
                    section = SectionItem.Companion.Section.ADDITIONAL_CARD_HOLDERS,
                    url = ""
                ),

                SectionItem(
                    section = SectionItem.Companion.Section.CREDIT_LIMIT_INCREASE,
                    url = ""
                )
            ),
            showCardNameOptions = true,
            isAddingToWallet = false,
            canShowAddToWalletButton = true,
            shouldShowAddedToWallet = true,
        ),
        selectCardAction = { },
        onAddToGPayAction = { },
        onSwitchFreezeAction = {},
        openWebViewAction = {},
        activateCardAction = {},
        openCardNameOptions = {},
        openHelpAction = {},
        viewCardDetailsAction = { },
        pullToRefreshAction = {},
        onDismissAddedToGPayAction = {}
    )
}

/**
 * Uses the same two active, unfrozen cards and six menu items, but leaves shouldShowAddedToWallet
 * at its default. When that default selects the normal screen, the selected card shows the freeze
 * switch with freezeCardLabel and no activation link, followed by the card name, lost or stolen,
 * PIN, rewards, additional card holders and credit limit links.
 */
@Composable
fun MyCardPreview() {
    MyCardScreenNormal(
        state = MyCardScreenState(
            cardsList = listOf(
                DisplayCardData(
                    cardNumber = "1234",
                    isPrimary = true,
                    isActive = true,
                    isFrozen = false,
                    canShowCardDetails = true,
                    expiryDate = "01/01",
                    brandName = "aqua",
                    textColor = 0xFF000000.toInt(),
                    cardImageId = DefaultColors.cardImage
                ),
                DisplayCardData(
                    cardNumber = "5789",
                    isPrimary = true,
                    isActive = true,
                    isFrozen = false,
                    canShowCardDetails = true,
                    expiryDate = "01/01",
                    brandName = "aqua",
                    textColor = 0xFFFFFFFF.toInt(),
                    cardImageId = DefaultColors.cardImage
                )
            ),
            menuItems = listOf(
                SectionItem(
                    section = SectionItem.Companion.Section.CARD_ACTIVATION,
                    url = ""
                ),
                SectionItem(
                    section = SectionItem.Companion.Section.LOST_OR_STOLEN,
                    url = ""
                ),
                SectionItem(
                    section = SectionItem.Companion.Section.VIEW_MY_PIN,
                    url = ""
                ),

                SectionItem(
                    section = SectionItem.Companion.Section.MY_REWARDS,
                    url = ""
                ),

                SectionItem(
                    section = SectionItem.Companion.Section.ADDITIONAL_CARD_HOLDERS,
                    url = ""
                ),

                SectionItem(
                    section = SectionItem.Companion.Section.CREDIT_LIMIT_INCREASE,
                    url = ""
                )
            ),
            showCardNameOptions = true,
            isAddingToWallet = false,
            canShowAddToWalletButton = true,
        ),
        selectCardAction = { },
        onAddToGPayAction = { },
        onSwitchFreezeAction = {},
        openWebViewAction = {},
        activateCardAction = {},
        openCardNameOptions = {},
        openHelpAction = {},
        viewCardDetailsAction = { },
        pullToRefreshAction = {},
        onDismissAddedToGPayAction = {}
    )
}

/**
 * Leaves cardsList, indexOfSelectedCard and the flags at MyCardScreenState's defaults. The
 * CARD_ACTIVATION item alone does not add the activation link, which also needs a non-empty card
 * list with an inactive selected card. The lost or stolen, PIN and second-group links depend only
 * on menuItems and appear whenever the normal screen is shown.
 */
@Composable
fun MyCardScreenNoCardsPreview() {
    MyCardScreenNormal(
        state = MyCardScreenState(
            menuItems = listOf(
                SectionItem(
                    section = SectionItem.Companion.Section.CARD_ACTIVATION,
                    url = ""
                ),
                SectionItem(
                    section = SectionItem.Companion.Section.LOST_OR_STOLEN,
                    url = ""
                ),
                SectionItem(
                    section = SectionItem.Companion.Section.VIEW_MY_PIN,
                    url = ""
                ),

                SectionItem(
                    section = SectionItem.Companion.Section.MY_REWARDS,
                    url = ""
                ),

                SectionItem(
                    section = SectionItem.Companion.Section.ADDITIONAL_CARD_HOLDERS,
                    url = ""
                ),

                SectionItem(
                    section = SectionItem.Companion.Section.CREDIT_LIMIT_INCREASE,
                    url = ""
                )
            ),
        ),
        selectCardAction = { },
        onAddToGPayAction = { },
        onSwitchFreezeAction = {},
        openWebViewAction = {},
        activateCardAction = {},
        openCardNameOptions = {},
        openHelpAction = {},
        viewCardDetailsAction = { },
        pullToRefreshAction = {},
        onDismissAddedToGPayAction = {}
    )
}
