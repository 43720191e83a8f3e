/*
 * Shows a frameless dialog with one primary button that passes this fragment's arguments to the
 * navigator's faster payment continue destination and then dismisses the dialog. The view binding
 * exists only between onCreateView and onDestroyView. The click listener is attached in
 * onViewCreated, after the binding has been inflated.
 */
package uk.co.alviro.creditcard.ui.main.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.config.FeatureFlags
import app.binding.PrimaryButtonFormBinding
import javax.inject.Inject
import res.R
import uk.co.alviro.creditcard.core.ui.base.ViewModelDialogFragment
import uk.co.alviro.creditcard.navigation.AppNavigator

class FasterPaymentContinueDialog : ViewModelDialogFragment() {
    private var binding: PrimaryButtonFormBinding? = null
    /**
     * Throws IllegalStateException when read before onCreateView or after onDestroyView.
     */
    private val getBinding get() = checkNotNull(binding)

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var analyticsTracker: FeatureFlags

    companion object {
        fun newInstance(args: Bundle?): FasterPaymentContinueDialog {
            val fragment = FasterPaymentContinueDialog()
            // With null args the arguments stay unset, so navigateToContinue passes null on to the
            // navigator.
            if (args != null) {
                fragment.arguments = args
            }
            return fragment
        }
    }

    private fun navigateToContinue() {
        navigator.navigateTo(
            requireContext(),
            AppNavigator.Destination.FASTER_PAYMENT_CONTINUE,
            arguments,
            requireActivity(),
            parentFragmentManager
        )
        // Closes the dialog once navigation has been requested.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        alertDialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
        alertDialog?.setCanceledOnTouchOutside(true)

        // Inflated without a parent, and the returned root becomes the dialog's content view.
        binding = PrimaryButtonFormBinding.inflate(LayoutInflater.from(context), null, false)

        return getBinding.root
    }

    override fun onDestroyView() {
        // Cleared before the superclass call so the destroyed view hierarchy is not kept reachable
        // through this field.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding.primaryButton.setOnClickListener(::onContinueClicked)
    }

    private fun onContinueClicked(view: View) {
        navigateToContinue()
    }
}
