/*
 * Displays the card account summary: the balance and card art views, a transaction list,
 * promotional banners, pull-to-refresh and a notification-permission request, with user actions
 * routed to the view model, dialogs, an activity or navigator tabs. Data flows one way: the view
 * model exposes LiveData that setupViewModel observes to fill the transaction and banner adapters
 * and to switch UI states, while click listeners call back into the view model. The view binding
 * lives only between onCreateView and onDestroyView. registerBackStackListener must run before
 * setupViewModel delivers transactions, because it assigns the lateinit transactionAdapter that
 * the observer uses.
 */
package uk.co.alviro.creditcard.accountsummary

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import appstate.AppStateContract
import accountsummary.binding.AccountSummaryBinding
import tabs.TabsHost
import javax.inject.Inject
import app.ui.levelbar.LevelBarDrawable
import app.permissions.AndroidPermissionsProvider
import transactions.TransactionGroupData
import uk.co.alviro.creditcard.accountsummary.adapter.CarouselBannerAdapter
import uk.co.alviro.creditcard.accountsummary.balance_breakdown.BalanceBreakdownFragment
import uk.co.alviro.creditcard.accountsummary.cashback.CashbackFragment
import uk.co.alviro.creditcard.accountsummary.model.TransactionsUIModel
import uk.co.alviro.creditcard.accountsummary.pay_breakdown.PayBreakdownInterstitialFragment
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.core.ui.webview.WebViewBottomSheet
import uk.co.alviro.creditcard.feature_transactions.TransactionDetailActivity
import uk.co.alviro.creditcard.feature_transactions.TransactionDetailsFragment
import uk.co.alviro.creditcard.feature_transactions.deprecated.TransactionsAdapter
import uk.co.alviro.creditcard.feature_transactions.deprecated.TransactionsState
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.ui.widgets.carousel.CarouselView

/**
 * Implements the interstitial's listener so that any PayBreakdownInterstitialFragment shown
 * through showFragment can report instalment-plan clicks back to onInstalmentPlanClick.
 */
class AccountSummaryFragment : AccountSummaryFragmentHiltBase(),
    PayBreakdownInterstitialFragment.InstalmentPlanClickListener {
    @Inject
    internal lateinit var appState: AppStateContract

    @Inject
    internal lateinit var androidPermissionsProvider: AndroidPermissionsProvider

    private val viewModel: AccountSummaryViewModel by viewModels()

    private var _binding: AccountSummaryBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so listeners
     * and observers must be tied to the view lifecycle.
     */
    private val binding get() = _binding!!

    /**
     * Constant false, so isBackEnabled always returns false.
     */
    private val cashbackEnabled = false

    private lateinit var transactionAdapter: TransactionsAdapter

    private val carouselBannerAdapter = CarouselBannerAdapter()

    /**
     * Registered as a property initializer so registration happens while the fragment is created,
     * as the Activity Result API requires before the fragment is started; the map of permission
     * name to granted flag goes straight to the view model.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions: Map<String, Boolean> ->
            viewModel.onPermissionResult(permissions)
        }

    override fun shouldInject(): Boolean = false

    override val isBackEnabled: Boolean
        get() = cashbackEnabled

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return AccountSummaryBinding.inflate(inflater, container, false).also {
            it.setViewModel(viewModel)
            // Uses the view lifecycle so LiveData bound in the layout stops updating once the view
            // is destroyed, even if the fragment instance survives.
            it.lifecycleOwner = viewLifecycleOwner
            _binding = it
        }.root
    }

    override fun onDestroyView() {
        // Dropping the reference releases the view hierarchy; any later binding access will throw.
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        openNavigationDrawer()
        // Runs on every resume, but skips the pending-transaction check while a refresh or an
        // earlier check is still in progress, so calls do not overlap.
        if (!viewModel.isRefreshingState && !viewModel.isCheckingPendingTransactionState) {
            viewModel.checkUserHasPendingTransaction(context = requireContext())
        }
    }

    override fun onStop() {
        hideActivityLoader()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is removed after use because arguments survive view and fragment recreation;
        // without the removal the cashback dialog would open again each time the view is rebuilt.
        if (arguments?.getBoolean(ARG_OPEN_CASHBACK) == true) {
            arguments?.remove(ARG_OPEN_CASHBACK)
            showFragment(CashbackFragment())
        }
        // Loads the summary without the refresh flag; pull-to-refresh calls the same method with
        // refresh = true.
        viewModel.getAccountSummary(requireContext())
    }

    override fun registerBackStackListener() {
        super.registerBackStackListener()

        // compact is read once here, so a later permission change does not alter the layout mode,
        // while the click handler below checks the permission state at click time.
        transactionAdapter = TransactionsAdapter(

            onClick = object : TransactionsAdapter.OnGroupClickListener {
                override fun onGroupClick(data: TransactionGroupData) {
                    //do nothing
                }
            },

            onItemClick = object : TransactionsAdapter.OnTransactionClickListener {
                override fun onTransactionClick(data: StatementTransaction) {
                    // With the permission granted a full TransactionDetailActivity opens;
                    // otherwise the details appear in a dialog over this screen.
                    if (viewModel.isPermissionGrantedState) {
                        openTransactionActivity(data)
                    } else {
                        showFragment(TransactionDetailsFragment.newInstance(data))
                    }
                }
            },

            compact = viewModel.isPermissionGrantedState

        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = transactionAdapter

        binding.progressBar.progressDrawable = LevelBarDrawable(
            bgColor = ContextCompat.getColor(requireContext(), R.color.permission_status_desired_color),
            containerColor = ContextCompat.getColor(requireContext(), R.color.container),
            primaryColor = ContextCompat.getColor(requireContext(), R.color.permission_status_actual_color)
        )

        // Both views take the view model's current models once at setup; nothing else in this
        // fragment sets them again.
        binding.brimeDexView.setBrimeDexUIModel(viewModel.getAccountSummaryDetails())
        binding.cardArtView.setCardArtUIModel(viewModel.getCardArtModel())

        binding.subFooterText.setOnClickListener {
            viewModel.trackPage("ShowMore", null)
            viewModel.navigateTo(requireActivity(), AppNavigator.Destination.TAB_TRANSACTIONS)
        }

        binding.brimeDexView.setTertiaryActionListener {
            viewModel.trackPage("Pay", null)
            // Pay shows the breakdown interstitial when the account is in arrears or eligible for
            // instalments; in every other case it goes straight to the Pay tab.
            if (viewModel.hasArrearsState || viewModel.isInstalmentEligible) {
                showFragment(PayBreakdownInterstitialFragment())
            } else {
                viewModel.navigateTo(requireActivity(), AppNavigator.Destination.TAB_PAY)
            }
        }

        binding.brimeDexView.setPrimaryActionListener {
            showFragment(PayBreakdownInterstitialFragment())
        }

        binding.brimeDexView.setSecondaryActionListener {
            viewModel.openDirectDebit(requireContext())
        }

        binding.motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {
                // do nothing
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout,
                startId: Int,
                endId: Int, progress: Float
            ) {
                // do nothing
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
                // do nothing
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                // Pull-to-refresh is allowed only while the motion layout is not at its end state.
                // The accountDetailsLiveData observer also writes this flag, so whichever runs last wins.
                binding.swipeRefreshLayout.isEnabled = currentId != R.id.end
            }

        })

        binding.swipeRefreshLayout.setOnRefreshListener {
            // refresh = true distinguishes a user-triggered reload from the initial load in
            // onViewCreated.
            viewModel.getAccountSummary(requireContext(), refresh = true)
        }

        binding.iconImage.setOnClickListener {
            viewModel.trackPage("BalanceBreakdown", null)
            showFragment(BalanceBreakdownFragment())
        }

        binding.payBreakdownSection.retry.setOnClickListener {
            // Retry reloads only the banners, not the whole summary.
            viewModel.loadBanners()
        }

        binding.cardArtView.setOnClickListener {
            viewModel.navigateTo(
                requireActivity(),
                AppNavigator.Destination.TAB_CARD
            )
        }

        // The result goes to permissionLauncher and then to viewModel.onPermissionResult.
        androidPermissionsProvider.requestPermission(
            context = requireContext(),
            activityResultLauncher = permissionLauncher,
            permission = Manifest.permission.POST_NOTIFICATIONS
        )
    }

    override fun setupViewModel() {
        viewModel.getTransactionsPagingData().observe(viewLifecycleOwner) { transactions ->
            transactionAdapter.submitList(transactions)
        }

        // Maps list loading states to the summary's transaction section: Idle becomes LOADED,
        // Empty becomes NO_TRANSACTIONS and Failed becomes ERROR with its throwable; Loading
        // clears the list through setNoTransactions.
        viewModel.getLoadingLiveData().observe(viewLifecycleOwner) { state ->
            when (state) {
                TransactionsState.Loading -> {
                    viewModel.setNoTransactions()
                }

                TransactionsState.Idle -> {
                    viewModel.setTransactionsState(
                        state = TransactionsUIModel.State.LOADED
                    )
                }

                TransactionsState.Empty -> {
                    viewModel.setTransactionsState(
                        state = TransactionsUIModel.State.NO_TRANSACTIONS
                    )
                }

                is TransactionsState.Failed -> {
                    viewModel.setTransactionsState(
                        state = TransactionsUIModel.State.ERROR,
                        error = state.throwable
                    )
                }

                is TransactionsState.Loaded -> {
                    // Each Loaded state refills the banner adapter, binds it again and replaces
                    // the scroll listener, so repeated loads do not stack listeners.
                    carouselBannerAdapter.updateItems(viewModel.getCarouselBanners())
                    binding.carouselView.bindAdapter(carouselBannerAdapter)
                    binding.carouselView.setOnItemScrolledListener(object :
                        CarouselView.OnItemScrolledListener {
                        override fun onPositionChanged(position: Int) {
                            viewModel.trackBannerViewed(position)
                        }

                        override fun onScrollIdle() {
                            viewModel.setBannerScrolled(true)
                        }
                    })
                    // The auto-scroll runs after 300 ms and is then marked as done for the
                    // session, so it plays once per session as long as isBannerAnimated reflects
                    // that mark.
                    if (viewModel.isBannerAnimated()) {
                        binding.carouselView.smoothScrollAfterDelay(delay = 300L)
                        viewModel.setBannerAnimatedInSession(true)
                    }

                }
            }
        }

        carouselBannerAdapter.liveEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is CarouselBannerAdapter.Event.Clicked -> {
                    viewModel.trackPage("clicked", event.data.bannerId)
                    // A banner with no actionLink is only tracked when clicked; nothing opens.
                    event.data.actionLink?.let { viewModel.openNavigationTarget(requireContext(), it) }
                }

                is CarouselBannerAdapter.Event.Dismissed -> {
                    viewModel.trackPage("closed", event.data.bannerId)
                    viewModel.dismissBanner(event.data.bannerId)
                }
            }
        }

        viewModel.getReadyLiveData().observe(viewLifecycleOwner) { isLoaded ->
            if (isLoaded) {
                // A missing argument counts as false, so a fragment built without newInstance
                // never plays the login animation.
                val isFromLogin = arguments?.getBoolean(ARG_IS_OPENING_FROM_LOG_IN) ?: false
                if (isFromLogin) {
                    (activity as? TabsHost)?.setTabsVisible(false)
                    view?.startAnimation(
                        AnimationUtils.loadAnimation(
                            context,
                            R.anim.feed_layout_success_animation
                        )
                    )
                }
                viewModel.updateProgress()
            }
        }

        viewModel.accountDetailsLiveData.observe(viewLifecycleOwner) {
            // The flag arrives through LiveData: true disables pull-to-refresh and false enables
            // it, and it competes with the motion layout listener for the same setting.
            binding.swipeRefreshLayout.isEnabled = it.not()
        }

        viewModel.getBannerLiveData().observe(viewLifecycleOwner) { unreadContent ->
            (activity as? TabsHost)?.setHasUnreadContent(unreadContent)
        }
    }

    /**
     * Every dialog is shown on the parent fragment manager with no tag, so duplicates are not
     * detected; only PayBreakdownInterstitialFragment gets this fragment as its instalment-plan
     * listener.
     */
    private fun showFragment(fragment: DialogFragment) {
        val ft = parentFragmentManager.beginTransaction()
        fragment.show(ft, null)
        if (fragment is PayBreakdownInterstitialFragment) {
            // Set after show() because show() only commits the transaction and the dialog is
            // created later, so the listener is in place before the user can tap it.
            fragment.setInstalmentPlanClickListener(this)
        }
    }

    private fun openTransactionActivity(transaction: StatementTransaction) {
        // bundleOf throws IllegalArgumentException unless the transaction is a type a Bundle can
        // hold, such as Parcelable or Serializable.
        val args = bundleOf(
            "arg_statement_transaction_detail" to transaction,
        )
        val intent = Intent(requireActivity(), TransactionDetailActivity::class.java).apply {
            putExtras(args)
        }
        requireActivity().startActivity(intent)
        // Called right after startActivity so the new activity fades in while this one pushes out
        // to the right.
        requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.push_right_out)
    }

    override fun onInstalmentPlanClick() {
        // With notifications enabled the view model opens the instalment plan; otherwise a web
        // bottom sheet shows the payment-plans page.
        if (viewModel.isNotificationsEnabledState) {
            viewModel.openInstalmentPlan(requireContext())
        } else {
            showPaymentPlans()
        }
    }

    private fun showPaymentPlans() {
        WebViewBottomSheet.show(
            fragmentManager = parentFragmentManager,
            page = WebViewBottomSheet.WebPage("", remoteConfig.getUrl("payment_plans"))
        )
    }

    companion object {
        private const val ARG_OPEN_CASHBACK = "openCashback"
        private const val ARG_IS_OPENING_FROM_LOG_IN = "is_opening_from_log_in"

        /**
         * Both flags are stored in the arguments Bundle rather than in fields, so they survive
         * fragment recreation and are read in onViewCreated and by the ready observer.
         */
        fun newInstance(openCashback: Boolean, isOpeningFromLogIn: Boolean): AccountSummaryFragment {
            val fragment = AccountSummaryFragment()
            val bundle = Bundle()
            bundle.putBoolean(ARG_OPEN_CASHBACK, openCashback)
            bundle.putBoolean(ARG_IS_OPENING_FROM_LOG_IN, isOpeningFromLogIn)
            fragment.arguments = bundle
            return fragment
        }
    }
}
