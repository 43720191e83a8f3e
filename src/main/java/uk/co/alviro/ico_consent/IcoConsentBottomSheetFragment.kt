/*
 * Shows consent choices in a bottom sheet dialog, passes taps to IcoConsentViewModel and closes
 * itself once the view model's dismiss flag turns true. Injection in onAttach sets
 * viewModelFactory before onViewCreated first reads the lazy viewModel. Tapping actionText expands
 * the sheet to full height, stops dragging and reveals the option group and linkText. Tapping
 * linkText then saves the accept toggle's checked state. Each dismissal posts RESULT_DONE with an
 * empty bundle so the host can continue.
 */
package uk.co.alviro.ico_consent

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.consent.ConsentDialogBinding
import injection.FragmentInjector as InjectorConsentModule
import javax.inject.Inject
import uk.co.alviro.creditcard.core.utils.setGone
import uk.co.alviro.creditcard.core.utils.setVisible
import op.ConsentViewModelFactory

internal class IcoConsentBottomSheetFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ConsentViewModelFactory

    /**
     * The factory lambda runs on first access, so injection in onAttach must already have set
     * viewModelFactory.
     */
    private val viewModel by viewModels<IcoConsentViewModel> { viewModelFactory }

    private var _binding: ConsentDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; checkNotNull throws IllegalStateException
     * outside that window.
     */
    private val binding: ConsentDialogBinding
        get() = checkNotNull(_binding)

    override fun getTheme(): Int = IcoConsentIntegerIds.consentMaxLines

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before viewModel is first read, or reading the lateinit factory throws
        // UninitializedPropertyAccessException.
        InjectorConsentModule.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ConsentDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        _binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Sent on every dismissal, after a save or when the user closes the sheet, so a
        // RESULT_DONE listener cannot tell which happened.
        setFragmentResult(RESULT_DONE, Bundle.EMPTY)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.shouldDismissLiveData.observe(viewLifecycleOwner) { shouldDismiss ->
            if (shouldDismiss) {
                dismissAllowingStateLoss()
            }
        }
        binding.run {
            titleText.setOnClickListener {
                viewModel.saveConsent(darkMode = true)
            }
            actionText.setOnClickListener {
                setupBottomSheet()
            }
            from.declineButton.setOnClickListener {
                viewModel.saveConsent(darkMode = true)
            }
            linkText.setOnClickListener {
                // The toggle lives in the option group, which only becomes visible after
                // setupBottomSheet.
                viewModel.saveConsent(darkMode = from.acceptButton.isChecked)
            }
        }
    }

    private fun setupBottomSheet() {
        val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            // Returns quietly if there is no dialog or it has no Material sheet container.
            as? FrameLayout ?: return

        val sheetBehavior = BottomSheetBehavior.from(bottomSheet)

        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Expanded and not draggable, so the user cannot swipe the full-height options back down.
        sheetBehavior.isDraggable = false

        bottomSheet.layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT

        // A zero height leaves consentOptions to be sized by its parent's constraints inside the
        // now full-height sheet.
        binding.consentOptions.updateLayoutParams { height = 0 }
        bottomSheet.requestLayout()

        binding.from.root.setVisible()

        // Hiding actionText means the expand step can run only once.
        binding.actionText.setGone()
        binding.linkText.setVisible()
    }

    companion object {
        /**
         * Key for the fragment result; the payload is always Bundle.EMPTY.
         */
        const val RESULT_DONE = "IcoConsentBottomSheetFragment::done"
    }
}
