/*
 * Shows an untitled dialog that cannot be cancelled and reports the user's choice to the parent
 * fragment manager under a request key given by the caller. newInstance stores that key in the
 * arguments, and onViewCreated reads it back and wires the two buttons. The second button sends
 * RESULT_OK and the first sends RESULT_CANCELED, and each then dismisses the dialog. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package uk.co.alviro.creditcard.ui.orion.spend_cap.adjust

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import app.binding.CardImageBinding
import app.resources2.ExtraResourceIds
import uk.co.alviro.creditcard.core.utils.requestAccessibilityFocus

class SpendCapAlertsDialogFragment : SpendingCapAdjustmentFragmentBase() {
    private var binding: CardImageBinding? = null

    companion object {
        private val TAG: String = SpendCapAlertsDialogFragment::class.java.name

        fun newInstance(requestKey: String) = SpendCapAlertsDialogFragment().apply {
            this.arguments = Bundle().apply {
                putString("KEY_REQUEST_KEY", requestKey)
            }
        }

        fun getClassName(): String {
            return TAG
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, ExtraResourceIds.Style.DefaultDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Back press and outside taps cannot close it, so leaving always goes through a button
        // that sends a result.
        isCancelable = false
        binding = CardImageBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no views after they are destroyed, because the binding!!
        // calls assume a live view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing key becomes an empty string rather than failing.
        val requestKey = requireArguments().getString("KEY_REQUEST_KEY").orEmpty()

        binding!!.secondButton.setOnClickListener {
            sendResultOk(requestKey)
        }

        binding!!.firstButton.setOnClickListener {
            sendResultCancelled(requestKey)
        }

        // Moves screen-reader focus to the label when the dialog opens.
        binding!!.label.requestAccessibilityFocus()
    }

    private fun sendResultOk(requestKey: String) {
        parentFragmentManager.setFragmentResult(
            requestKey,
            bundleOf("EXTRA_ACTIVITY_RESULT" to Activity.RESULT_OK)
        )
        dismiss()
    }

    private fun sendResultCancelled(requestKey: String) {
        parentFragmentManager.setFragmentResult(
            requestKey,
            bundleOf("EXTRA_ACTIVITY_RESULT" to Activity.RESULT_CANCELED)
        )
        dismiss()
    }
}
