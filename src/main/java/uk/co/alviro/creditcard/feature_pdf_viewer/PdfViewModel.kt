/*
 * Fetches a PDF from one of two remote sources, writes it to a temp file in the given cache
 * directory and shows it one page at a time with PdfRenderer. The current page, a "n / total"
 * label and back/forward flags are exposed through LiveData. downloadInboxAttachment and
 * downloadStatement both set Loading, fetch bytes in viewModelScope and pass them to renderPdf,
 * which keeps the bytes and opens page 0. Those kept bytes later feed downloadPdf, which also runs
 * when WRITE_EXTERNAL_STORAGE is granted. onCleared closes the page and renderer and deletes the
 * temp file.
 */
package uk.co.alviro.creditcard.feature_pdf_viewer

import analytics.Analytics
import android.Manifest
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import kotlinx.coroutines.launch
import dorvevia.CardRepositoryProxy
import dorvevia.InboxAttachmentProxy
import uk.co.alviro.android.dataclasses.InboxAttachmentRequest
import uk.co.alviro.creditcard.core.NewDayException
import uk.co.alviro.creditcard.core.Unknown
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.shared_usecases.SavePdfToFileUseCase
import app.webview2.WebViewEventListener

class PdfViewModel(
    private val savePdfUseCase: SavePdfToFileUseCase,
    private val downloadStatementUseCase: CardRepositoryProxy,
    private val getInboxAttachmentUseCase: InboxAttachmentProxy,
    private val logger: WebViewEventListener,
    private val analytics: Analytics,
) : BaseViewModel() {
    /**
     * Both are owned here and closed in onCleared; the page must be closed before the renderer.
     */
    private var renderer: PdfRenderer? = null
    private var currentPage: PdfRenderer.Page? = null
    /**
     * Null until renderPdf runs; kept so downloadPdf and redeliverPdf can reuse the fetched bytes
     * after rendering.
     */
    private var pdfBytes: ByteArray? = null
    /**
     * Remembered only so onCleared can delete it.
     */
    private var tempFile: File? = null
    var pendingExport: Boolean = false
    var canDownload: Boolean = true
    /**
     * Name passed with the bytes to savePdfUseCase.
     */
    var pdfName: String = "attachment.pdf"


    private val _canGoBack = MutableLiveData<Boolean>()
    val canGoBack: LiveData<Boolean> get() = _canGoBack

    private val _canGoForward = MutableLiveData<Boolean>()
    val canGoForward: LiveData<Boolean> get() = _canGoForward

    private val _pageIndicator = MutableLiveData<String>()
    val pageIndicator: LiveData<String> get() = _pageIndicator

    private val _pdfBytes = MutableLiveData<ByteArray?>()
    val pdfBytesLiveData: LiveData<ByteArray?> get() = _pdfBytes

    private val _downloadSuccess = MutableLiveData<Boolean>()
    val downloadSuccess: LiveData<Boolean> get() = _downloadSuccess

    /**
     * Each granted WRITE_EXTERNAL_STORAGE entry starts a save; denials and other permissions are
     * ignored.
     */
    fun onPermissionsResult(permissions: Map<String, Boolean>) {
        permissions.entries.forEach { (permission, granted) ->
            if (
                permission == Manifest.permission.WRITE_EXTERNAL_STORAGE
                && granted
            ) {
                downloadPdf()
            }
        }
    }

    fun redeliverPdf() {
        // postValue lets this run off the main thread; it posts null if nothing has loaded yet.
        _pdfBytes.postValue(pdfBytes)
    }

    private val _viewState = MutableLiveData<PdfViewState>()
    val viewState: LiveData<PdfViewState> get() = _viewState

    sealed class PdfViewState {
        object Loading : PdfViewState()
        /**
         * The Page stays valid only until the next showPage or onCleared closes it.
         */
        data class Success(val pdfPage: PdfRenderer.Page) : PdfViewState()
        data class Error(val error: NewDayException) : PdfViewState()
    }

    fun getCurrentPageIndex(): Int? {
        return currentPage?.index
    }

    fun nextPage() {
        renderer?.let {
            // With no open page there is no position to move from, so nothing happens.
            val currentPageIndex = getCurrentPageIndex() ?: return
            // For example, with pageCount 3 the last index is 2, so index 2 does not advance.
            if (currentPageIndex < it.pageCount - 1) {
                showPage(currentPageIndex + 1)
            }
        }
    }

    fun previousPage() {
        val currentPageIndex = getCurrentPageIndex() ?: return
        if (currentPageIndex > 0) {
            showPage(currentPageIndex - 1)
        }
    }

    private fun showPage(index: Int) {
        // PdfRenderer allows only one open page at a time, so the old page must be closed before
        // openPage.
        closeCurrentPage()
        renderer?.let {
            val page = it.openPage(index)
            currentPage = page

            // For example, index 0 of 5 pages gives "1 / 5", canGoBack false and canGoForward
            // true.
            _pageIndicator.value = "${index + 1} / ${it.pageCount}"
            _canGoBack.value = index > 0
            _canGoForward.value = index < it.pageCount - 1

            _viewState.value = PdfViewState.Success(page)
        }
    }
    private fun closeCurrentPage() {
        currentPage?.let {
            it.close()
            currentPage = null
        }
    }

    override fun onCleared() {
        super.onCleared()

        closeCurrentPage()
        renderer?.close()
        pdfBytes = null
        tempFile?.delete()
    }

    /**
     * Does nothing before a PDF is loaded; any exception from the save is reported as false.
     */
    fun downloadPdf() {
        pdfBytes?.let {
            viewModelScope.launch {
                try {
                    savePdfUseCase.execute(pdfName to it)
                    _downloadSuccess.postValue(true)
                } catch (_: Exception) {
                    _downloadSuccess.postValue(false)
                }
            }
        }
    }


    fun downloadInboxAttachment(
        documentId: String,
        documentType: String,
        cacheDir: File,
        origin: String,
    ) {
        // Set synchronously, before the fetch starts.
        _viewState.value = PdfViewState.Loading

        val request =
            InboxAttachmentRequest(
                documentId = documentId,
                doctype = documentType,
            )
        viewModelScope.launch {
            try {
                // Failures from the fetch or from renderPdf's rethrown Unknown both reach
                // handleError.
                val data = getInboxAttachmentUseCase.downloadAttachment(request)
                renderPdf(data, cacheDir)
            } catch (e: Exception) {
                handleError(e, origin)
            }
        }
    }

    private fun renderPdf(
        data: ByteArray,
        cacheDir: File,
    ) {
        // File-writing failures are turned into Unknown with code 999 for the caller. Renderer
        // failures are caught inside and shown as an Error state.
        try {
            pdfBytes = data
            val file = writeToTempFile(data, cacheDir)
            file?.let {
                try {
                    renderer = PdfRenderer(file)
                    showPage(0)
                } catch (e: Exception) {
                    logger.logError(e)
                    _viewState.value = PdfViewState.Error(Unknown(null))
                }
            }
        } catch (_: Exception) {
            throw Unknown("PDF renderer error", 999)
        }
    }

    private fun writeToTempFile(
        data: ByteArray,
        cacheDir: File,
    ): ParcelFileDescriptor? {
        // A null suffix gives the default ".tmp" ending.
        val file = Files.createTempFile(cacheDir.toPath(), "pdf", null).toFile()
        tempFile = file
        FileOutputStream(file).use { it.write(data) }
        // PdfRenderer needs a seekable descriptor, so the bytes go through a file rather than
        // being read in memory.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    private fun handleError(
        it: Exception,
        origin: String,
    ) {
        // error_code is the NewDayException code, or "unknown" for any other exception.
        analytics.trackEvent(
            "loading_pdf_error",
            bundleOf("error_origin" to origin, "error_code" to ((it as? NewDayException)?.code ?: "unknown")),
        )
        // Unknown is matched before the general NewDayException branch, so it sets events instead
        // of an Error state. Other exceptions are only logged and leave the view in Loading.
        when (it) {
            is Unknown -> {
                events.value = true
            }
            is NewDayException -> _viewState.value = PdfViewState.Error(it)
            else -> logger.logError(it)
        }
    }

    /**
     * Same flow as downloadInboxAttachment, but the fetch takes only the document id.
     */
    fun downloadStatement(
        documentId: String,
        cacheDir: File,
        origin: String,
    ) {
        _viewState.value = PdfViewState.Loading

        viewModelScope.launch {
            try {
                val data = downloadStatementUseCase.fetchData(documentId)
                renderPdf(data, cacheDir)
            } catch (e: Exception) {
                handleError(e, origin)
            }
        }
    }
}
