/*
 * Shows a web page in a bottom sheet that cannot be dragged and is forced fully expanded, with a
 * title bar, a close icon and a child WebDialogFragment that loads the page. show packs a WebPage
 * and an auth flag into the arguments, and the lazy properties read them back once the fragment is
 * running. onCreateDialog adds a show listener that stretches the sheet container to full height.
 * onCreateView sizes the content area to a fraction of the screen height. The binding exists only
 * between onCreateView and onDestroyView.
 */
package uk.co.alviro.creditcard.core.ui.webview

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.databinding.CardFrameBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.res.IdResources
import kotlin.math.roundToInt

class WebViewBottomSheet : BottomSheetDialogFragment() {
    /**
     * Lazy, so the arguments are read only on first use, after show has attached them;
     * requireArguments throws if no arguments are set.
     */
    private val webPage: WebPage by lazy {
        requireArguments().getParcelable(ArgWebPage) ?: WebPage("", "")
    }
    private val requireAuth: Boolean by lazy {
        requireArguments().getBoolean(IsAuthRequired)
    }
    private var binding: CardFrameBinding? = null
    /**
     * Throws if called before onCreateView or after onDestroyView, when binding is null.
     */
    private fun getBinding() = binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Expanding inside the show listener runs once the sheet container exists in the
            // dialog's layout.
            this.setOnShowListener { di ->
                this@WebViewBottomSheet.expandSheet(this, di)
            }
        }
    }

    private fun expandSheet(bottomSheetDialog: BottomSheetDialog, di: DialogInterface) {
        val view = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        BottomSheetBehavior.from(view).apply {
            this.state = BottomSheetBehavior.STATE_EXPANDED
        }.also {
            // A MATCH_PARENT height makes the sheet container span the whole dialog instead of
            // wrapping its content.
            view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            view.requestLayout()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val behaviour = bottomSheetDialog.behavior
        // Dragging is off, so a swipe down cannot collapse or hide the sheet.
        behaviour.isDraggable = false
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED

        binding = CardFrameBinding.inflate(LayoutInflater.from(context), container, false)
        val f = getBinding().contentLayout
        val params = f.layoutParams as FrameLayout.LayoutParams
        val width = Resources.getSystem().displayMetrics.heightPixels
        // Content height is HeightFactor times the display height in pixels; for example, 2000 px
        // gives 1800 px.
        params.height = (width * HeightFactor).roundToInt()
        f.layoutParams = params
        return getBinding().root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().titleText.text = webPage.title
        // dismissAllowingStateLoss avoids an exception if the click arrives after the state was
        // saved.
        getBinding().iconView.setOnClickListener { dismissAllowingStateLoss() }


        // The child gets the url and the auth flag, with fullScreenMode and
        // openUrlsInExternalBrowser set to false and no screen title.
        childFragmentManager.beginTransaction()
            .replace(
                IdResources.webViewFrame, WebDialogFragment.newInstance(webPage.url, fullScreenMode = false, screenTitle = null, openUrlsInExternalBrowser = false, authRequired = requireAuth)
            )
            .commit()
    }

    companion object {
        private const val ArgWebPage = "ArgWebPage"
        private const val IsAuthRequired = "AUTH_REQUIRED"
        private const val HeightFactor = 0.9
        /**
         * requireAuth defaults to false, and the fixed tag identifies the sheet in
         * fragmentManager.
         */
        fun show(fragmentManager: FragmentManager, page: WebPage, requireAuth: Boolean = false) {
            WebViewBottomSheet().apply {
                this.arguments = bundleOf(ArgWebPage to page, IsAuthRequired to requireAuth)
            }.show(fragmentManager, "WebViewBottomSheet")
        }
    }

    data class WebPage(val title: String, val url: String) : Parcelable {
        /**
         * Reads title and then url, the same order writeToParcel writes them; readString()!!
         * throws if a null was stored.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(url)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<WebPage> {
            override fun createFromParcel(parcel: Parcel): WebPage {
                return WebPage(parcel)
            }

            override fun newArray(size: Int): Array<WebPage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
