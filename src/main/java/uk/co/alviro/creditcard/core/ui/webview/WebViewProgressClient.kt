package uk.co.alviro.creditcard.core.ui.webview

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.widget.ContentLoadingProgressBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A custom [WebChromeClient] that shows the loading progress and
 * hands file chooser requests to an activity result launcher.
 */
class WebViewProgressClient(
	private val progressBar: ContentLoadingProgressBar,
	private val swipeRefreshLayout: SwipeRefreshLayout,
	private val uploadLauncher: ActivityResultLauncher<Intent?>,
	private val fileChooserCallback: (ValueCallback<Array<Uri>>?) -> Unit
) : WebChromeClient() {

	/**
	 * Shows the progress bar and refresh indicator while loading and hides them at 100%.
	 */
	override fun onProgressChanged(view: WebView?, newProgress: Int) {
		super.onProgressChanged(view, newProgress)
		if (newProgress < 100) {
			// The checks avoid restarting show() and the refresh animation on every progress step.
			if (!progressBar.isShown) {
				progressBar.show()
			}
			if (!swipeRefreshLayout.isRefreshing) {
				swipeRefreshLayout.isRefreshing = true
			}
		}
		progressBar.setProgress(newProgress, true)
		// Only exactly 100 hides both; any later value below 100 shows them again.
		if (newProgress == 100) {
			progressBar.hide()
			swipeRefreshLayout.isRefreshing = false
		}
	}

	/**
	 * Launches the file chooser intent with multiple selection allowed
	 * and passes the file path callback on.
	 *
	 * @return Always true, as the request is handled here.
	 */
	override fun onShowFileChooser(
		webView: WebView?,
		filePathCallback: ValueCallback<Array<Uri>>?,
		fileChooserParams: FileChooserParams?
	): Boolean {
		val intent = fileChooserParams?.createIntent()?.apply {
			putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
		}
		// A null fileChooserParams launches with a null intent.
		uploadLauncher.launch(intent)

		// Returning true means the holder of filePathCallback must later call onReceiveValue, with
		// null on cancel.
		fileChooserCallback(filePathCallback)
		return true
	}
}
