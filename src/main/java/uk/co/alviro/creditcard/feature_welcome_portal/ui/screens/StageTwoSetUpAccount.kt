/*
 * Builds the second welcome-portal stage as one full-screen column: a header image and title, a
 * scrollable list of set-up cards, a footer, a finish button and a cancel link. Three LiveData
 * streams from the view model drive the wallet card, and other view-model checks decide which
 * cards join the list. User actions go back to the view model, and the caller's callback handles
 * adding the card to Google Pay. A non-zero progress value on the view model shows an error
 * notification whose dismissal resets that value.
 */
package uk.co.alviro.creditcard.feature_welcome_portal.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalColorIds
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalDrawableIds
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalStringIds
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalViewModel
import uk.co.alviro.creditcard.feature_welcome_portal.ui.composables.SetUpCardActivationCard
import uk.co.alviro.creditcard.feature_welcome_portal.ui.composables.SetUpDirectDebitCard
import uk.co.alviro.creditcard.feature_welcome_portal.ui.composables.SetUpEStatementsCard
import uk.co.alviro.creditcard.feature_welcome_portal.ui.composables.ShowErrorNotification
import uk.co.alviro.creditcard.feature_welcome_portal.ui.composables.SetUpWalletLoadCard
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton

@Composable
fun StageTwoSetUpAccount(
    viewModel: WelcomePortalViewModel,
    onAddToGPayAction: () -> Unit
) {
    // Each stream is read as Compose state and starts as false until its LiveData emits. A later
    // emission recomposes this screen, so the wallet card can appear or change state without any
    // other trigger.
    val isLoadingOPC by viewModel.addToWalletLoadingLive.observeAsState(false)
    val canShowWalletLoadCard by viewModel.googlePayAvailableLive.observeAsState(false)
    val cardLoadedInWallet by viewModel.googlePayEligibleLive.observeAsState(false)

    Column(
        modifier = Modifier
            .background(colorResource(WelcomePortalColorIds.screenBackground))
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Image(
                modifier = Modifier
                    .padding(top = 25.dp)
                    .align(alignment = Alignment.CenterHorizontally),
                painter = painterResource(WelcomePortalDrawableIds.headerImage),
                contentDescription = stringResource(WelcomePortalStringIds.headerImageDescription),
            )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp),
            text = stringResource(WelcomePortalStringIds.title),
            color = colorResource(WelcomePortalColorIds.primaryText),
            fontSize = 24.sp,
            fontFamily = FontFamily.SansSerif,
            textAlign = TextAlign.Center
        )

        // weight(1f) gives this row whatever height is left after the image, title, footer, button
        // and cancel box are measured. The list scrolls inside that space while the controls below
        // stay pinned at the bottom of the screen.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(top = 32.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            LazyColumn(modifier = Modifier
                .align(Alignment.CenterVertically)) {

                // These view-model checks are plain calls made during composition, not observed
                // state. They are only evaluated again when something else causes this screen to
                // recompose.
                if (viewModel.canShowGooglePay()) {
                    item {
                        SetUpEStatementsCard(viewModel)
                    }
                }

                // The direct debit card has no condition, so the list always contains at least
                // this one item.
                item {
                    SetUpDirectDebitCard(viewModel)
                }

                if (viewModel.isCardActivationAvailable()) {
                    item {
                        SetUpCardActivationCard(viewModel)
                    }
                }

                // The wallet card appears only after googlePayAvailableLive emits true. Its
                // in-wallet and adding flags are taken straight from the other two observed
                // streams.
                if (canShowWalletLoadCard) {
                    item {
                        SetUpWalletLoadCard(
                            isCardInWallet = cardLoadedInWallet,
                            onAddToGPayAction = onAddToGPayAction,
                            isAddingToWallet = isLoadingOPC
                        )
                    }
                }
            }
        }

        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(WelcomePortalStringIds.footer),
            color = colorResource(WelcomePortalColorIds.primaryText),
            fontSize = 14.sp,
            fontFamily = FontFamily.SansSerif,
            textAlign = TextAlign.Center
        )

        // Finishing calls finishWelcomePortal with false. The view model decides what that flag
        // changes.
        PrimaryButton(
            text = stringResource(WelcomePortalStringIds.finishButton),
            onClick = {
                viewModel.finishWelcomePortal(false)
            }
        )

        // Box stacks its children at the top-start corner, so a notification drawn after the
        // cancel link sits over it rather than below it.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .clickable { viewModel.onCancelClick() },
                text = stringResource(WelcomePortalStringIds.cancelText),
                color = colorResource(WelcomePortalColorIds.linkText),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif,
                textAlign = TextAlign.Center
            )

            // takeIf turns a progress value of 0 into null, so no notification is composed. Any
            // other value, such as 40, is passed to ShowErrorNotification. Dismissing it calls
            // resetProgress, which lets the value return to the hidden case.
            val progressPercent = viewModel.progressPercent.takeIf { it != 0 }
            progressPercent?.let {
                ShowErrorNotification(it) {
                    viewModel.resetProgress()
                }
            }
        }
    }

    // Back presses are ignored on this screen
    BackHandler { }
}
