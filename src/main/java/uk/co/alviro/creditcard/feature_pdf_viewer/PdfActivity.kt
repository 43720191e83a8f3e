/*
 * Shows a downloaded PDF page as a bitmap, driven by PdfViewModel state. onCreate inflates the
 * binding, wires the buttons and toolbar, gets the view model and observes its LiveData, then
 * reads intent extras to start either a statement download or an inbox attachment download into
 * cacheDir. The Loading, Error and Success states either play the loading animation, show an error
 * dialog, or render the page and reveal save and share through pendingExport. Save calls
 * downloadPdf once write permission is held, and share calls redeliverPdf. Any bytes emitted on
 * pdfBytesLiveData are written to filesDir and sent to a chooser, and onDestroy deletes that file
 * again.
 */
package uk.co.alviro.creditcard.feature_pdf_viewer

import android.Manifest
import android.animation.Animator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieAnimationView
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityPdfBinding
import imagesize.ImageSizeCalculator
import imagesize.ScreenSize
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import app.permissions.AndroidPermissionsProvider
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import uk.co.alviro.creditcard.core.utils.SnackBarType
import uk.co.alviro.creditcard.core.utils.setVisibilityFromBoolean
import uk.co.alviro.creditcard.core.utils.showSnackBarResource

@AndroidEntryPoint
class PdfActivity : ViewModelActivity() {

    @Inject
    lateinit var androidPermissionsProvider: AndroidPermissionsProvider

    private lateinit var pdfViewModel: PdfViewModel
    /**
     * Stays null before inflate in onCreate and after onDestroy; the binding getter throws if it
     * is read outside that window.
     */
    private var _binding: ActivityPdfBinding? = null

    private val screenName = "ViewPdf"
    private val binding: ActivityPdfBinding
        get() = _binding!!

    /**
     * Registered as a property initializer because the launcher must exist before the activity
     * starts. The callback reads pdfViewModel, which is only set in setupViewModel, so results
     * must arrive after onCreate.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        pdfViewModel.onPermissionsResult(permissions)
    }

    /**
     * Gives an underscore-separated year, month and day, used only when the date extra is missing.
     */
    private val dateFormat = "yyyy_MM_dd"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityPdfBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupClickListeners()
        setupToolbar()
        // Must run before loadDocumentFromIntent, which writes canDownload and pdfName and starts
        // downloads on pdfViewModel.
        setupViewModel()
        loadDocumentFromIntent()
    }

    private fun loadDocumentFromIntent() {
        // A missing origin becomes an empty string rather than null before it is passed to the
        // download calls.
        intent.getStringExtra("origin").orEmpty().also { origin ->
            pdfViewModel.canDownload = intent.getBooleanExtra("EXTRA_IS_TRANSACTION_STATEMENT", true)
            overridePendingTransition(R.anim.half_slide_in_from_bottom, R.anim.hold)
            // Without a supplied date the file name uses today's date in the device locale.
            val attachmentDate = intent.getStringExtra("EXTRA_ATTACHMENT_DATE")
                ?: SimpleDateFormat(dateFormat, Locale.getDefault()).format(Date())
            // A missing id or type throws, so the activity crashes instead of showing the error
            // dialog.
            val attachmentId =
                intent.getStringExtra("EXTRA_DOCUMENT_ID") ?: throw RuntimeException("Must provide attachment id")
            val attachmentType = intent.getStringExtra("EXTRA_DOCUMENT_TYPE") ?: throw RuntimeException(
                "Must provide attachment type"
            )
            // canDownload defaults to true, so an intent without the flag takes the statement
            // path. pdfName set here is reused later by shareDocument and onDestroy.
            if (pdfViewModel.canDownload) {
                pdfViewModel.pdfName = "${attachmentDate}_statement.pdf"
                pdfViewModel.downloadStatement(
                    attachmentId, cacheDir, origin
                )
            } else {
                pdfViewModel.pdfName = "${attachmentDate}_attachment.pdf"
                pdfViewModel.downloadInboxAttachment(
                    attachmentId, attachmentType, cacheDir, origin
                )
            }
        }
    }

    /**
     * Only the write permission is checked, although requestStoragePermission asks for both read
     * and write.
     */
    private fun hasStoragePermission(): Boolean =
        androidPermissionsProvider.hasPermission(
            this, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

    /**
     * Cancels and hides the loading animation. The dialog's positive button closes the activity.
     */
    private fun onPdfLoadError() {
        stopAnimation(false)
        showAlertDialog(
            R.string.errorTitle,
            R.string.pdfLoadErrorMessage,
            positiveButtonText = R.string.tryAgain,
            posButton = {
                finish()
            },
        )
    }

    /**
     * The bitmap size comes from the page size fitted to the screen. At 4 bytes per ARGB_8888
     * pixel, a 1080 by 1527 result takes about 6.6 MB.
     */
    private fun renderPage(pdfPage: PdfRenderer.Page) {
        val screenSize = ScreenSize(this)
        val imageSize = ImageSizeCalculator(pdfPage.width, pdfPage.height)
            .calculate(screenSize.widthPixels, screenSize.heightPixels)

        val bitmap = Bitmap.createBitmap(imageSize.widthPixels, imageSize.heightPixels, Bitmap.Config.ARGB_8888)
        // Null clip and transform render the whole page scaled to fill the bitmap.
        pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        stopAnimation(true)

        binding.textViewPdfPageIndicator.setVisibilityFromBoolean(true)
        // Setting this before invalidateOptionsMenu makes onPrepareOptionsMenu show the save and
        // share items.
        pdfViewModel.pendingExport = true
        binding.pdfImage.setImageBitmap(bitmap)
        invalidateOptionsMenu()
    }

    /**
     * Hides the animation view once the closing frames finish; stopAnimation(true) attaches it.
     */
    private class LottieAnimatorListener(
        private val view: LottieAnimationView
    ) : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            view.setVisibilityFromBoolean(false)
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    private fun playAnimation() {
        binding.loadingAnimation.let { loadingAnimation ->
            loadingAnimation.setVisibilityFromBoolean(true)
            // Clears update listeners from earlier Loading states so they do not stack up.
            loadingAnimation.removeAllUpdateListeners()
            // After the intro reaches frame 20, keep looping the frames 21..55
            loadingAnimation.addAnimatorUpdateListener {
                // Runs on every frame update. Once the range is 21..55, frame 20 is never reached
                // again, so the range is set only once.
                if (loadingAnimation.frame == 20) {
                    loadingAnimation.setMinAndMaxFrame(21, 55)
                }
            }
            loadingAnimation.playAnimation()
        }
    }

    private fun requestStoragePermission() {
        // The result goes to permissionLauncher, which forwards the granted map to
        // onPermissionsResult.
        androidPermissionsProvider.requestPermissions(
            permissionLauncher, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        )
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.viewPdfToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // The close icon replaces the up arrow; onSupportNavigateUp maps it to back.
            setHomeAsUpIndicator(R.drawable.close)
            setTitle("")
        }
    }

    private fun setupClickListeners() {
        with(binding) {
            previousButton.setOnClickListener {
                pdfViewModel.previousPage()
            }
            nextButton.setOnClickListener {
                pdfViewModel.nextPage()
            }
        }
    }

    private fun setupViewModel() {
        pdfViewModel = ViewModelProvider(this, viewModelFactory).get(
            PdfViewModel::class.java
        )
        val pdfBinding = binding

        pdfViewModel.apply {
            viewState.observe(this@PdfActivity) { viewState ->
                when (viewState) {
                    is PdfViewModel.PdfViewState.Loading -> playAnimation()
                    is PdfViewModel.PdfViewState.Error -> onPdfLoadError()
                    is PdfViewModel.PdfViewState.Success -> renderPage(viewState.pdfPage)
                }
            }
            // A false value shows nothing. The message depends on whether this was a statement or
            // an attachment.
            downloadSuccess.observe(this@PdfActivity) { didSave ->
                if (didSave) {
                    val message = if (pdfViewModel.canDownload) R.string.downloadStatementSuccess
                    else R.string.pdfDownloadComplete
                    pdfBinding.viewPdfToolbar.showSnackBarResource(SnackBarType.INFO, message)
                }
            }
            // Null emissions are ignored, so only real byte arrays trigger sharing.
            pdfBytesLiveData.observe(this@PdfActivity) { data ->
                data?.let { shareDocument(it) }
            }
            canGoBack.observe(this@PdfActivity) { pdfBinding.previousButton.isEnabled = it }
            canGoForward.observe(this@PdfActivity) { pdfBinding.nextButton.isEnabled = it }
            pageIndicator.observe(this@PdfActivity) { indicator ->
                pdfBinding.textViewPdfPageIndicator.text = indicator
            }
        }
    }

    private fun shareDocument(bytes: ByteArray) {
        // Writes to the same pdfName each time, overwriting any earlier shared copy.
        val file = File(filesDir, pdfViewModel.pdfName).apply { writeBytes(bytes) }
        val shareIntent = Intent(Intent.ACTION_SEND)
        // The authority must match a FileProvider registered under the package name, or
        // getUriForFile throws.
        val fileUriShareable = FileProvider.getUriForFile(this, "$packageName.provider", file)
        shareIntent.type = "application/pdf"
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUriShareable)
        startActivity(
            Intent.createChooser(
                shareIntent,
                getString(if (pdfViewModel.canDownload) R.string.savePdfTitle else R.string.sharePdf)
            )
        )
    }

    /**
     * With true, the animation switches to frames 160..180, plays them once, and the listener
     * hides it at the end. With false, it stops at once.
     */
    private fun stopAnimation(shouldGoFromStartToEnd: Boolean) {
        binding.loadingAnimation.let { loadingAnimation ->
            if (shouldGoFromStartToEnd) {
                // Play the closing frames once, then hide the view when they end
                loadingAnimation.setMinAndMaxFrame(160, 180)
                loadingAnimation.repeatCount = 0
                // Drops the frame-20 listener from playAnimation so nothing resets the range while
                // the closing frames play.
                loadingAnimation.removeAllUpdateListeners()
                loadingAnimation.addAnimatorListener(LottieAnimatorListener(loadingAnimation))
            } else {
                loadingAnimation.cancelAnimation()
                loadingAnimation.setVisibilityFromBoolean(false)
            }
        }
    }

    override fun finish() {
        super.finish()
        // The custom exit transition applies only to the attachment path; statements use the
        // default.
        if (!pdfViewModel.canDownload) {
            overridePendingTransition(R.anim.load_rotation, R.anim.slide_out_from_bottom)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.pdf_activity_menu, menu)
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.save -> {
                analytics.trackEvent(screenName, "Save")
                // Nothing happens until a page has rendered. After that, it either downloads or
                // asks for permission, and does not retry after a grant.
                if (pdfViewModel.pendingExport) if (hasStoragePermission()) pdfViewModel.downloadPdf()
                else requestStoragePermission()
                true
            }
            R.id.share -> {
                analytics.trackEvent(screenName, "Share")
                if (pdfViewModel.pendingExport) pdfViewModel.redeliverPdf()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val saveButton = menu?.findItem(R.id.save)
        val shareButton = menu?.findItem(R.id.share)
        // Both items stay hidden until renderPage sets pendingExport.
        saveButton?.isVisible = pdfViewModel.pendingExport
        shareButton?.isVisible = pdfViewModel.pendingExport
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        analytics.trackScreen(screenName)
        super.onResume()
    }

    override fun onDestroy() {
        _binding = null
        // Removes the copy written by shareDocument. If no file was shared, delete simply returns
        // false.
        File(filesDir, pdfViewModel.pdfName).delete()
        super.onDestroy()
    }
}
