/*
 * Shows a non-cancelable dialog built from string resource ids and a button-style key, then
 * reports back to the caller which button was pressed. newInstance packs every value into the
 * arguments Bundle. onViewCreated reads them back, fills the text views and picks one show method
 * by style. Each show method sets the visibility, text and click listener of the three buttons. A
 * click sends that button's text id under KEY_BUTTON_CLICKED_ID to the request key and then
 * dismisses the dialog. The view binding exists only between onCreateView and onDestroyView.
 */
package app.ui.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.res.AppStringIds
import uk.co.alviro.creditcard.R
import app.ui.databinding.ActionCardBinding
import uk.co.alviro.creditcard.core.utils.setGone
import uk.co.alviro.creditcard.core.utils.setVisible

class GenericErrorDialogFragment : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; read through binding, which throws if
     * used outside that window.
     */
    private var _binding: ActionCardBinding? = null

    companion object {
        fun newInstance(
            requestKey: String,
            @StringRes titleId: Int,
            @StringRes reasonId: Int,
            details: String?,
            @StringRes buttonTextId: Int,
            buttonStyle: String,
            @StringRes button2TextId: Int = -2,
        ) = GenericErrorDialogFragment().apply {
            arguments = Bundle().apply {
                putString("KEY_REQUEST_KEY", requestKey)
                putInt("KEY_TITLE_ID", titleId)
                putInt("KEY_REASON_ID", reasonId)
                putString("KEY_DETAILS", details)
                putInt("KEY_BUTTON_TEXT_ID", buttonTextId)
                putString("KEY_BUTTON_STYLE", buttonStyle)
                // -2 means no second button text was given
                if (button2TextId != -2) {
                    // Leaving this key out makes onViewCreated fall back to
                    // AppStringIds.SECONDARY_BUTTON_TEXT_ID for the second button.
                    putInt("KEY_BUTTON_2_TEXT_ID", button2TextId)

                }
            }
        }

        /**
         * Used as the fragment-manager tag when NetworkErrorHandler shows the dialog.
         */
        val className: String = GenericErrorDialogFragment::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        dialog?.window?.let { window ->
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }

        // Back press and outside taps cannot close the dialog, so closing it goes through a button
        // click, which also sends the result.
        isCancelable = false

        _binding = ActionCardBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment stops holding the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.attributes.apply {
            // Sets the width to 88% of the screen width, truncated by toInt. For example, 1080 px
            // gives 950. Writing the attributes back to the window applies the new width.
            this?.width = (resources.displayMetrics.widthPixels * 0.88).toInt()
            dialog?.window?.attributes = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireArguments().apply {

            // The title id is resolved here and shown in subtitleText.
            binding.subtitleText.setText(getString(getInt("KEY_TITLE_ID")))

            // Treats -1 as no reason: the footer is emptied and then hidden by the length check
            // below.
            val reasonId = getInt("KEY_REASON_ID", -1)
            when (reasonId != -1) {
                true -> binding.footerText.setText(reasonId)
                false -> binding.footerText.text = null
            }

            // Also hides the footer when the reason resource resolves to an empty string.
            binding.footerText.isGone = binding.footerText.text.length == 0

            // details may be null; the view then shows nothing and the next line hides it.
            binding.titleText.text = getString("KEY_DETAILS")
            binding.titleText.isVisible = binding.titleText.text.length != 0

            val buttonTextId: Int = getInt("KEY_BUTTON_TEXT_ID")
            // Falls back to SECONDARY_BUTTON_TEXT_ID when newInstance left out the second id, that
            // is when button2TextId was -2.
            val button2TextId = getInt("KEY_BUTTON_2_TEXT_ID", AppStringIds.SECONDARY_BUTTON_TEXT_ID)
            val buttonStyle = getString("KEY_BUTTON_STYLE")
            // A missing or unrecognised style matches no branch, so the buttons keep their layout
            // state and get no click listeners.
            when (buttonStyle) {
                "EXTRA_BUTTON_STYLE_CONTAINED" -> showFilledButton(buttonTextId)
                "EXTRA_BUTTON_STYLE_TEXT" -> showTextButton(buttonTextId)
                "EXTRA_BUTTON_STYLE_OUTLINE" -> showOutlinedButton(buttonTextId)
                "EXTRA_TWO_BUTTON_STYLE" -> showFilledAndTextButton(buttonTextId, button2TextId)
                "EXTRA_TWO_BUTTON_STYLE_FILLED" -> showFilledAndTextButton(buttonTextId)


            }
        }
    }

    private fun onButtonClicked(@StringRes buttonTextId: Int) {
        // A missing request key falls back to an empty string, and the result is still sent under
        // that key.
        val requestKey = requireArguments().getString("KEY_REQUEST_KEY", "")
        // The payload is the clicked button's string resource id, so listeners tell buttons apart
        // only by that id; two buttons given the same id cannot be told apart.
        setFragmentResult(requestKey, bundleOf("KEY_BUTTON_CLICKED_ID" to buttonTextId))
        dismiss()
    }

    private val binding get() = _binding!!

    /**
     * Single contained button: only positiveButton is shown.
     */
    private fun showFilledButton(@StringRes buttonTextId: Int) = with(binding) {
        negativeButton.setGone()
        neutralButton.setGone()
        positiveButton.setVisible()

        positiveButton.setText(buttonTextId)

        positiveButton.setOnClickListener { onButtonClicked(buttonTextId) }


    }


    //set texts/click listeners to buttons
    private fun showFilledAndTextButton(@StringRes buttonTextId: Int, @StringRes button2TextId: Int) = with(binding) {
        // The positive button shows the first text id and the negative button the second; each
        // click reports its own id.
        neutralButton.setGone()
        positiveButton.setVisible()
        negativeButton.setVisible()

        positiveButton.setText(buttonTextId)

        positiveButton.setOnClickListener { onButtonClicked(buttonTextId) }


        negativeButton.setText(button2TextId)

        negativeButton.setOnClickListener { onButtonClicked(button2TextId) }
    }

    /**
     * One-id variant used by EXTRA_TWO_BUTTON_STYLE_FILLED. The negative button shows
     * AppStringIds.SECONDARY_BUTTON_TEXT_ID and reports that id when clicked.
     */
    private fun showFilledAndTextButton(@StringRes buttonTextId: Int) = with(binding) {
        neutralButton.setGone()
        positiveButton.setVisible()
        negativeButton.setVisible()

        positiveButton.setText(buttonTextId)

        positiveButton.setOnClickListener { onButtonClicked(buttonTextId) }


        negativeButton.setText(AppStringIds.SECONDARY_BUTTON_TEXT_ID)

        negativeButton.setOnClickListener { onButtonClicked(AppStringIds.SECONDARY_BUTTON_TEXT_ID) }
    }

    /**
     * The outline style uses neutralButton alone.
     */
    private fun showOutlinedButton(@StringRes buttonTextId: Int) = with(binding) {
        negativeButton.setGone()
        neutralButton.setVisible()
        positiveButton.setGone()

        neutralButton.setText(buttonTextId)

        neutralButton.setOnClickListener { onButtonClicked(buttonTextId) }
    }

    /**
     * The text style uses negativeButton alone, the same view that the two-button styles use for
     * their second action.
     */
    private fun showTextButton(@StringRes buttonTextId: Int) = with(binding) {
        negativeButton.setVisible()
        neutralButton.setGone()
        positiveButton.setGone()

        negativeButton.setText(buttonTextId)

        negativeButton.setOnClickListener { onButtonClicked(buttonTextId) }
    }

}
