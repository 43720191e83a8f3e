/*
 * Draws the payment options of a PayState in a column, in a fixed order: a promo item, then pay
 * online, then pay by card. Each flag on the state decides whether its row is shown. A divider is
 * drawn only when the rows on both sides of it are shown. Each row's click object is remembered
 * per onAction, and its click reports a fixed Action.
 */
package uk.co.alviro.creditcard.ui.main.pay2021

import app.resources2.MiscIds
import app.resources2.ResourceIds
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import functions.ComposableContent

internal class PayStateSection(
    val state: PayState,
    val onAction: (Action) -> Unit,
    val dirty: Int
) : ComposableContent {
    @Composable
    override fun ColumnScope.invoke() {

        // promo item
        if (state.isPaymentOnlinePromoBannerVisible) {
            // The promo item needs the banner flag; if setupDDVisible and manageDDVisible are both
            // true, only the setup row is drawn.
            if (state.setupDDVisible) {
                PayScreenItem(
                    icon = MiscIds.setupDirectDebit,
                    text = stringResource(id = ResourceIds.setupDirectDebit),
                    infoIconVisible = false,
                    onClick = remember(onAction) {
                        StateSetupDDClick(onAction)
                    }
                )
            } else if (state.manageDDVisible) {
                ManageDDItem(
                    onClick = remember(onAction) {
                        StateManageDDClick(onAction)
                    }
                )
            }
        }

        // promo divider
        if ((state.setupDDVisible || state.manageDDVisible) &&
            state.isPaymentOnlinePromoBannerVisible &&
            state.payOnlineVisible
        ) {
            PayScreenDivider()
        }

        // normal payment options
        if (state.payOnlineVisible) {
            PayScreenItem(
                icon = MiscIds.payOnline,
                text = stringResource(id = ResourceIds.payOnline),
                infoIconVisible = true,
                onInfoClick = remember(onAction) {
                    InfoClick(onAction)
                },
                onClick = remember(onAction) {
                    PayOnlineClick(onAction)
                }
            )
        }

        // card payment divider
        if (state.payOnlineVisible &&
            state.payByCardVisible
        ) {
            PayScreenDivider()
        }

        // card payment
        if (state.payByCardVisible) {
            PayScreenItem(
                icon = MiscIds.payByCard,
                text = stringResource(id = ResourceIds.payByCard),
                infoIconVisible = false,
                onClick = remember(onAction) {
                    PayByCardClick(onAction)
                }
            )
        }
    }
}
