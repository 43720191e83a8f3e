/*
 * Shows the chat for users who are not signed in, as a bottom sheet dialog that opens fully
 * expanded. At attach the view model refreshes the chat session; once the view exists, the screen
 * is tracked, the title is set and the chat engine is configured. When the engine hands back a
 * chat fragment, it is placed in the container, then any engagement attribute is sent and push
 * notifications are registered.
 */
package uk.co.alviro.creditcard.chat.unauthenticated

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import app.ui.views.BuildConfigInfoProvider
import dagger.hilt.android.AndroidEntryPoint
import databinding.ChatBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import resources.ViewIds
import uk.co.alviro.creditcard.chat.ChatEngine
import uk.co.alviro.creditcard.chat.ChatIds
import uk.co.alviro.creditcard.chat.ChatStringIds

@AndroidEntryPoint
class UnAuthenticatedChatFragment : HiltUnAuthenticatedChatFragment() {

    @Inject
    lateinit var chatEngine: ChatEngine

    @Inject
    lateinit var buildConfigInfoProvider: BuildConfigInfoProvider

    private var _binding: ChatBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<UnAuthenticatedChatViewModel>()
    /**
     * Read from the arguments on first use; requireArguments throws if none were set, and the
     * value is null when newInstance got null.
     */
    private val engagementAttribute by lazy { requireArguments().getString(ArgEngagementAttribute) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also { dialog ->
            (dialog as BottomSheetDialog).setOnShowListener {
                // Runs only once the dialog is shown, when the sheet's view can be found.
                dialog.expandBottomSheet(it)
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on every attach, so the session refresh starts before any view is built.
        viewModel.initChat()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding here stops the fragment holding views once they are destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackScreen()
        binding.closeButton.setOnClickListener(::onCloseClicked)
        // Both the text and the content description are formatted with the app name.
        binding.titleText.text = getString(
            ChatStringIds.chatLoadingStringId,
            buildConfigInfoProvider.appName()
        )
        binding.titleText.contentDescription = getString(
            ChatStringIds.chatEmptyStringId,
            buildConfigInfoProvider.appName()
        )
        // The callback does nothing for a null fragment; otherwise the fragment is added first,
        // then the attribute is sent and push notifications are registered.
        chatEngine.configure(
            errorTxt = getString(ChatStringIds.chatRetryStringId)
        ) { fragment ->
            if (fragment != null) {
                childFragmentManager.beginTransaction()
                    .add(ChatIds.chatContainerId, fragment)
                    .commit()
                // The engagement attribute, if present, is sent as both title and description of the error
                engagementAttribute?.let { errorTitle ->
                    viewModel.sendErrorEngagementAttributes(
                        ErrorEngagementAttribute(
                            error = ErrorEngagementAttribute.ErrorDescription(errorTitle, errorTitle)
                        )
                    )
                }
                viewModel.registerForPushNotifications()
            }
        }
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    private fun BottomSheetDialog.expandBottomSheet(di: DialogInterface) {
        val bottomSheet = findViewById<FrameLayout>(ViewIds.bottomSheet)
        // The cast narrows the nullable lookup result and throws if the sheet view is missing.
        bottomSheet as FrameLayout
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        // MATCH_PARENT makes the sheet fill the screen rather than wrapping its content.
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.requestLayout()
    }

    companion object {

        private const val ArgEngagementAttribute = "ArgEngagementAttribute"

        /**
         * A null attribute is stored as null, so no error attributes are sent for it.
         */
        fun newInstance(engagementAttribute: String?): UnAuthenticatedChatFragment {
            return UnAuthenticatedChatFragment().apply {
                arguments = Bundle().apply {
                    putString(ArgEngagementAttribute, engagementAttribute)
                }
            }
        }
    }
}
