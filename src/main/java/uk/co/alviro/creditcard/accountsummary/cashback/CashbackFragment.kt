/*
 * Shows cashback figures in a frameless dialog by inflating a data-bound layout and binding it to
 * CashbackInterstitialViewModel. The data load is requested only once the view exists. The
 * toolbar's navigation button closes the dialog. The statement link opens the internal web view
 * with the FAQ URL taken from remote config. The read-more link shows an alert explaining how
 * cashback works. The binding is valid only between onCreateView and onDestroyView.
 */
package uk.co.alviro.creditcard.accountsummary.cashback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.permissions.RemoteConfig
import accountsummary.binding.CashbackInterstitialBinding
import uk.co.alviro.creditcard.accountsummary.AccountSummaryAttrs
import uk.co.alviro.creditcard.accountsummary.AccountSummaryLayoutIds
import uk.co.alviro.creditcard.accountsummary.AccountSummaryStyles
import uk.co.alviro.creditcard.navigation.AppNavigator

@AndroidEntryPoint
class CashbackFragment : CashbackDialogHiltBase() {

    private var _binding: CashbackInterstitialBinding? = null
    /**
     * Throws if it is read outside the view's lifetime, for example after onDestroyView has
     * cleared _binding.
     */
    private val binding get() = _binding!!

    private val viewModel: CashbackInterstitialViewModel by viewModels()
    override fun isHiltEnabled(): Boolean = false

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var navigator: AppNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, AccountSummaryAttrs.cashback_dialog_theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(
            inflater,
            AccountSummaryLayoutIds.cashback_interstitial,
            container,
            false
        )

        binding.viewModel = viewModel
        // Uses the view's lifecycle rather than the fragment's, so data-binding observers stop
        // when the view is destroyed even while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the reference keeps the fragment from holding the destroyed view hierarchy
        // until a new one is inflated.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cuiToolbar.setNavigationOnClickListener { dismiss() }
        // The load runs on every view creation, so recreating the view refreshes the figures.
        viewModel.getCashbackData()

        binding.laViewYourCashbackStatement.setOnClickListener {
            navigator.navigateTo(
                requireContext(),
                AppNavigator.Destination.INTERNAL_WEBVIEW_ACTIVITY,
                bundleOf("url" to remoteConfig.getUrl("faqs"), "title" to "")
            )
        }

        binding.readMore.setOnClickListener {
            showAlertDialog(
                title = AccountSummaryStyles.cashback_how_it_works_title,
                message = AccountSummaryStyles.cashback_how_it_works_info,
                posText = AccountSummaryStyles.ok,
                cancelable = false,
            )
        }
    }
}
