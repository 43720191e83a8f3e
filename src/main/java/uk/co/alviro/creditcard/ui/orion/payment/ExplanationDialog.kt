/*
 * Shows a full-screen dialog with a title and an explanation whose first paragraph is bold.
 * newInstance puts both strings in the arguments bundle. onCreateView fullscreens the window and
 * inflates the binding. onViewCreated then reads the arguments back, sets both texts and makes the
 * action button dismiss the dialog. The binding lives only from onCreateView until onDestroyView
 * clears it, and its getter throws outside that span.
 */
package uk.co.alviro.creditcard.ui.orion.payment

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.binding.ImageButtonRowBinding

class ExplanationDialog : PaymentBaseFragment() {
    private var _binding: ImageButtonRowBinding? = null
    private val binding get() = _binding!!

    /** Fullscreens the dialog **/
    private fun setupFullScreenWindow() {
        // requestFeature has to run before the dialog's content is set, so it is called here,
        // ahead of inflation.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** user pressing close button on dialog **/
    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /** Splits the explanation text at the first blank line into 2 parts with the first part bolded */
    private fun buildExplanationText(explanationWithoutBolding: String): SpannedString {
        val linebreaks = "\n\n"
        // Slicing at the index of the first "\n\n" keeps every character: for "Title\n\nBody" the
        // index is 5, the bold part is "Title\n" and the rest is "\nBody". With no blank line the
        // index is -1, 0..-1 is empty, and the whole text stays plain.
        val splitPoint = explanationWithoutBolding.indexOf(linebreaks)
        val bolded = explanationWithoutBolding.slice(0..splitPoint)
        val nonBolded = explanationWithoutBolding.slice((splitPoint + 1) until explanationWithoutBolding.length)
        return SpannableStringBuilder().apply {
            val boldStart = length
            append(bolded)
            setSpan(StyleSpan(Typeface.BOLD), boldStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            append(nonBolded)
        }.let {
            SpannedString(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setupFullScreenWindow()
        _binding = ImageButtonRowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            actionButton.setOnClickListener { onCloseClicked(it) }
            trailingText.text = requireArguments().getString(KEY_TITLE)
            // The !! throws if the explanation argument is missing; newInstance always supplies
            // it, while a missing title only leaves that text empty.
            leadingText.text = requireArguments().getString(KEY_EXPLANATION)!!.let { buildExplanationText(it) }
        }
    }

    companion object {
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_EXPLANATION = "KEY_EXPLANATION"
        val TAG: String = ExplanationDialog::class.java.name

        fun newInstance(
            title: String,
            explanation: String,
        ) = ExplanationDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_EXPLANATION, explanation)
            }
        }
    }
}
