/*
 * Lays out the payment cards screen from one PaymentsScreenState snapshot and sends every user
 * action out through constructor callbacks, so the class keeps no state of its own. invoke builds
 * a column holding a toolbar, a scrollable card area and up to three dialogs, each composed only
 * while its own state flag is true. When the progress flag is set, a full-size tinted box is
 * emitted after the column to block input. A change on screen comes from new state passed in,
 * never from this class.
 */
package uk.co.alviro.creditcard.payments.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import uk.co.alviro.android.dataclasses.SavedCard
import uk.co.alviro.creditcard.payments.ColorIds
import uk.co.alviro.creditcard.payments.StringIds
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState
import uk.co.alviro.creditcard.payments.ui.composables.ToolbarWithSavedCards
import uk.co.alviro.library_compose_widgets.composables.other.ScrollableContent
import theme.colors.ColorTokens

/**
 * Takes the state and callbacks up front, so drawing the screen needs only the padding passed to
 * invoke.
 */
internal class PaymentCardsScreenContent(
    private val state: PaymentsScreenState,
    private val onBackAction: () -> Unit,
    private val onSaveChangesAction: () -> Unit,
    private val onDeleteDialogDismissed: () -> Unit,
    private val onDeleteDialogConfirmed: () -> Unit,
    private val onNewCardNotSavedDialogDismissed: () -> Unit,
    private val onGoBackOptionsDialogDismissed: () -> Unit,
    private val onDismissCardLimitBanner: () -> Unit,
    private val onPayWithANewCard: () -> Unit,
    private val onNewCardNotSaved: () -> Unit,
    private val onCardSelected: (SavedCard) -> Unit,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Background comes before padding in the modifier chain, so the light gray fill also
        // covers the padded edges.
        Column(
            modifier = Modifier
                .background(color = ColorTokens.lightGray)
                .padding(paddingValues = padding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ToolbarWithSavedCards(
                title = stringResource(StringIds.toolbarTitle),
                onBackAction = onBackAction,
                isUserSignedIn = state.isEditingSavedCards,
                onSaveChangesAction = onSaveChangesAction
            )
            ScrollableContent {
                // The card area gets the same state snapshot and shares the save callback with the
                // toolbar, so saving behaves the same from either place.
                PaymentCardsScrollableContent(
                    state = state,
                    onDismissCardLimitBanner = onDismissCardLimitBanner,
                    onSaveChangesAction = onSaveChangesAction,
                    onPayWithANewCard = onPayWithANewCard,
                    onNewCardNotSaved = onNewCardNotSaved,
                    onCardSelected = onCardSelected
                )
            }

            // Each dialog flag is checked on its own, so if the state sets several flags at once,
            // several dialogs are composed together.
            if (state.isShowingDeleteDialog) {
                DeleteDialog(
                    onDismiss = onDeleteDialogDismissed,
                    onConfirm = onDeleteDialogConfirmed
                )
            }
            if (state.isShowingNewCardNotSavedDialog) {
                NewCardNotSavedYetDialog(
                    onDismiss = onNewCardNotSavedDialogDismissed
                )
            }
            if (state.isShowingGoBackOptionsDialog) {
                GoBackOptionsDialog(
                    onDismiss = onGoBackOptionsDialogDismissed,
                    onConfirm = onGoBackOptionsDialogDismissed
                )
            }
        }
        // The overlay sits outside the column, so the scaffold padding does not apply to it and
        // fillMaxSize stretches it over all the space the parent gives.
        if (state.isShowingProgressOverlay) {
            // The clickable overlay swallows touches while progress is shown
            val modifier = Modifier
                .fillMaxSize()
                .background(color = ColorTokens.shadowTint)
                .clickable(onClick = {})
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center
            ) {
                // The spinner colour comes from a colour resource, while the overlay tint comes
                // from a theme token.
                CircularProgressIndicator(
                    color = colorResource(id = ColorIds.progressIndicatorColor)
                )
            }
        }
    }
}
