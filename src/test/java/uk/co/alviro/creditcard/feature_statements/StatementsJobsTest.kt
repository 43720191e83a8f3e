/*
 * Exercises the statements feature in two ways: full journeys driven through AppHost from sign-in,
 * and view-model checks run against in-memory repositories. The journeys cover the statements
 * list, a statement summary, the PDF viewer (paging, sharing and saving), the archive, and the
 * statement preferences reached from the welcome portal. AppHost.start runs once for the class,
 * and each journey calls AppHost.reset first, so its edits to AppHost.state apply to a fresh
 * session. The view-model tests idle the main looper after each call so that queued work finishes
 * before the assertions. PDFs open through the two shadows registered in @Config, which read the
 * page count and page size from the document's own bytes.
 */
package uk.co.alviro.creditcard.feature_statements

import analytics.Analytics
import android.os.Looper
import app.model.ArchivedStatementsModel
import app.model.StatementSummary
import app.permissions.PermissionsProvider
import app.preferences.PreferenceLoader
import app.preferences.PreferenceUpdater
import app.statement2.OnSuccessStatement
import app.webview2.WebViewEventListener
import dorvevia.CardRepositoryProxy
import dorvevia.InboxAttachmentProxy
import java.nio.file.Files
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertArrayEquals
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Rule
import org.junit.BeforeClass
import org.junit.rules.RuleChain
import org.junit.runners.model.Statement
import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.widget.TextView
import uk.co.alviro.creditcard.feature_pdf_viewer.PdfActivity
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import uk.co.alviro.creditcard.feature_statements.statement_prefs.EStatementActivity
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalActivity
import app.bus.EventBus
import com.google.android.material.tabs.TabLayout
import java.time.format.DateTimeFormatter
import java.util.Locale
import uk.co.alviro.creditcard.R
import uk.co.alviro.creditcard.core.utils.bus.BusEvent
import uk.co.alviro.creditcard.testing.AppHost
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers.anyInt
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resources.ResourcesHelper
import statements.StatementNavigation
import uk.co.alviro.android.dataclasses.EStatementsDeliveryPreference
import uk.co.alviro.android.dataclasses.StatementDate
import uk.co.alviro.android.dataclasses.StatementOverview
import uk.co.alviro.android.dataclasses.UpdateStatementsDeliveryRequest
import uk.co.alviro.creditcard.core.Unknown
import uk.co.alviro.creditcard.core.model.data.StatementDateInfo
import uk.co.alviro.creditcard.core.repo.CardRepository
import uk.co.alviro.creditcard.core.repo.InboxRepository
import uk.co.alviro.creditcard.core.repo.ProfileDetailsRepository
import uk.co.alviro.creditcard.core.repo.StatementsDeliveryRepository
import uk.co.alviro.creditcard.feature_pdf_viewer.PdfViewModel
import uk.co.alviro.creditcard.feature_statements.statement_prefs.models.EStatementModel
import uk.co.alviro.creditcard.feature_statements.usecases.GetAccountSummaryUseCase2
import uk.co.alviro.creditcard.feature_statements.usecases.GetStatementByIdUseCase
import uk.co.alviro.creditcard.feature_statements.usecases.GetStatementHistoryUseCase
import uk.co.alviro.creditcard.feature_statements.usecases.GetTransactionsUseCase
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.shared_usecases.SavePdfToFileUseCase
import uk.co.alviro.creditcard.ui.statement_prefs.EStatementViewModel

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StatementsJobsTest.ShadowPdfRenderer::class, StatementsJobsTest.ShadowPdfPage::class])
class StatementsJobsTest {

    val compose = createEmptyComposeRule()

    /** The compose rule inside AppHost's teardown (looper and event bus). */
    @get:Rule
    val rules: RuleChain = AppHost.rules(compose)

    /**
     * From the launcher: the statements page of the transactions tab shows the latest statements by year; one opens its
     * summary, whose PDF opens in the viewer, is shared and is saved; older ones come from the archive and open as PDFs too.
     */
    @Test
    fun fromTheStartStatementsAreListedOneOpensItsSummaryAndPdfAndOlderOnesComeFromTheArchive() {
        // Each journey starts from a reset host, so session and state changes made by earlier
        // tests do not carry over.
        AppHost.reset()
        val home = AppHost.signedInTabs(compose, R.id.nav_transactions)
        (AppHost.find(home.window.decorView) { it is TabLayout } as TabLayout).getTabAt(1)!!.select()
        AppHost.settle()
        compose.onNodeWithText("Latest statement").assertExists()
        // Statements are named by month and year, so the month of the date ten days back picks out
        // the most recent statement in the list.
        compose.onNode(hasContentDescription(monthOf(10))).performClick()
        AppHost.settle()
        // Joining the two matchers with `and` requires one node that holds both the label and the
        // amount.
        compose.onNode(hasText("New transactions and charges") and hasText("£349.80")).assertExists()
        compose.onNodeWithText("VIEW PDF STATEMENT").performClick()
        val pdf = AppHost.opened<PdfActivity>()
        // The viewer receives the summary's document id as an intent extra; this checks that the
        // summary passed on the right document.
        assertEquals("doc-st-2", pdf.intent.getStringExtra("EXTRA_DOCUMENT_ID"))
        // The stand-in's statement has two pages: the viewer's next-page control turns to the second.
        val indicator = pdf.findViewById<TextView>(R.id.textViewPdfPageIndicator)!!
        // The indicator reads "current / total". The total comes from
        // ShadowPdfRenderer.getPageCount, which counts the page objects in the downloaded file.
        assertEquals("1 / 2", indicator.text.toString())
        pdf.findViewById<View>(R.id.nextButton)!!.performClick()
        AppHost.settle()
        assertEquals("2 / 2", indicator.text.toString())
        // On the last page the next control is disabled, so paging cannot run past the total.
        assertTrue(!pdf.findViewById<View>(R.id.nextButton)!!.isEnabled)
        shadowOf(pdf).clickMenuItem(R.id.share)
        AppHost.settle()
        // Started intents are drained in order until the chooser appears. If none appears, the
        // sequence ends at null and `first` throws, which fails the test.
        val share = generateSequence { AppHost.started() }.first { it.action == Intent.ACTION_CHOOSER }
            .getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", share.type)
        // The shared file, behind the app's file provider (read directly: the provider's stream needs JVM internals).
        val shared = java.io.File(AppHost.app.filesDir, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment!!).readBytes()
        // ISO-8859-1 maps every byte to exactly one character, so the PDF header can be checked on
        // binary content.
        assertTrue(String(shared, Charsets.ISO_8859_1).startsWith("%PDF"))
        // The permission is granted before the save click, so saving goes ahead rather than
        // stopping for a permission request.
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(pdf).clickMenuItem(R.id.save)
        AppHost.settle()
        // The confirmation text is searched for anywhere in the viewer's window, not through
        // Compose.
        assertTrue(AppHost.find(pdf.window.decorView) { it is TextView && it.text.toString() == "Statement saved" } != null)
        // The viewer is finished so that the next Compose actions reach the statements screen
        // underneath it.
        pdf.finish()
        compose.onNodeWithContentDescription("Go back").performClick()
        AppHost.settle()
        compose.onNodeWithText("View older statements").performClick()
        AppHost.settle()
        // The lazy list composes only the items near the viewport, so it is scrolled toward the
        // old entries before the 400-day entry is matched.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasContentDescription(monthOf(430)))
        compose.onNode(hasContentDescription(monthOf(400))).performClick()
        val archived = AppHost.opened<PdfActivity>()
        assertEquals("arch-1", archived.intent.getStringExtra("EXTRA_DOCUMENT_ID"))
        // The archived document has one page, so the indicator shows 1 of 1.
        assertEquals("1 / 1", archived.findViewById<TextView>(R.id.textViewPdfPageIndicator)!!.text.toString())
    }

    /** From the launcher: the archive holds nothing older than the statements shown, so asking for older ones ends loading. */
    @Test
    fun fromTheStartAnEmptyArchiveStopsLoading() {
        AppHost.reset()
        // The first archived statement is moved to yesterday and the second is removed, which
        // leaves the archive with nothing older than the statements already shown.
        AppHost.state.getAsJsonArray("archivedStatements")[0].asJsonObject.addProperty("startDate", java.time.LocalDate.now().minusDays(1).toString())
        AppHost.state.getAsJsonArray("archivedStatements").remove(1)
        val home = AppHost.signedInTabs(compose, R.id.nav_transactions)
        (AppHost.find(home.window.decorView) { it is TabLayout } as TabLayout).getTabAt(1)!!.select()
        AppHost.settle()
        compose.onNodeWithText("View older statements").performClick()
        AppHost.settle()
        // The list is scrolled to its final tagged item. Zero indeterminate progress bars then
        // shows that loading has stopped, not just that it is off screen.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasTestTag("missing statement link"))
        compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertCountEquals(0)
    }

    /**
     * From the launcher: the only screen that opens the statement preferences is the welcome portal's set-up checklist
     * after a first sign-in (its e-statements card shows with Google Pay). A customer on paper statements switches to
     * e-statements there; the stand-in keeps the choice.
     */
    @Test
    fun fromTheStartACustomerOnPaperChoosesEStatementsFromTheWelcomePortal() {
        val prefs = paperPreferences()
        // Ticking the opt-in box selects e-statements, so submitting skips the paper warning.
        prefs.findViewById<View>(R.id.optInCheckBox)!!.performClick()
        // The button hands its click listener to the inner view the customer taps (ButtonBase).
        AppHost.find(prefs.findViewById<View>(R.id.submitButton)!!) { it.hasOnClickListeners() }!!.performClick()
        AppHost.settle()
        // The stored choice is read back from AppHost.state's account object, where the delivery
        // update was written.
        assertEquals("eStatement", AppHost.state.getAsJsonObject("account").get("statementDelivery").asString)
        assertTrue(prefs.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(prefs).resultCode)
    }

    /** As above, without ticking e-statements: the paper warning's "choose paper" keeps paper statements. */
    @Test
    fun fromTheStartACustomerOnPaperKeepsPaperAfterTheWarning() {
        val prefs = paperPreferences()
        // The box is left unticked, so submitting raises the paper warning dialog.
        AppHost.find(prefs.findViewById<View>(R.id.submitButton)!!) { it.hasOnClickListeners() }!!.performClick()
        AppHost.settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle()
        assertEquals("paper", AppHost.state.getAsJsonObject("account").get("statementDelivery").asString)
        assertEquals(Activity.RESULT_OK, shadowOf(prefs).resultCode)
    }

    /** From the launcher, a customer on paper statements signs in for the first time and opens them from the portal. */
    private fun paperPreferences(): EStatementActivity {
        // Shared setup for both preference journeys: a fresh host, the portal's feature flag, an
        // empty pendingAuthorisations array and paper delivery, all set before sign-in reads them.
        AppHost.reset()
        AppHost.feature("prod_google_pay", true)
        AppHost.state.add("pendingAuthorisations", com.google.gson.JsonArray())
        AppHost.state.getAsJsonObject("account").addProperty("statementDelivery", "paper")
        // Sign-in must land on the welcome portal; any other first screen fails here, before its
        // checklist is searched.
        assertTrue(AppHost.open(AppHost.signIn(compose)) is WelcomePortalActivity)
        // Compose is idled first and then the host, so the checklist is composed before its entry
        // is clicked.
        compose.waitForIdle()
        AppHost.settle()
        compose.onNodeWithText("Statement preferences").performClick()
        AppHost.settle()
        return AppHost.opened<EStatementActivity>()
    }

    /** The month and year [days] ago, as the statements list names a statement. */
    private fun monthOf(days: Long) = java.time.LocalDate.now().minusDays(days).format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.UK))

    /**
     * Every string-resource lookup returns "Latest statement", so the first group key the view
     * model builds reads that way.
     */
    private val resources = mock(ResourcesHelper::class.java).also {
        `when`(it.getString(anyInt())).thenReturn("Latest statement")
    }

    /**
     * Runs everything queued on the main looper, which lets view-model work posted there complete
     * before assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Statements monthly from January 2025 to August 2026, and two archived ones before them. */
    private inner class Statements : ProfileDetailsRepository {
        // updateEmail returns these bytes, and the PDF test compares the view model's bytes
        // against this array.
        var pdf = byteArrayOf(1, 2, 3)
        // Records the cutoff date that the view model passes when it asks for older statements.
        var archiveFrom: LocalDate? = null
        override suspend fun fetchDocuments() = true
        // Returns eight statements, month 8 down to month 1, followed by one from the previous
        // December, with the flag true. The month is appended after a literal zero, which gives
        // valid two-digit months only for 1 to 9.
        override suspend fun fetchProfileDetails() = (1..8).map { month ->
            StatementDateInfo(StatementDate("S$month", "2026-0$month-01", "2026-0$month-28"))
        }.reversed() + listOf(StatementDateInfo(StatementDate("S0", "2025-12-01", "2025-12-28"))) to true

        // Returns the archived entries oldest first; the test expects the view model to present
        // them newest first.
        override suspend fun updateAddress(date2: LocalDate?): Pair<List<ArchivedStatementsModel>, Boolean> {
            archiveFrom = date2
            return listOf(ArchivedStatementsModel("A1", null, "2024-05-01"), ArchivedStatementsModel("A2", null, "2024-06-01")) to true
        }

        override suspend fun updateEmail(email: String) = pdf
        // Document id "D1" ties this summary to the id that the PDF test downloads.
        override suspend fun updatePhone(phone: String) =
            StatementSummary(StatementOverview(100.0, 20.0, 30.0, 90.0, true, "D1")) to true
    }

    /**
     * JUnit creates a new test instance per test method, so each test gets a fresh repository and
     * a null archiveFrom.
     */
    private val repo = Statements()

    @Test
    fun latestStatementsAreGroupedByYearAndOlderOnesComeFromTheArchive() {
        val viewModel = StatementsViewModel(
            GetAccountSummaryUseCase2(repo), resources, mock(WebViewEventListener::class.java), mock(Analytics::class.java),
            mock(PermissionsProvider::class.java), GetTransactionsUseCase(repo), GetStatementHistoryUseCase(repo),
            mock(AppNavigator::class.java),
        )
        viewModel.loadStatementDates()
        idle()
        val latest = viewModel.getNavigationEventsLive().value as OnSuccessStatement.OnSuccessStatementList
        // Only two groups appear: the latest-statement label and the year, since every statement
        // shown falls in one year.
        assertEquals(listOf("Latest statement", "2026"), latest.map.keys.toList())
        // Six of the nine statements are shown, and isPageLoading stays true because more can
        // still be loaded.
        assertEquals(6, latest.map.values.sumOf { it.size })
        assertTrue(viewModel.isPageLoading)

        viewModel.showOlderStatements()
        idle()
        // The cutoff is the end date of the oldest statement shown. Counting six from month 8
        // downward stops at month 3, which ends on the 28th.
        assertEquals(LocalDate(2026, 3, 28), repo.archiveFrom)
        val older = viewModel.getNavigationEventsLive().value as OnSuccessStatement.OnSuccessStatementOlderList
        val archived = older.map.getValue("2024")
        // Both archived entries fall in one year group and come out reversed: A2 before A1.
        assertEquals(listOf("A2", "A1"), archived.map { it.archivedStatementsModel?.id })

        viewModel.onStatementClick(archived.first())
        idle()
        // Opening an archived entry is published on the older-statements live data, not on the
        // navigation events.
        assertEquals("A2", (viewModel.getOlderStatementsLive().value as StatementNavigation.OpenArchivedPdf).document.id)
    }

    @Test
    fun statementSummaryShowsItsFigures() {
        val viewModel = StatementDetailsViewModel(GetStatementByIdUseCase(repo), mock(Analytics::class.java), mock(AppNavigator::class.java))
        // The statement must be set before fetchStatementDetails, which fetches by this
        // statement's document id.
        viewModel.setStatementDateInfo(StatementDateInfo(StatementDate("S8", "2026-08-01", "2026-08-28", "D1")))
        // Gives success an active observer before the fetch starts.
        viewModel.success.observeForever {}
        viewModel.fetchStatementDetails()
        idle()
        assertEquals(true, viewModel.success.value)
        // The amount comes from the overview's fourth figure (90.0) and the interest from its
        // second (20.0); both are shown in pounds with two decimals.
        assertEquals("£90.00", viewModel.amount.value)
        assertEquals("£20.00", viewModel.interest.value)
        // The month name is taken from the statement's start date.
        assertEquals("August", viewModel.monthName.value)
    }

    private inner class Delivery : StatementsDeliveryRepository {
        /**
         * Holds the last delivery request written, so the test can read the saved preference.
         */
        var saved: UpdateStatementsDeliveryRequest? = null
        override suspend fun fetchDeliveryPreference() = EStatementsDeliveryPreference.eStatement
        override suspend fun updateStatementsDelivery(updateStatementsDeliveryRequest: UpdateStatementsDeliveryRequest): Boolean {
            saved = updateStatementsDeliveryRequest
            return true
        }
    }

    @Test
    fun choosingPaperStatementsWarnsThenSaves() {
        val delivery = Delivery()
        val viewModel = EStatementViewModel(
            PreferenceLoader(delivery), PreferenceUpdater(delivery), mock(Analytics::class.java), mock(WebViewEventListener::class.java)
        )
        // The repository reports e-statements, so the loaded model starts as digital with its box
        // ticked.
        viewModel.loadStatements()
        idle()
        assertEquals(EStatementModel.State.DIGITAL, viewModel.statementModel.state)
        assertTrue(viewModel.statementModel.checkboxDigitalStatement)

        // These three calls follow the paper path: choose paper, continue through the warning,
        // then save.
        viewModel.selectPaper()
        viewModel.onContinueClicked()
        viewModel.saveDeliveryPreference()
        idle()
        assertEquals(EStatementsDeliveryPreference.paper, delivery.saved?.deliveryPreference)
        assertEquals(EStatementViewModel.NavigationEvent.SavedEvent, viewModel.navigationLiveData.value)
    }

    @Test
    fun pdfBytesAreKeptForSharingAndAFailedDownloadIsReported() {
        val viewModel = PdfViewModel(
            SavePdfToFileUseCase(mock(CardRepository::class.java)), CardRepositoryProxy(repo),
            InboxAttachmentProxy(mock(InboxRepository::class.java)), mock(WebViewEventListener::class.java), mock(Analytics::class.java),
        )
        // Arguments are the document id, a fresh temporary directory and a folder name; the id
        // reaches Statements.updateEmail through CardRepositoryProxy.
        viewModel.downloadStatement("D1", Files.createTempDirectory("pdf").toFile(), "statements")
        idle()
        // Republishes the downloaded bytes, which are compared below by content.
        viewModel.redeliverPdf()
        idle()
        assertArrayEquals(repo.pdf, viewModel.pdfBytesLiveData.value)

        // Delegates every call to repo except the download, which throws.
        val failing = object : ProfileDetailsRepository by repo {
            override suspend fun updateEmail(email: String): ByteArray = throw Unknown(null)
        }
        val failed = PdfViewModel(
            SavePdfToFileUseCase(mock(CardRepository::class.java)), CardRepositoryProxy(failing),
            InboxAttachmentProxy(mock(InboxRepository::class.java)), mock(WebViewEventListener::class.java), mock(Analytics::class.java),
        )
        failed.downloadStatement("D1", Files.createTempDirectory("pdf").toFile(), "statements")
        idle()
        // After a failed download, the view state must not reach Success.
        assertTrue(failed.viewState.value !is PdfViewModel.PdfViewState.Success)
    }

    /**
     * Plays the device's PDF engine, which Robolectric 4.18.1 lacks (on SDK 35 PdfRenderer opens the file through
     * libcore calls the JVM does not have): the page count and page size are read from the document; drawing leaves the
     * bitmap blank.
     */
    @Implements(PdfRenderer::class)
    class ShadowPdfRenderer {
        /**
         * Robolectric injects the renderer being shadowed here, and openPage hands it to each page
         * it creates.
         */
        @RealObject
        private lateinit var real: PdfRenderer
        /**
         * The file is held as an ISO-8859-1 string so that the regexes can search binary bytes,
         * one character per byte.
         */
        private var document = ""

        @Implementation
        protected fun __constructor__(input: ParcelFileDescriptor) {
            // Replaces the native constructor and reads the descriptor from its current position
            // to the end.
            document = FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
        }

        @Implementation
        fun getPageCount(): Int = Regex("/Type\\s*/Page(?!s)").findAll(document).count()

        @Implementation
        fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(
            PdfRenderer.Page::class.java,
            ReflectionHelpers.ClassParameter.from(PdfRenderer::class.java, real),
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, index),
        ).also { page ->
            val box = Regex("/MediaBox\\s*\\[\\s*0\\s+0\\s+(\\d+)\\s+(\\d+)").find(document)
            (Shadow.extract(page) as ShadowPdfPage).size = (box?.groupValues?.get(1)?.toInt() ?: 595) to (box?.groupValues?.get(2)?.toInt() ?: 842)
        }

        /**
         * Closing and finalizing release nothing, because nothing native was opened.
         */
        @Implementation
        fun close() = Unit

        @Implementation
        protected fun finalize() = Unit
    }

    @Implements(PdfRenderer.Page::class)
    class ShadowPdfPage {
        private var index = 0
        /**
         * Set by ShadowPdfRenderer.openPage right after construction; it stays at 0 by 0 until
         * then.
         */
        var size = 0 to 0

        @Implementation
        protected fun __constructor__(renderer: PdfRenderer, index: Int) {
            // Keeps the index the page was opened with, which getIndex returns.
            this.index = index
        }

        @Implementation
        fun getIndex() = index

        @Implementation
        fun getWidth() = size.first

        @Implementation
        fun getHeight() = size.second

        @Implementation
        fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) = Unit

        @Implementation
        fun close() = Unit

        @Implementation
        protected fun finalize() = Unit
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppHost.start()
    }
}
