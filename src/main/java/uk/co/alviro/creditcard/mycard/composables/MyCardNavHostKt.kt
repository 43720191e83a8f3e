/*
 * Hosts navigation between the card overview and the card details screens inside a full-size
 * branded background, and shows at most one error dialog over whichever screen is current. The
 * caller supplies all state objects and callbacks, and this code only routes them to the matching
 * destination without changing any state itself. When the overview destination reads the
 * saved-state flag "return_from_card_details" as true, it calls setDidTimeOut once and then clears
 * the flag. Dialogs follow a fixed priority: timeout first, then a Connection error, then any
 * other non-null apiError. Two previews render the host with sample cards, one with no error and
 * one with a Connection error.
 */
package uk.co.alviro.creditcard.mycard.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import resources.DefaultColors
import resources.StringResources
import uk.co.alviro.creditcard.core.Connection
import uk.co.alviro.creditcard.model.data.SectionItem
import uk.co.alviro.library_compose_widgets.composables.dialogs.ErrorDialog
import uk.co.alviro.library_compose_widgets.theme.BrandColors

/**
 * The timeout and error dialogs sit outside the NavHost, so they are driven only by myCardState
 * and can appear over either destination, including card details.
 */
@Composable
fun MyCardNavHost(
    navController: NavHostController,
    myCardState: MyCardScreenState,
    selectCardAction: (Int) -> Unit,
    onAddToGPayAction: () -> Unit,
    onDismissAddedToGPayAction: () -> Unit,
    onSwitchFreezeAction: (Boolean) -> Unit,
    openWebViewAction: (SectionItem) -> Unit,
    activateCardAction: () -> Unit,
    openHelpAction: () -> Unit,
    onDismissErrorAction: () -> Unit,
    openCardNameOptions: () -> Unit,
    viewCardDetailsAction: () -> Unit,
    dismissTimeOutAction: () -> Unit,
    pullToRefreshAction: () -> Unit,
    cardDetailsState: CardDetailsState,
    copyCardDetailsAction: () -> Unit,
    revealCardNumberAction: () -> Unit,
    viewCVVAction: () -> Unit,
    copyCVVAction: () -> Unit,
    onDismissCardDetailsErrorAction: () -> Unit,
    setDidTimeOut: () -> Unit,
    modifier: Modifier = Modifier
)
{
    // The Box holds both the NavHost and the dialog branch below it, so a dialog is composed
    // alongside whichever destination is current rather than replacing it.
    Box(modifier = modifier.fillMaxSize().background(BrandColors.background)) {
        // The back stack belongs to the navController passed in by the caller, and it starts at
        // the overview route.
        NavHost(
            navController = navController,
            startDestination = ScreenRoute.MyCardRoute.route,
            modifier = Modifier.fillMaxSize()
        ) {
            // The flag is read from this back stack entry's own saved state; a missing key gives
            // null, which is handled the same as false.
            composable(route = ScreenRoute.MyCardRoute.route) { entry ->
                val canNavigateToDetails: Boolean? =
                    entry.savedStateHandle.get<Boolean>("return_from_card_details")
                // takeIf { it } turns false into null, so the block runs only for true. Writing
                // false right afterwards stops setDidTimeOut from firing again on the next
                // recomposition. For example, true leads to one call and the flag becomes false,
                // and the next read of false skips the block.
                canNavigateToDetails?.takeIf { it }?.let {
                    setDidTimeOut()
                    entry.savedStateHandle["return_from_card_details"] = false
                }
                // The overview screen gets only its own actions; dismissing the timeout and error
                // dialogs is handled at this level instead.
                MyCardScreenNormal(
                    state = myCardState,
                    selectCardAction = selectCardAction,
                    onAddToGPayAction = onAddToGPayAction,
                    onSwitchFreezeAction = onSwitchFreezeAction,
                    openWebViewAction = openWebViewAction,
                    activateCardAction = activateCardAction,
                    openCardNameOptions = openCardNameOptions,
                    openHelpAction = openHelpAction,
                    viewCardDetailsAction = viewCardDetailsAction,
                    pullToRefreshAction = pullToRefreshAction,
                    onDismissAddedToGPayAction = onDismissAddedToGPayAction
                )
            }
            // The details destination has its own state and its own error-dismiss callback, kept
            // separate from onDismissErrorAction used for the overview-level dialogs.
            composable(route = ScreenRoute.CardDetailsRoute.route) {
                CardDetailsScreen(
                    state = cardDetailsState,
                    copyCardDetailsAction = copyCardDetailsAction,
                    revealCardNumberAction = revealCardNumberAction,
                    viewCVVAction = viewCVVAction,
                    copyCVVAction = copyCVVAction,
                    onDismissErrorAction = onDismissCardDetailsErrorAction
                )
            }
        }
        // Timeout wins over any apiError. For example, with didTimeOut true and apiError a
        // Connection, only the timeout dialog shows, and it is dismissed through
        // dismissTimeOutAction.
        if (myCardState.didTimeOut) {
            ErrorDialog(
                title = stringResource(StringResources.sessionTimeOutTitle),
                message = stringResource(StringResources.sessionTimeOutPrompt),
                onDismiss = dismissTimeOutAction,
            )
        } else if (myCardState.apiError is Connection) {
            // Connection errors get their own title and prompt and are matched by type with `is`,
            // so subclasses of Connection land here too.
            ErrorDialog(
                title = stringResource(StringResources.connectionError),
                message = stringResource(id = StringResources.connectionErrorPrompt),
                onDismiss = onDismissErrorAction
            )
        } else {
            // Any other non-null apiError shows a title-only dialog with an empty message, while a
            // null apiError shows no dialog at all.
            myCardState.apiError?.let {
                ErrorDialog(
                    title = stringResource(StringResources.failedToFindPrompt),
                    message = "",
                    onDismiss = onDismissErrorAction,
                )
            }
        }
    }
}

/**
 * No apiError is given and CardDetailsState uses its defaults, so this preview shows the plain
 * overview with every callback as a no-op.
 */
@Preview
@Composable
fun MyCardNavHostPreview() {
    // The two sample cards differ only in cardNumber and textColor, so the preview shows both a
    // dark and a light mask.
    val cards: Array<DisplayCardData> = arrayOf(
        DisplayCardData(
            cardNumber = "1234",
            isPrimary = true,
            isActive = true,
            canShowCardDetails = false,
            isFrozen = true,
            expiryDate = "01/01",
            brandName = "aqua",
            cardImageId = DefaultColors.cardImage,
            textColor = Color.Black.toArgb()
        ),
        DisplayCardData(
            cardNumber = "5789",
            isPrimary = true,
            isActive = true,
            canShowCardDetails = false,
            isFrozen = true,
            expiryDate = "01/01",
            brandName = "aqua",
            cardImageId = DefaultColors.cardImage,
            textColor = Color.White.toArgb()
        )
    )
    // A fresh controller is remembered for the preview, so it renders the start destination, the
    // overview.
    val navController = rememberNavController()
    MyCardNavHost(
        navController = navController,
        myCardState = MyCardScreenState(
            cardsList = listOf(*cards),
            menuItems = listOf(
                SectionItem(section = SectionItem.Companion.Section.CARD_ACTIVATION, url = ""),
                SectionItem(section = SectionItem.Companion.Section.LOST_OR_STOLEN, url = ""),
                SectionItem(section = SectionItem.Companion.Section.VIEW_MY_PIN, url = ""),
                SectionItem(section = SectionItem.Companion.Section.MY_REWARDS, url = ""),
                SectionItem(section = SectionItem.Companion.Section.ADDITIONAL_CARD_HOLDERS, url = ""),
                SectionItem(section = SectionItem.Companion.Section.CREDIT_LIMIT_INCREASE, url = "")
            ),
            canShowCardDetailsButton = true
        ),

        selectCardAction = {},
        onAddToGPayAction = {},
        onDismissAddedToGPayAction = {},
        onSwitchFreezeAction = {},
        openWebViewAction = {},
        activateCardAction = {},
        onDismissErrorAction = {},
        setDidTimeOut = {},
        dismissTimeOutAction = {},
        openHelpAction = {},
        openCardNameOptions = {},
        viewCardDetailsAction = {},
        cardDetailsState = CardDetailsState(),
        onDismissCardDetailsErrorAction = {},
        revealCardNumberAction = {},
        viewCVVAction = {},
        copyCVVAction = {},
        copyCardDetailsAction = {},
        pullToRefreshAction = {},
    )
}

/**
 * Uses the same sample data as the preview above, but with apiError set to Connection() to show
 * the connection error dialog branch.
 */
@Preview
@Composable
fun MyCardNavHostApiErrorPreview() {
    // These are the same two sample cards as the first preview, differing only in number and text
    // colour.
    val cards: Array<DisplayCardData> = arrayOf(
        DisplayCardData(
            cardNumber = "1234",
            isPrimary = true,
            isActive = true,
            canShowCardDetails = false,
            isFrozen = true,
            expiryDate = "01/01",
            brandName = "aqua",
            cardImageId = DefaultColors.cardImage,
            textColor = Color.Black.toArgb()
        ),
        DisplayCardData(
            cardNumber = "5789",
            isPrimary = true,
            isActive = true,
            canShowCardDetails = false,
            isFrozen = true,
            expiryDate = "01/01",
            brandName = "aqua",
            cardImageId = DefaultColors.cardImage,
            textColor = Color.White.toArgb()
        )
    )
    val navController = rememberNavController()
    // Only apiError differs from the first preview, so the Connection dialog appears here only
    // when the state's default didTimeOut is not true.
    MyCardNavHost(
        navController = navController,
        myCardState = MyCardScreenState(
            cardsList = listOf(*cards),
            menuItems = listOf(
                SectionItem(section = SectionItem.Companion.Section.CARD_ACTIVATION, url = ""),
                SectionItem(section = SectionItem.Companion.Section.LOST_OR_STOLEN, url = ""),
                SectionItem(section = SectionItem.Companion.Section.VIEW_MY_PIN, url = ""),
                SectionItem(section = SectionItem.Companion.Section.MY_REWARDS, url = ""),
                SectionItem(section = SectionItem.Companion.Section.ADDITIONAL_CARD_HOLDERS, url = ""),
                SectionItem(section = SectionItem.Companion.Section.CREDIT_LIMIT_INCREASE, url = "")
            ),
            canShowCardDetailsButton = true,
            apiError = Connection()
        ),

        selectCardAction = {},
        onAddToGPayAction = {},
        onDismissAddedToGPayAction =  {},
        onSwitchFreezeAction = {},
        openWebViewAction = {},
        activateCardAction = {},
        onDismissErrorAction = {},
        setDidTimeOut = {},
        dismissTimeOutAction = {},
        openHelpAction = {},
        openCardNameOptions = {},
        viewCardDetailsAction = {},
        cardDetailsState = CardDetailsState(),
        onDismissCardDetailsErrorAction = {},
        revealCardNumberAction = {},
        viewCVVAction = {},
        copyCVVAction = {},
        copyCardDetailsAction = {},
        pullToRefreshAction = {},
    )
}
