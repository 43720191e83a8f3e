/*
 * Shows the outcome of a Faster Payments payment by swapping one result fragment into a container
 * as the view model reports each state. onCreate inflates the layout, registers observers on the
 * view model's loading, status and action streams, and only then calls checkPayment. Loading
 * toggles a progress overlay, each status records a screen name and replaces the fragment, and
 * each action deep-links onward and finishes the activity. Back presses are ignored, so the
 * activity closes only through an action.
 */
package uk.co.alviro.feature_faster_payments.result

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.permissions.RemoteConfig
import app.payments.bindings.PaymentProgressBinding
import app.rating.ReviewPrompter
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.feature_faster_payments.FasterPaymentsId
import uk.co.alviro.feature_faster_payments.fragments.FPPaymentFailureFragment
import uk.co.alviro.feature_faster_payments.fragments.FPPaymentPendingFragment
import uk.co.alviro.feature_faster_payments.fragments.FPPaymentSuccessFragment
import uk.co.alviro.feature_faster_payments.fragments.FPPortInFragment
import uk.co.alviro.feature_faster_payments.fragments.FPTechIssueResultFragment
import uk.co.alviro.feature_faster_payments.result.FasterPaymentResultViewModel.ActionEvent
import uk.co.alviro.feature_faster_payments.result.FasterPaymentResultViewModel.ResultState

class FasterPaymentResultActivity : ViewModelActivity() {
    /**
     * Both lateinit fields are read only inside observers, so they must be set before those
     * observers fire, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var appRater: ReviewPrompter
    lateinit var remoteConfig: RemoteConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super<ViewModelActivity>.onCreate(savedInstanceState)

        // The binding is set before setContentView and before any observer runs, because the
        // observers dereference it.
        _binding = PaymentProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        observeViewModel()
        viewModel.checkPayment()
    }

    /**
     * The view model is created lazily on first access, which is the observer setup in onCreate.
     */
    private val viewModel: FasterPaymentResultViewModel by viewModels { viewModelFactory }
    private var _binding: PaymentProgressBinding? = null
    /**
     * Throws if read before onCreate sets the binding or after onDestroy clears it.
     */
    private val binding: PaymentProgressBinding get() = _binding!!

    private fun observeViewModel() {
        viewModel.loading.observe(this) {
            binding.progressBar.isVisible = it
            binding.overlay.isVisible = it
        }
        viewModel.status.observe(this) {
            when (it) {
                is ResultState.CheckingState -> {
                    analytics.trackScreen("FPPortIn")
                    showFragment(createPortInFragment())
                }
                is ResultState.SuccessState -> {
                    analytics.trackScreen("FPPaymentSuccess")
                    showFragment(createSuccessFragment())
                    // The review prompt is offered only on success and only to authenticated
                    // users.
                    if (appState.isAuthenticated()) {
                        appRater.showIfEligible(this)
                    }
                }
                is ResultState.PendingState -> {
                    analytics.trackScreen("FPPaymentPending")
                    showFragment(createPendingFragment())
                }
                is ResultState.FailedState -> {
                    analytics.trackScreen("FPPaymentError")
                    showFragment(createFailureFragment())
                }
                is ResultState.TechnicalErrorState -> {
                    analytics.trackScreen("FPTechIssue")
                    showFragment(createTechIssueFragment())
                }
            }
        }
        // Every action deep-links and then finishes the activity. ContinueAction passes an empty
        // string, which navigateAndFinish logs as a completed journey.
        viewModel.action.observe(this) {
            when (it) {
                is ActionEvent.ContinueAction -> navigateAndFinish("")
                is ActionEvent.CloseAction -> navigateAndFinish("payments-and-transfers")
                is ActionEvent.RetryAction -> navigateAndFinish(remoteConfig.getUrl("make_a_payment"))
            }
        }
    }

    private fun navigateAndFinish(uri: String) {
        navigator.deeplink(this, uri)
        // For example, "payments-and-transfers" logs "payment journey continues to
        // payments-and-transfers", and an empty uri logs "payment journey is completed".
        val endMode = if (uri.isEmpty()) "is completed" else "continues to $uri"
        logger.log("payment journey $endMode")
        finish()
    }

    /**
     * Each call builds a new fragment instance, so repeating a state replaces the screen with a
     * fresh copy.
     */
    private fun createPortInFragment(): ViewModelFragment = FPPortInFragment()
    private fun createPendingFragment(): ViewModelFragment = FPPaymentPendingFragment()
    private fun createSuccessFragment(): ViewModelFragment = FPPaymentSuccessFragment()
    private fun createFailureFragment(): ViewModelFragment = FPPaymentFailureFragment()
    private fun createTechIssueFragment(): ViewModelFragment = FPTechIssueResultFragment()

    /**
     * Because replace is used, the container holds one result fragment at a time. commit only
     * schedules the transaction, so the swap runs after the current observer returns.
     */
    @SuppressLint("CommitTransaction")
    private fun showFragment(fragment: ViewModelFragment) {
        // No animations between the result screens
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(0, 0, 0, 0)
            .replace(FasterPaymentsId.fragmentContainer, fragment)
            .commit()
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Any back presses are a NOOP;
    }

    /**
     * The binding is cleared before super.onDestroy, and any later read through binding throws.
     */
    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }
}
