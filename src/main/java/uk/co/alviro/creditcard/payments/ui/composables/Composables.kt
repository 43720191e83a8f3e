/*
 * Stateless Compose pieces for the card payment screens: action bars, label and value tables, form
 * headers, amount choices, saved card rows, the card edit sheet and the card limit banner. None of
 * them keeps state. Every value and flag arrives as a parameter, and every tap leaves through a
 * callback, so the calling screen owns selection, editing and validation and recomposes these with
 * new arguments. Several emit more than one child, such as a row and its divider or a note and a
 * spacer, so they rely on the caller's column to stack them. Colours come from PrimaryColor,
 * CriticalColor and ColorTokens, so a theme change reaches every piece at once.
 */
package uk.co.alviro.creditcard.payments.ui.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.CriticalColor
import theme.PrimaryColor
import theme.colors.ColorTokens
import uk.co.alviro.android.dataclasses.SavedCard
import uk.co.alviro.creditcard.payments.R
import uk.co.alviro.creditcard.payments.expiryAsMonthYear

/**
 * The bar under a payment screen's content, holding its one action button. Taps are ignored while
 * [enabled] is false.
 */
@Composable
fun BottomBar(text: String, enabled: Boolean = true, action: () -> Unit) {
    // The white surface spans the full width with 4dp elevation, and the button inside is padded
    // 16dp from its edges, so the tap area is inset from the bar.
    Surface(modifier = Modifier.fillMaxWidth(), color = Color.White, elevation = 4.dp) {
        // enabled goes straight to the Button, which greys it out and drops taps. action is passed
        // unwrapped, so it runs on every tap while enabled.
        Button(
            onClick = action,
            enabled = enabled,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = PrimaryColor, contentColor = Color.White)
        ) {
            BottomBarText(text)
        }
    }
}

/**
 * A full-width button at the foot of the amount selector.
 */
@Composable
fun ActionButton(text: String, enabled: Boolean, onClick: () -> Unit) {
    // Same colours, padding and label as BottomBar but without the elevated surface, so it sits in
    // the selector's own layout instead of as a separate bar.
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = PrimaryColor, contentColor = Color.White)
    ) {
        BottomBarText(text)
    }
}

/**
 * A white table of [PaymentsRow]s.
 */
@Composable
fun PaymentsTable(rows: @Composable ColumnScope.() -> Unit) {
    // rows runs in this Column's scope, so PaymentsRow calls inside stack vertically, each with
    // its divider, on one shared white background.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        content = rows
    )
}

/**
 * One table row: the label on the left and [content] after it. A static label keeps a fixed width
 * so the values of several rows line up.
 */
@Composable
fun PaymentsRow(
    title: String,
    isLabelStatic: Boolean = false,
    withDivider: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With isLabelStatic the label is exactly 120dp whatever its length, so values start at
        // the same x in every row. Otherwise the label takes its natural width plus 16dp, and the
        // value starts wherever that ends.
        Text(
            text = title,
            modifier = if (isLabelStatic) Modifier.width(120.dp) else Modifier.padding(end = 16.dp),
            fontSize = 16.sp,
            color = ColorTokens.silverGray
        )
        // content runs in the RowScope after the label, so it can use weight to take the rest of
        // the row.
        content()
    }
    // The divider is emitted after the Row, not inside it, so it lands in the caller's column
    // under the row. Its 16dp start inset matches the row's horizontal padding. withDivider =
    // false leaves a row, for example the last one, with no line under it.
    if (withDivider) {
        Divider(modifier = Modifier.padding(start = 16.dp), color = ColorTokens.lightGray, thickness = 1.dp)
    }
}

/**
 * The heading above a form, with the current error message under it when there is one.
 */
@Composable
fun PaymentsHeader(title: String, body: String?) {
    Column(modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp)) {
        Text(text = title, fontSize = 14.sp, fontWeight = FontWeight.Medium, color = ColorTokens.dark)
        // With a null body only the title is drawn, and the 8dp bottom padding of the column
        // follows it directly.
        if (body != null) {
            Text(
                text = body,
                modifier = Modifier.padding(top = 4.dp),
                fontSize = 14.sp,
                color = CriticalColor
            )
        }
    }
}

/**
 * A section heading of the confirm and saved cards screens.
 */
@Composable
fun PaymentDetailsHeader(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        color = ColorTokens.silverGray
    )
}

/**
 * The amount about to be paid and which option it came from, with a link to choose another.
 */
@Composable
fun PaymentDetailsSelectedAmount(
    amount: String,
    selectedAmount: String,
    onSelectDifferentAmount: () -> Unit
) {
    // The amount is drawn large and bold above the smaller description of the chosen option. Only
    // the text button calls onSelectDifferentAmount; the rest of the block takes no taps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(16.dp)
    ) {
        Text(text = amount, fontSize = 24.sp, fontWeight = FontWeight.Bold, color = ColorTokens.dark)
        Text(text = selectedAmount, modifier = Modifier.padding(top = 4.dp), fontSize = 14.sp, color = ColorTokens.silverGray)
        TextButton(onClick = onSelectDifferentAmount, modifier = Modifier.padding(top = 4.dp)) {
            Text(text = stringResource(R.string.pay_select_different_amount), color = PrimaryColor)
        }
    }
}

/**
 * The card that will be charged. [checkBoxText] is whether cards can be saved at all (not whether
 * this one will be), so the row says nothing about saving.
 */
@Composable
fun PaymentDetailsCardItem(
    @DrawableRes brandIcon: Int,
    cardLabelText: String,
    cardExpiry: String,
    onEditClicked: () -> Unit,
    checkBoxText: Boolean
) {
    // clickable comes before padding, so the 16dp margin is part of the tap area. The whole row
    // calls onEditClicked, and the change text has no click of its own.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .clickable(onClick = onEditClicked)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(brandIcon), contentDescription = null, modifier = Modifier.size(40.dp, 26.dp))
        // weight(1f) gives the label and expiry all the width left after the 40x26dp logo and the
        // change text, which pushes the change text to the right edge.
        Column(modifier = Modifier
            .weight(1f)
            .padding(start = 16.dp)) {
            Text(text = cardLabelText, fontSize = 16.sp, color = ColorTokens.dark)
            Text(text = cardExpiry, fontSize = 14.sp, color = ColorTokens.silverGray)
        }
        Text(text = stringResource(R.string.pay_change), color = PrimaryColor, fontSize = 14.sp)
    }
}

/**
 * A tick while the field's value is valid and a cross while it is invalid; nothing until the
 * field has been checked.
 */
@Composable
fun ValidationOutput(isVisible: Boolean, isInvalid: Boolean, modifier: Modifier = Modifier) {
    // The mark shows when either flag is set, so isInvalid alone shows the cross even while
    // isVisible is false. With isVisible true and isInvalid false it shows the tick; with both
    // false nothing is emitted and no space is taken.
    if (isVisible || isInvalid) {
        Text(
            text = if (isInvalid) "\u2715" else "\u2713",
            modifier = modifier,
            color = if (isInvalid) CriticalColor else Color(0xFF2E7D32),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * One choice of the amount selector: the amount, what it is, and an info icon where the option
 * has a learn-more page.
 */
@Composable
fun SelectAmountCard(
    amount: String,
    title: String,
    body: String,
    showBoostedPaymentInfoIcon: Boolean,
    selected: Boolean,
    onLearnMore: () -> Unit,
    onClick: () -> Unit,
    enabled: Boolean
) {
    // A disabled card is drawn at half opacity and its clickable ignores taps. Only the selected
    // card gets a 2dp primary border; the others have none.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 8.dp)
            .alpha(if (enabled) 1f else 0.5f)
            .clickable(enabled = enabled, onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        border = if (selected) BorderStroke(2.dp, PrimaryColor) else null,
        elevation = 2.dp
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The radio calls the same onClick as the card, so tapping either selects the option.
            // enabled is passed too, so a disabled card's radio also ignores taps.
            RadioButton(selected = selected, onClick = onClick, enabled = enabled)
            Column(modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)) {
                Text(text = amount, fontSize = 20.sp, fontWeight = FontWeight.Bold, color = ColorTokens.dark)
                Text(text = title, fontSize = 16.sp, fontWeight = FontWeight.Medium, color = ColorTokens.dark)
                Text(text = body, fontSize = 14.sp, color = ColorTokens.silverGray)
            }
            // The icon calls onLearnMore rather than onClick, so tapping it does not select the
            // option. It takes no enabled flag, so it stays tappable on a disabled card.
            if (showBoostedPaymentInfoIcon) {
                IconButton(onClick = onLearnMore, content = ComposableSingletonsContractualMinimumLearnMoreDialogKt.`lambda-1`)
            }
        }
    }
}

/**
 * The saved cards toolbar. Signed-in users can switch editing on and off; the button reads "save"
 * while editing.
 */
@Composable
fun ToolbarWithSavedCards(
    title: String,
    onBackAction: () -> Unit,
    isUserSignedIn: Boolean,
    onSaveChangesAction: () -> Unit
) {
    // Back button, title and action sit in one row. The title's weight(1f) pushes the action
    // button to the right edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 4.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBackAction, content = ComposableSingletonsComposablesKt.`lambda-1`)
        Text(text = title, modifier = Modifier.weight(1f), fontSize = 20.sp, color = ColorTokens.dark)
        // The label depends only on isUserSignedIn: save_changes when true, pay_edit when false.
        // Both labels call onSaveChangesAction, so the caller decides what a tap does in each
        // case.
        TextButton(onClick = onSaveChangesAction) {
            Text(
                text = stringResource(if (isUserSignedIn) R.string.save_changes else R.string.pay_edit),
                color = PrimaryColor
            )
        }
    }
}

/**
 * A saved card in the card list; [onConfigureCard] gets the card that was tapped.
 */
@Composable
fun PaymentCardItem(
    paymentCardUiData: SavedCard,
    selected: Boolean,
    onConfigureCard: (SavedCard) -> Unit
) {
    // Computed once per composition and used for both the expiry text and its colour, so the two
    // always agree.
    val expired = paymentCardUiData.hasCardExpired()
    // Tapping anywhere on the card passes this same SavedCard to onConfigureCard. selected changes
    // the border from 1dp light gray to 2dp primary.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onConfigureCard(paymentCardUiData) },
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) PrimaryColor else ColorTokens.lightGray),
        elevation = 0.dp
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The scheme string chooses the logo through schemeLogo, so an unrecognised scheme
            // still gets a generic image rather than none.
            Image(
                painter = painterResource(schemeLogo(paymentCardUiData.scheme)),
                contentDescription = null,
                modifier = Modifier.size(40.dp, 26.dp)
            )
            Column(modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp)) {
                // pay_card_ending is formatted with the scheme first and the last four digits
                // second, so the string resource must take its arguments in that order.
                Text(
                    text = stringResource(R.string.pay_card_ending, paymentCardUiData.scheme, paymentCardUiData.lastFourDigits),
                    fontSize = 16.sp,
                    color = ColorTokens.dark
                )
                // expired picks both the string, expired or expires, and the colour. The date goes
                // through expiryAsMonthYear either way.
                Text(
                    text = stringResource(if (expired) R.string.pay_card_expired else R.string.pay_card_expires, expiryAsMonthYear(paymentCardUiData.expiryDate)),
                    fontSize = 14.sp,
                    color = if (expired) CriticalColor else ColorTokens.silverGray
                )
            }
            // The default marker depends only on the card's own default flag, not on selected.
            if (paymentCardUiData.default) {
                Text(text = stringResource(R.string.pay_default_card), fontSize = 12.sp, color = PrimaryColor)
            }
        }
    }
}

/**
 * A card row of the saved cards list in its older layout: the logo, the card and its expiry, and
 * markers for the default card, an expired card and a new card not saved yet. While the list is in
 * edit mode the card being edited is outlined.
 */
@Composable
fun PaymentCardItem(
    @DrawableRes cardDrawableId: Int,
    cardNumber: String,
    expiryDate: String,
    onSelectCard: () -> Unit,
    isDefaultCard: Boolean,
    isCurrentlyEditedCard: Boolean,
    isExpiredCard: Boolean,
    isShowingSavedCards: Boolean,
    isThisTheNewCardNotSavedYetCard: Boolean
) {
    // The row is tinted light gray only when the list is in edit mode and this is the edited card;
    // either flag alone leaves it white. clickable precedes padding, so the margin is tappable.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (isShowingSavedCards && isCurrentlyEditedCard) ColorTokens.lightGray else Color.White)
            .clickable(onClick = onSelectCard)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(cardDrawableId), contentDescription = null, modifier = Modifier.size(40.dp, 26.dp))
        Column(modifier = Modifier
            .weight(1f)
            .padding(start = 16.dp)) {
            // An expired card dims its number and turns its expiry critical; otherwise the number
            // is dark and the expiry gray.
            Text(text = cardNumber, fontSize = 16.sp, color = if (isExpiredCard) ColorTokens.silverGray else ColorTokens.dark)
            Text(text = expiryDate, fontSize = 14.sp, color = if (isExpiredCard) CriticalColor else ColorTokens.silverGray)
        }
        when {
            // when takes the first match, so a card flagged both new and default shows only the
            // new card label. With neither flag, no marker appears.
            isThisTheNewCardNotSavedYetCard ->
                Text(text = stringResource(R.string.pay_new_card_label), fontSize = 12.sp, color = PrimaryColor)
            isDefaultCard ->
                Text(text = stringResource(R.string.pay_default_card), fontSize = 12.sp, color = PrimaryColor)
        }
        // In edit mode every row gets an edit label, not just the edited one. It has no click of
        // its own, so taps on it reach onSelectCard.
        if (isShowingSavedCards) {
            Text(text = stringResource(R.string.pay_edit), modifier = Modifier.padding(start = 8.dp), color = PrimaryColor)
        }
    }
}

/**
 * "Pay with a new card", below the saved cards.
 */
@Composable
fun PaymentNewCardButton(enabled: Boolean = true, onPayWithANewCard: () -> Unit) {
    // Only horizontal padding is added, so any vertical spacing around the button comes from the
    // caller.
    OutlinedButton(
        onClick = onPayWithANewCard,
        enabled = enabled,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Text(text = stringResource(R.string.pay_with_new_card), color = PrimaryColor)
    }
}

/**
 * The sheet of actions for the card being edited: make it the default and, where allowed, delete
 * it.
 */
@Composable
fun PaymentCardBottomSheet(
    onDeleteCard: () -> Unit,
    onSetCardAsDefault: () -> Unit,
    showDeleteButton: Boolean
) {
    // The set-default action is always offered; each button spans the full width, so its whole
    // line is tappable.
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 8.dp)) {
        TextButton(onClick = onSetCardAsDefault, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.pay_set_default_card), color = ColorTokens.dark)
        }
        // Without showDeleteButton the sheet holds only the set-default action.
        if (showDeleteButton) {
            TextButton(onClick = onDeleteCard, modifier = Modifier.fillMaxWidth()) {
                Text(text = stringResource(R.string.button_delete_card), color = CriticalColor)
            }
        }
    }
}

/**
 * Says that the saved card limit is reached. It shows only while [visible]; closing it calls
 * [onDismiss] and "manage cards" calls [onSaveChangesAction].
 */
@Composable
fun CardLimitBanner(
    visible: Boolean = true,
    onDismiss: () -> Unit,
    onSaveChangesAction: () -> Unit = {}
) {
    // Returning before the Surface emits nothing, so a hidden banner takes no space in the layout.
    if (!visible) return
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        color = ColorTokens.brightBlue,
        shape = RoundedCornerShape(8.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = stringResource(R.string.pay_card_limit_title), fontWeight = FontWeight.Bold, color = ColorTokens.dark)
            Text(text = stringResource(R.string.pay_card_limit_body), modifier = Modifier.padding(top = 4.dp), color = ColorTokens.dark)
            // Both buttons sit at the right edge. onSaveChangesAction defaults to an empty lambda,
            // so when it is not passed, manage cards does nothing, while OK always calls
            // onDismiss.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onSaveChangesAction) {
                    Text(text = stringResource(R.string.pay_manage_cards), color = PrimaryColor)
                }
                TextButton(onClick = onDismiss) {
                    Text(text = stringResource(R.string.ok), color = PrimaryColor)
                }
            }
        }
    }
}

/**
 * The note under a new card that has not been saved; tapping it explains why.
 */
@Composable
fun NewPaymentCardNotSavedMessage(onNewCardNotSaved: () -> Unit) {
    // clickable precedes padding, so the padded area around the note also calls onNewCardNotSaved.
    Text(
        text = stringResource(R.string.new_card_not_saved_yet),
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onNewCardNotSaved)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        fontSize = 14.sp,
        color = PrimaryColor
    )
    // The spacer is a second child after the text, so it adds 8dp below the note only when the
    // caller lays children out vertically.
    Spacer(modifier = Modifier.height(8.dp))
}

/**
 * Matching is exact and case-sensitive: "Visa" gives the Visa logo, while "VISA", "visa" or any
 * other scheme name gives the generic logo.
 */
@DrawableRes
private fun schemeLogo(scheme: String): Int = when (scheme) {
    "Mastercard" -> R.drawable.pay_mastercard_logo
    "Visa" -> R.drawable.pay_visa_logo
    else -> R.drawable.pay_generic_card_logo
}
