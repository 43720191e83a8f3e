/*
 * Shows the account summary screen as a Compose view that renders the view model's LiveData state
 * and routes each UI callback to a view model action, a dialog, an activity or a web sheet. The
 * same state also reaches an observer in initViews, which updates the hosting tabs. onViewCreated
 * starts the summary and banner loads, and onResume checks for pending transactions. The
 * permission launcher is handed to the view model when the back stack listener is registered. The
 * pay breakdown dialog reports instalment plan clicks back here through a listener attached in
 * showDialogFragment.
 */
package uk.co.alviro.creditcard.accountsummary

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import javax.inject.Inject
import tabs.TabsHost
import uk.co.alviro.creditcard.accountsummary.balance_breakdown.BalanceBreakdownFragment
import uk.co.alviro.creditcard.accountsummary.cashback.CashbackFragment
import uk.co.alviro.creditcard.accountsummary.composables.AccountSummaryCommon
import uk.co.alviro.creditcard.accountsummary.composables.AccountSummaryState
import uk.co.alviro.creditcard.accountsummary.pay_breakdown.PayBreakdownInterstitialFragment
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.core.ui.webview.WebViewBottomSheet
import uk.co.alviro.creditcard.feature_transactions.TransactionDetailActivity
import uk.co.alviro.creditcard.feature_transactions.TransactionDetailsFragment
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.library_compose_widgets.theme.ComposableTheme
import uk.co.alviro.library_compose_widgets.theme.ThemeColors

class AccountSummaryComposeFragment :
    AccountSummaryHiltFragment(),
    PayBreakdownInterstitialFragment.InstalmentPlanClickListener {

  private val viewModel: AccountSummaryViewModel by viewModels()
  @Inject lateinit var theme: ThemeColors
  override fun shouldInject(): Boolean = false

  /**
   * Registered as a property initialiser because the Activity Result API needs registration before
   * the fragment is started; the granted map comes back through onPermissionResult.
   */
  private val permissionsLauncher =
      registerForActivityResult(
          ActivityResultContracts.RequestMultiplePermissions(),
      ) { permissions ->
        viewModel.onPermissionResult(permissions)
      }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View =
      ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view tree's lifecycle owner, so it follows the
        // fragment's view rather than the fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
          // Until the LiveData emits, the composable renders a default AccountSummaryState.
          val state by viewModel.accountSummaryState.observeAsState(AccountSummaryState())
          ComposableTheme(theme) {
            AccountSummaryCommon(
                state = state,
                onTransactionClick = {
                  if (state.isEthocaTransactionsEnabled) {
                    startTransactionDetail(it)
                  } else {
                    showDialogFragment(TransactionDetailsFragment.newInstance(it))
                  }
                },
                scrollToBannerAction = viewModel::trackBannerViewed,
                onBannerClick = { bannerId, item ->
                  viewModel.trackPage("clicked", bannerId)
                  viewModel.openNavigationTarget(requireContext(), item)
                },
                onDismissBannerNotification = {
                  viewModel.trackPage("closed", it)
                  viewModel.dismissBanner(it)
                },
                onCardArtClick = {
                  viewModel.navigateTo(requireActivity(), AppNavigator.Destination.TAB_CARD)
                },
                onBalanceInfoClick = {
                  viewModel.trackPage("BalanceBreakdown", null)
                  showDialogFragment(BalanceBreakdownFragment())
                },
                onPayInfoClick = {
                  showDialogFragment(PayBreakdownInterstitialFragment())
                },
                onBrimeDexButtonClick = {
                  when {
                    // The first matching branch wins, so direct debit takes priority: with
                    // isDirectDebitEnabled and hasPromoPlans both true, the direct debit screen
                    // opens rather than the breakdown dialog.
                    state.isDirectDebitEnabled -> {
                      viewModel.openDirectDebit(requireContext())
                    }

                    // Either flag alone is enough to show the breakdown dialog; only when neither
                    // is set does the user go straight to the pay tab.
                    state.isCustomerInRecommendedExtraPayment ||
                        state.hasPromoPlans -> {
                      viewModel.trackPage("Pay", null)
                      showDialogFragment(PayBreakdownInterstitialFragment())
                    }

                    else -> {
                      viewModel.trackPage("Pay", null)
                      viewModel.navigateTo(requireActivity(), AppNavigator.Destination.TAB_PAY)
                    }
                  }
                },
                onShowMore = {
                  viewModel.trackPage("ShowMore", null)
                  viewModel.navigateTo(requireActivity(), AppNavigator.Destination.TAB_TRANSACTIONS)
                },
                onPullRefresh = {
                  viewModel.getAccountSummary(
                      requireContext(),
                      refresh = true,
                  )
                },
            )
          }
        }
      }

  override fun onResume() {
    super.onResume()
    openNavigationDrawer()

    // Skipped while a refresh or a pending-transaction check is already running, so resuming
    // during a load does not start a second check.
    if (!viewModel.isRefreshingState && !viewModel.isCheckingPendingTransactionState) {
      viewModel.checkUserHasPendingTransaction(requireContext())
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The flag is removed once read, so the cashback dialog opens only once rather than each time
    // the view is recreated with the same arguments.
    if (arguments?.getBoolean("openCashback") == true) {
      arguments?.remove("openCashback")
      showDialogFragment(CashbackFragment())
    }
    viewModel.getAccountSummary(requireContext())
    viewModel.loadBanners()
  }

  override fun registerBackStackListener() {
    super.registerBackStackListener()
    // Runs alongside the base class's back stack registration and relies on the launcher
    // registered in the property initialiser.
    viewModel.requestNotificationPermission(requireContext(), permissionsLauncher)
  }

  override fun initViews() {
    // Bound to viewLifecycleOwner so the observer stops with the view; the unread-content flag is
    // forwarded to the tabs host on every emission, whether or not the log-in animation runs.
    viewModel.accountSummaryState.observe(
        viewLifecycleOwner,
        Observer { state ->
          // Hide the tabs and animate the content in once everything has loaded after log in
          if (state.isEverythingLoaded && arguments?.getBoolean("is_opening_from_log_in") == true) {
            (activity as? TabsHost)?.setTabsVisible(false)
            view?.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.anim_animate_fade_in_slide_up,
                ),
            )
          }
          (activity as? TabsHost)?.setHasUnreadContent(state.hasUnreadContent)
        },
    )
  }

  /**
   * Called back from PayBreakdownInterstitialFragment; when notifications are off, the payment
   * plans web page is shown instead of the view model's instalment plan flow.
   */
  override fun onInstalmentPlanClick() {
    if (viewModel.isNotificationsEnabledState) {
      viewModel.openInstalmentPlan(requireContext())
    } else {
      showPaymentPlans()
    }
  }

  fun showsToolbar(): Boolean = false

  private fun showDialogFragment(fragment: DialogFragment) {
    // Only a PayBreakdownInterstitialFragment gets this fragment as its instalment plan listener;
    // other dialogs are shown without a callback.
    fragment.show(parentFragmentManager.beginTransaction(), null)
    fragment.takeIf { it is PayBreakdownInterstitialFragment }?.let {
      (it as PayBreakdownInterstitialFragment).setInstalmentPlanClickListener(this)
    }
  }

  private fun startTransactionDetail(transaction: StatementTransaction) {
    // The transaction travels as an intent extra under this key, so the detail activity must read
    // the same key.
    val bundle = bundleOf("arg_statement_transaction_detail" to transaction)
    val intent = Intent(requireActivity(), TransactionDetailActivity::class.java)
    intent.putExtras(bundle)
    requireActivity().startActivity(intent)
    // Called right after startActivity so that these animations replace the default activity
    // transition.
    requireActivity()
        .overridePendingTransition(
            R.anim.activity_transition_anim_in,
            R.anim.activity_transition_anim_out,
        )
  }

  private fun showPaymentPlans() {
    // The URL comes from remote config under "payment_plans" via the inherited remoteConfig, and
    // the sheet is given an empty title.
    WebViewBottomSheet.show(
        fragmentManager = parentFragmentManager,
        page = WebViewBottomSheet.WebPage(
            title = "",
            url = remoteConfig.getUrl("payment_plans"),
        ),
    )
  }

  companion object {

    fun newInstance(
        openCashback: Boolean,
        isOpeningFromLogIn: Boolean,
    ): AccountSummaryComposeFragment =
        AccountSummaryComposeFragment().apply {
          // onViewCreated reads "openCashback" and initViews reads "is_opening_from_log_in", so
          // these keys must match the ones written here.
          arguments =
              Bundle().apply {
                putBoolean("openCashback", openCashback)
                putBoolean("is_opening_from_log_in", isOpeningFromLogIn)
              }
        }
  }
}
