/*
 * Shows the tips screen with BipTipsBinding bound to BipTipsViewModel. setupViewModel enters the
 * TIPS state and then lets the view model's LiveData drive the screen: the display type sets the
 * header and footer buttons, orion states go to switchToServicingState, and a chosen tip opens
 * TIP_DETAIL.
 */
package uk.co.alviro.creditcard.bip.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import binding.BipTipsBinding
import uk.co.alviro.creditcard.bip.BipStrings
import uk.co.alviro.creditcard.bip.viewmodel.BipTipsViewModel
import uk.co.alviro.creditcard.core.onboarding.base.OrionState
import uk.co.alviro.creditcard.navigation.DisplayType

class TipsFragment : HiltTipsFragmentBase() {

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window throws.
     */
    private var _binding: BipTipsBinding? = null
    private val binding
        get() = _binding!!

    private val viewModel: BipTipsViewModel
            by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        openNavigationDrawer()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = BipTipsBinding.inflate(inflater, container, false)
        _binding?.let { binding ->
            binding.lifecycleOwner = viewLifecycleOwner
            binding.setViewModel(viewModel)
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the view references once the view is destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun setupViewModel() {
        switchToState(OrionState.TIPS)

        viewModel.displayType.observe(viewLifecycleOwner) { type ->
            when (type) {
                // Onboarding hides the close button and uses the header button to go to the
                // account summary.
                DisplayType.ONBOARDING -> {
                    binding.footerBinding.closeButton.visibility = View.GONE
                    binding.headerBinding.layout.visibility = View.VISIBLE
                    binding.headerBinding.button.visibility = View.VISIBLE
                    binding.headerBinding.button.setOnClickListener {
                        viewModel.showAccountSummaryState()
                    }
                }
                else -> {
                    // Other display types change only the header button and the close handler; the
                    // header layout and close button keep their inflated visibility.
                    binding.headerBinding.button.visibility = View.GONE
                    binding.footerBinding.closeButton.setOnClickListener {
                        viewModel.showCurrentOrionState()
                    }
                }
            }
            // Applied for every display type.
            binding.footerBinding.textView.text = getString(BipStrings.actionLabel)
        }

        viewModel.orionState.observe(viewLifecycleOwner) { state ->
            switchToServicingState(state)
        }

        // A null tip type is ignored.
        viewModel.tipType.observe(viewLifecycleOwner) { type ->
            type?.let { tipType ->
                switchToServicingState(OrionState.TIP_DETAIL, tipType.toBundle())
            }
        }

        // Either value is null when it is absent or when the fragment has no arguments.
        viewModel.setup(
            arguments?.getSerializable("EXTRA_DISPLAY_TYPE"),
            arguments?.getSerializable("BaseFragment.EXTRA_PREVIOUS_STATE")
        )
    }

    fun showsToolbar(): Boolean = false
}
