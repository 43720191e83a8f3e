/*
 * Shared Jetpack Compose pieces for the credit coach screens: an animated or static header, a
 * credit score summary, tappable cards and rows, error and title texts, calculator rows, bullet
 * text, a toolbar with a save button, and AnnotatedString helpers that add styled text. The
 * composables hold no state. They read string, color and drawable resources during composition and
 * report taps only through the lambdas they are given, so the callers own all state and
 * navigation. The AnnotatedString extensions are @Composable because they resolve resources, so
 * they can run only inside composition. Each one returns a new string that keeps the receiver's
 * spans and adds text after them.
 */
package uk.co.alviro.creditcard.credit_coach.ui.composables

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import colors.background
import colors.colorPrimary225
import colors.colorPrimary975
import colors.surface100
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import design.R as DesignR
import typography.bodyRegular
import uk.co.alviro.creditcard.credit_coach.R
import uk.co.alviro.library_compose_widgets.composables.other.Divider
import uk.co.alviro.library_compose_widgets.composables.other.ScorePointsWidget
import uk.co.alviro.library_compose_widgets.composables.text.display.StyleableText
import kotlin.math.abs

/**
 * Fills its parent with either a started frame animation or a fixed icon, and draws a bold title
 * at the bottom centre over that image. When canStartAnimation is true, background must be a
 * non-null AnimationDrawable, because the cast below throws for null or for any other Drawable
 * type.
 */
@Composable
fun BoxWithIconAndTitle(canStartAnimation: Boolean, @StringRes interstitialTitle: Int, background: Drawable?) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The flag alone picks the branch; when it is false, background is never read and may be
        // null.
        if (canStartAnimation) {
            val animationDrawable = background as AnimationDrawable
            Image(
                painter = rememberDrawablePainter(drawable = background),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                    .align(Alignment.Center)
                    .fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // Called after the Image is declared, so the drawable painter already shows the frames
            // the animation will advance.
            animationDrawable.start()
        } else {
            Image(
                painter = painterResource(id = R.drawable.tw_iconitem_nobackground),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                    .align(Alignment.Center)
                    .fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }

        Text(
            modifier = Modifier.align(Alignment.BottomCenter),
            text = stringResource(interstitialTitle),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            color = colorResource(id = R.color.colorPrimary)
        )
    }
}

/**
 * Shows a subtitle, the current score with an optional points change, a TransUnion logo and a
 * divider, all on a white column.
 */
@Composable
fun CCUserScoreInfo(currentCreditScore: Int, ptsScore: Int, hasScoreIncreased: Boolean) {
    // The plain Modifier is the base for the test tags below, which UI tests use to find these
    // nodes.
    val testTagModifier = Modifier
    Column(Modifier.background(Color.White)) {

        StyleableText(
            text = stringResource(id = R.string.cc_subheading_structure_learn_credit_score),
            modifier = testTagModifier.testTag("CreditScoreSubtitle")
                .padding(start = 16.dp, top = 16.dp, bottom = 8.dp),
            style = bodyRegular.copy(color = Color.Black)
        )

        Row(
            Modifier
                .padding(start = 16.dp, bottom = 4.dp)
                .fillMaxWidth()
        ) {
            // The score is passed as a format argument into the string resource, so the resource
            // decides where the number appears.
            StyleableText(
                text = stringResource(
                    id = R.string.cc_subheading_structure_current_credit_score,
                    currentCreditScore
                ),
                style = bodyRegular.copy(color = colorResource(id = R.color.colorPrimary))
            )
            // A change of zero hides the points widget entirely, leaving only the score in the
            // row.
            if (ptsScore != 0) {
                // The widget gets the magnitude only; the direction comes from hasScoreIncreased.
                // For example, a ptsScore of -15 becomes 15, with hasScoreIncreased expected to be
                // false.
                val ptsNo = abs(ptsScore)
                ScorePointsWidget(
                    ptsScore = stringResource(
                        id = R.string.cc_subheading_structure_current_credit_score,
                        ptsNo.toString()
                    ),
                    hasScoreIncreased,
                    modifier = testTagModifier.testTag("CC_Learn_More_ScorePointsWidget_Tag")
                        .padding(start = 12.dp)
                )
            }
        }

        Image(
            painter = painterResource(id = R.drawable.transunion_logo),
            contentDescription = stringResource(
                id = R.string.accessibility_descriptions_transunion_logo_image
            ),
            modifier = Modifier.padding(start = 16.dp, bottom = 16.dp).testTag("CC_Score_Info_Transunion_Logo_Tag")
        )

        Divider()
    }
}

/**
 * A rounded card that runs onAction when tapped anywhere on it. The tinted icon sits at the start,
 * the title and subtitle sit in the middle, and a chevron sits at the end.
 */
@Composable
fun AlveRioCard(@DrawableRes iconRes: Int, title: String, subtitle: String, onAction: () -> Unit) {
    Card(
        modifier = Modifier.clickable { onAction() },
        shape = RoundedCornerShape(10.dp),
        content = {
            Box(modifier = Modifier.background(Color.White).fillMaxWidth().padding(horizontal = 16.dp)) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = stringResource(R.string.learn_icon),
                    modifier = Modifier.align(Alignment.CenterStart),
                    colorFilter = ColorFilter.tint(Color.Black),
                )
                // The column has a fixed width of 300dp and is centred, with 24dp of start padding
                // so the text clears the icon. On narrow screens, this width is what limits how
                // close the text gets to the chevron.
                Column(
                    modifier = Modifier
                        .width(300.dp)
                        .padding(vertical = 8.dp)
                        .padding(start = 24.dp)
                        .align(Alignment.Center)
                ) {
                    // TextAlign.Center affects only wrapped lines. The Alignment.Start modifier is
                    // what keeps the text block flush left in the column.
                    Text(
                        modifier = Modifier.align(Alignment.Start),
                        text = title,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        color = Color.Black,
                    )
                    Text(
                        modifier = Modifier.align(Alignment.Start),
                        text = subtitle,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        color = colorPrimary975,
                    )
                }
                Image(
                    painter = painterResource(id = R.drawable.chevron_icon),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.CenterEnd),
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.colorChevron)),
                )
            }
        },
    )
}

/**
 * The preview reuses the icon's content description string as the title, only to fill the slot.
 */
@Preview
@Composable
fun AlveRioCardPreview() {
    AlveRioCard(
        R.drawable.credit_key_factors_icon, stringResource(id = R.string.learn_icon), stringResource(id = R.string.subtitle_credit_docs_screen),
        {}
    )
}

/**
 * An error message with a text button under it. The button passes taps straight to onViewFAQs.
 */
@Composable
fun AlveRioDashboardError(onViewFAQs: () -> Unit) {
    Box(
        Modifier.padding(horizontal = 16.dp).fillMaxWidth()
    ) {
        // The column is centred inside the padded full-width box, so the message and the button
        // sit in the middle horizontally.
        Column(Modifier.align(Alignment.Center)) {
            Text(
                text = stringResource(id = R.string.cc_error_dashboard_message),
                modifier = Modifier.padding(top = 16.dp),
                fontSize = 20.sp,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center
            )
            TextButton(onClick = onViewFAQs) {
                Text(
                    text = stringResource(id = R.string.cc_view_faqs_button)
                )
            }
        }
    }
}

/**
 * A full-width white row holding the dashboard heading, inset 16dp from the start and the top.
 */
@Composable
fun AlveRioDashboardTitle() {
    Row(
        Modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
        Text(
            text = stringResource(id = R.string.credit_coach_dashboard_main_title),
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp)
        )
    }
}

/**
 * Centres the given text, in the given color, within a full-width box that has 20dp of space above
 * and below.
 */
@Composable
fun AlveRioErrorMessage(errorScreenText: String, errorTextColor: Color) {
    // Despite its name, this modifier adds only padding and full width; it has no test tag.
    val modifierWithTagAttributeAndMargins = Modifier
        .padding(vertical = 20.dp)
        .fillMaxWidth()

    Box(
        modifierWithTagAttributeAndMargins
    ) {
        Text(
            text = errorScreenText,
            modifier = Modifier.align(Alignment.Center),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            color = errorTextColor
        )
    }
}

/**
 * A white row with a tinted lock icon and bold text. The AnnotatedString is rendered as given, so
 * any spans from the extensions at the end of this file keep their styles.
 */
@Composable
fun InterstitialItemWithIcon(textSource: AnnotatedString) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .background(Color.White),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is set to 36dp and inset 36dp from the start. The text's end padding matches
        // that 36dp inset.
        Image(
            painter = painterResource(id = R.drawable.lock_icon_2),
            contentDescription = stringResource(
                id = R.string.interstitial_text_icon_content_description,
            ),
            modifier = Modifier
                .padding(start = 36.dp)
                .size(36.dp),
            colorFilter = ColorFilter.tint(colorResource(id = R.color.colorPrimary))
        )

        Text(
            text = textSource,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            color = colorResource(id = R.color.colorOnSurface),
            modifier = Modifier
                .padding(start = 16.dp, end = 36.dp)
                .align(Alignment.CenterVertically)
        )
    }
}

@Preview
@Composable
fun InterstitialItemWithIconPreview() {
    InterstitialItemWithIcon(AnnotatedString("Track your credit score for free"))
}

/**
 * A tappable white list row with the label on the left and an icon pushed to the right, then a 1dp
 * divider underneath.
 */
@Composable
fun ItemWithTextIcon(text: String, onAction: () -> Unit, @DrawableRes icon: Int) {
    // The click area covers the whole column, so the divider strip is also tappable.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable { onAction() }
            .background(Color.White)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = text,
                fontSize = 18.sp,
                modifier = Modifier.padding(16.dp),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Left,
            )
            // The weighted spacer takes all free width, so the icon always sits at the end however
            // short the text is.
            Spacer(Modifier.weight(1f))
            Image(
                modifier = Modifier.align(Alignment.CenterVertically).padding(end = 16.dp),
                painter = painterResource(icon),
                contentDescription = stringResource(
                    id = R.string.descriptions_dashboard_icon_b2b_product_summary_data
                ),
                colorFilter = ColorFilter.tint(Color.Black)
            )
        }
        // The divider sits outside the Row so it spans the full column width below the text and
        // icon.
        TabRowDefaults.Divider(thickness = 1.dp, color = colorPrimary225)
    }
}

@Preview
@Composable
fun ItemWithTextIconPreview() {
    ItemWithTextIcon(stringResource(id = R.string.descriptions_dashboard_icon_b2b_product_summary_data), {}, R.drawable.icon_wallet_tools)
}

/**
 * A calculator row with the label at the top start and the value at the top end. A 1dp line along
 * the bottom separates it from the next row, and testTag marks the row for UI tests.
 */
@Composable
fun RepaymentCalculatorItem(@StringRes label: Int, value: String? = null, testTag: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .testTag(testTag)
    ) {
        Text(
            text = stringResource(id = label),
            fontSize = 16.sp,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(16.dp),
            fontWeight = FontWeight.SemiBold,
        )
        // A null value shows the default empty-cell string instead of an empty slot.
        Text(
            text = value ?: stringResource(id = R.string.disclaimers_default_empty_table_cell),
            color = colorPrimary975,
            fontSize = 16.sp,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp),
            fontWeight = FontWeight.SemiBold,
        )
        // This spacer is the row's bottom border: a 1dp bar with a background fill, placed at the
        // box's bottom centre.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(surface100)
                .align(Alignment.BottomCenter)
        )
    }
}

/**
 * Draws a bullet by stacking a "." text and the body text in the same top-start corner of a box.
 */
@Composable
fun TextWithDot(textSource: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
    ) {
        Text(
            text = ".",
            modifier = Modifier.align(Alignment.TopStart),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.02.em,
            lineHeight = 20.sp,
        )

        // The 8dp start offset and 4dp top offset move the body to the right of the dot and lower
        // it, so the dot reads as a bullet. Wrapped lines keep that same 8dp indent.
        Text(
            text = textSource,
            modifier = Modifier.align(Alignment.TopStart).padding(start = 8.dp, top = 4.dp),
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.02.em,
            lineHeight = 20.sp,
        )
    }
}

@Preview
@Composable
fun TextWithDotPreview() {
    TextWithDot(stringResource(id = R.string.payday_loan_screen_first_bullet_label))
}

/**
 * The back button sits at the start, the title in the centre and a save button at the end. A 1dp
 * line at the bottom uses the imported background color value, not the Modifier function of the
 * same name.
 */
@Composable
fun ToolbarWithSettings(
    title: String,
    isSettingsEnabled: Boolean,
    action: () -> Unit,
    onSaveChanges: () -> Unit
) {
    Box(Modifier.fillMaxWidth().background(Color.White)) {
        // The back button hands its tap straight to action. Its "Back button" tag lets tests find
        // it.
        IconButton(onClick = action, modifier = Modifier.align(Alignment.CenterStart).testTag("Back button")) {
            Icon(Icons.Default.KeyboardArrowLeft, contentDescription = null)
        }
        Text(
            modifier = Modifier.align(Alignment.Center).padding(vertical = 16.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.W700,
            textAlign = TextAlign.Center,
            text = title
        )
        Spacer(
        modifier =
        Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(background)
            .align(Alignment.BottomCenter))
        // With isSettingsEnabled false, the IconButton ignores taps, so onSaveChanges is not
        // called.
        IconButton(
            onClick = onSaveChanges,
            modifier = Modifier.align(Alignment.CenterEnd),
            enabled = isSettingsEnabled
        ) {
            // The image does not dim itself when its button is disabled, so the alpha does it: 1
            // when enabled, 0.5 when disabled.
            Image(
                painter = painterResource(R.drawable.icon_save_enabled),
                contentDescription = stringResource(R.string.descriptions_save_changes),
                alpha = if (isSettingsEnabled) 1f else 0.5f
            )
        }
    }
}

/**
 * The two previews differ only in the enabled flag, which shows the save icon at half alpha and at
 * full alpha.
 */
@Preview
@Composable
fun ToolbarWithSettings2Preview() {
    ToolbarWithSettings(stringResource(id = R.string.account_detailed_screen_credit_limit), false, {}, {})
}

@Preview
@Composable
fun ToolbarWithSettingsPreview() {
    ToolbarWithSettings(stringResource(id = R.string.account_detailed_screen_credit_limit), true, {}, {})
}

/**
 * Returns the receiver followed by a space and the styled learn-more text. That added text is
 * wrapped in a string annotation tagged "learn_more_repayment", so a click handler can look up
 * that tag at the tapped offset.
 */
@Composable
fun AnnotatedString.appendLearnMoreRepaymentCalculator(): AnnotatedString =
    AnnotatedString.Builder().apply {
        // Appending the receiver as an AnnotatedString keeps its existing spans and annotations
        // ahead of the new text.
        append(this@appendLearnMoreRepaymentCalculator)
        // The annotation starts here, so its range covers exactly the appended " " plus the link
        // text, and not the receiver.
        pushStringAnnotation(tag = "learn_more_repayment", annotation = "learn_more_repayment")
        // The leading space is inside the styled block, so it also gets the link color and size
        // and counts as part of the tappable range.
        withStyle(SpanStyle(color = colorResource(id = DesignR.color.link), fontSize = 14.sp, fontWeight = FontWeight.W600)) {
            append(" ${stringResource(R.string.cc_repayment_calculator_learn_more)}")
        }
        // Closes the annotation opened above, ending its range at the end of the link text.
        pop()
    }.toAnnotatedString()

/**
 * Builds the receiver, then a space, then a title in the primary color, then a space and the
 * paragraph in the receiver's default style. For example, receiver "A" with title "T" and
 * paragraph "P" gives "A T P", where only "T" is colored.
 */
@Composable
fun AnnotatedString.textPayLessInterest(): AnnotatedString =
    AnnotatedString.Builder().apply {
        append(this@textPayLessInterest)
        append(" ")
        // withStyle pushes and pops the span around the block, so the primary color covers only
        // the title.
        withStyle(SpanStyle(color = colorResource(id = R.color.colorPrimary))) {
            append(stringResource(R.string.payday_loan_screen_paragraph_1_title))
        }
        append(" ${stringResource(R.string.payday_loan_screen_paragraph_1)}")
    }.toAnnotatedString()

/**
 * Same structure as textPayLessInterest, using the key factors title and paragraph resources.
 */
@Composable
fun AnnotatedString.textUnderstandKeyFactors(): AnnotatedString =
    AnnotatedString.Builder().apply {
        append(this@textUnderstandKeyFactors)
        append(" ")
        withStyle(SpanStyle(color = colorResource(id = R.color.colorPrimary))) {
            append(stringResource(R.string.key_factors_paragraph_1_title))
        }
        append(" ${stringResource(R.string.key_factors_paragraph_1)}")
    }.toAnnotatedString()

/**
 * Appends a space and a single phrase in the primary color after the receiver. Unlike the two
 * helpers above, it adds no trailing paragraph.
 */
@Composable
fun AnnotatedString.trackYourCreditScoreText(): AnnotatedString =
    AnnotatedString.Builder().apply {
        append(this@trackYourCreditScoreText)
        append(" ")
        withStyle(SpanStyle(color = colorResource(id = R.color.colorPrimary))) {
            append(stringResource(R.string.interstitial_texts_paragraph_1_item_2))
        }
    }.toAnnotatedString()
