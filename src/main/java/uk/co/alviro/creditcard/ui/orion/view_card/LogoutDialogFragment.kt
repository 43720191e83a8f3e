/*
 * Shows a non-cancellable confirmation dialog and reports the user's choice through the fragment
 * result API. Callers create it with newInstance, passing the request key they listen on. Pressing
 * the secondary button posts a result under that key, carrying that button's view id, and then
 * dismisses. The action button dismisses without any result. The caller reads the id back with
 * getClickedButtonId.
 */
package uk.co.alviro.creditcard.ui.orion.view_card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.binding.CardActionBinding
import app.resources2.ExtraResourceIds

class LogoutDialogFragment : ViewCardFragmentBase() {

    private var binding: CardActionBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, ExtraResourceIds.dialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside touches cannot close the dialog, so its two buttons are the
        // only way out.
        isCancelable = false

        binding = CardActionBinding.inflate(inflater, container, false)

        return getBinding().root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().secondaryButton.setOnClickListener {
            setFragmentResult(
                requestKey = requireArguments()
                    .getString(ARG_REQUEST_KEY)
                    .orEmpty(),
                result = bundleOf(
                    KEY_BUTTON_CLICKED_ID to getBinding().secondaryButton.id
                )
            )
            dismiss()
        }
        getBinding().actionButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The binding only exists between onCreateView and onDestroyView, so calling this outside that
     * window throws.
     */
    private fun getBinding() = binding!!

    companion object {
        private const val ARG_REQUEST_KEY = "ARG_REQUEST_KEY"
        private const val KEY_BUTTON_CLICKED_ID = "KEY_BUTTON_CLICKED_ID"

        val dialogTag: String = LogoutDialogFragment::class.java.name

        /**
         * Returns -1 when the bundle carries no clicked button id.
         */
        fun getClickedButtonId(data: Bundle): Int = data.getInt(KEY_BUTTON_CLICKED_ID, -1)

        fun newInstance(requestKey: String): LogoutDialogFragment =
            LogoutDialogFragment().apply {
                arguments = bundleOf(
                    ARG_REQUEST_KEY to requestKey,
                )
            }
    }
}
