/*
 * Renders the design-system library's preview composables and a few single widgets under
 * Robolectric, then checks the text, tags and content descriptions that appear. It also runs a
 * plain range check of the month picker. Every composable test goes through show, which wraps its
 * content in ComposableTheme(themeFor(false)) and gives it to the compose rule. The rule chain has
 * hostActivity register ComponentActivity with Robolectric's package manager before the compose
 * rule starts that activity. Values held in mutableStateOf let a test switch the shown screen or a
 * button's loading flag without setting content a second time.
 */
package uk.co.alviro.library_compose_widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.alviro.library_compose_widgets.composables.accountdetails.AccountDetailsPreview
import uk.co.alviro.library_compose_widgets.composables.buttons.PrimaryButton
import uk.co.alviro.library_compose_widgets.composables.datepicker.isMonthInRange
import uk.co.alviro.library_compose_widgets.composables.dialogs.BipDialogPreview
import uk.co.alviro.library_compose_widgets.composables.expandable.ECVInActivePreview
import uk.co.alviro.library_compose_widgets.composables.expandable.ExpandableCollapsibleView
import uk.co.alviro.library_compose_widgets.composables.other.HelpFooterPreview
import uk.co.alviro.library_compose_widgets.composables.other.toolbarPreview
import uk.co.alviro.library_compose_widgets.composables.pagers.CreditCardPagerTwoCardsPreview
import uk.co.alviro.library_compose_widgets.composables.text.input.PasscodeTextFieldVisibleTwoValuesPreview
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.themeFor

/** The design-system widgets need no app: they run on a plain Application. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetScreensTest {
    private val compose = createComposeRule()

    /** The compose rule hosts its content in a ComponentActivity, which the app's manifest lacks. */
    private val hostActivity = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // Adds the activity only if the package manager does not already know it, so running
            // this before every test never registers it twice.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    /**
     * outerRule runs first, so the activity is registered before the compose rule starts it; with
     * the order reversed, the compose rule would start an activity the package manager does not
     * know.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(hostActivity).around(compose)

    private fun show(content: @Composable () -> Unit) {
        // The compose test rule allows only one setContent call per test, so each test calls show
        // once and changes what is shown through state.
        compose.setContent { ComposableTheme(themeFor(false)) { content() } }
    }

    @Test
    fun libraryScreensRenderWithTheirText() {
        // Each string is text that the screen with the same index must show. Indexes from 5 up
        // fall to ECVInActivePreview, so the order of this list must match the when branches
        // below.
        val expected = listOf("Title", "£1849.25", "Need help?", "Dialog Header", "•••• 1234", "Level 1:")
        // Setting screen recomposes the single content block passed to show, which is how one test
        // goes through six screens.
        var screen by mutableStateOf(0)
        show {
            when (screen) {
                0 -> toolbarPreview()
                1 -> AccountDetailsPreview()
                2 -> HelpFooterPreview()
                3 -> BipDialogPreview()
                4 -> CreditCardPagerTwoCardsPreview()
                else -> ECVInActivePreview()
            }
        }
        expected.forEachIndexed { index, text ->
            screen = index
            // Substring matching on the unmerged tree finds text that sits inside a larger string
            // or a merged node. The finder waits for the UI to go idle first, so the recomposition
            // after screen changes has already run.
            compose.onNodeWithText(text, substring = true, useUnmergedTree = true).assertIsDisplayed()
        }
    }

    @Test
    fun passcodeBoxesShowEnteredDigitsThenTheOrdinalsOfTheBoxesStillToFill() {
        // Boxes 1, 2 and 5 are asked for and two digits are entered.
        show { PasscodeTextFieldVisibleTwoValuesPreview() }
        // The two entered digits fill boxes 1 and 2, so one of them must show 2. Box 5 is still
        // empty, so it shows its ordinal, 5th. Box 3 is never asked for, so 3rd must not appear at
        // all.
        compose.onNodeWithText("2", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("5th", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("3rd", useUnmergedTree = true).assertDoesNotExist()
    }

    @Test
    fun primaryButtonIgnoresClicksWhileLoading() {
        var clicks = 0
        var loading by mutableStateOf(true)
        show { PrimaryButton(text = "Pay", onClick = { clicks++ }, isLoading = loading) }
        // The click lands on the loading indicator's node, and clicks must stay 0 because the
        // button ignores clicks while isLoading is true.
        compose.onNodeWithTag("LoadingButton_CircularProgressIndicator").performClick()
        assertEquals(0, clicks)
        loading = false
        // The text is passed as Pay but found as PAY with exact matching, so the button shows its
        // label in upper case once loading is false.
        compose.onNodeWithText("PAY").performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun expandableViewReadsItsBodyOnlyOnceExpanded() {
        show { ExpandableCollapsibleView(title = "Card", subTitle = "Sub", body = "Body text") }
        // The body is looked up by content description, so no node may describe it while the view
        // is collapsed; clicking the node described by the title expands the view.
        compose.onNodeWithContentDescription("Body text", substring = true).assertDoesNotExist()
        compose.onNodeWithContentDescription("Card", substring = true).performClick()
        compose.onNodeWithContentDescription("Body text", substring = true).assertIsDisplayed()
    }

    @Test
    fun monthPickerAllowsOnlyMonthsBetweenTheBounds() {
        // Aug 2023 .. Apr 2026, month indexes 0-based
        assertTrue(isMonthInRange(7, 2023, 2023, 8, 2026, 4))
        // The first check accepts month 7 of 2023 and this one rejects month 6, against a lower
        // bound month of 8. So the checked month is 0-based (7 is August) while the bound months
        // are 1-based (8 is August).
        assertFalse(isMonthInRange(6, 2023, 2023, 8, 2026, 4))
        assertTrue(isMonthInRange(0, 2025, 2023, 8, 2026, 4))
        // By the same offset, month 4 of 2026 is May, one past the upper bound of April (4). Month
        // 0 of 2025 is accepted because 2025 lies strictly between the bound years.
        assertFalse(isMonthInRange(4, 2026, 2023, 8, 2026, 4))
    }
}
