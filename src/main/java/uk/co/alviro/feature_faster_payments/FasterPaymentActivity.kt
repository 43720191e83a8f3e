/*
 * Runs a multi-step payment flow inside one activity, swapping fragments as the view model's
 * screen state changes. onCreate inflates the header layout, reads an optional prefilled amount,
 * registers observers, sets up the toolbar and then starts the flow in the view model. Each screen
 * state maps to a fragment tagged with its class name, and a screen already on the back stack is
 * popped back to rather than added again. Back and up navigation pop one screen unless the view
 * model reports a tech issue, and they close the activity when only one entry remains.
 */
package uk.co.alviro.feature_faster_payments

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.payments.bindings.PaymentHeaderBinding
import app.permissions.RemoteConfig
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.feature_faster_payments.FasterPaymentViewModel.ScreenState
import uk.co.alviro.feature_faster_payments.fragments.FPChooseAmountFragment
import uk.co.alviro.feature_faster_payments.fragments.FPConfirmPaymentFragment
import uk.co.alviro.feature_faster_payments.fragments.FPEnterCustomAmountFragment
import uk.co.alviro.feature_faster_payments.fragments.FPTechIssuePaymentFragment

class FasterPaymentActivity : ViewModelActivity() {

    lateinit var viewModelFactory4: RemoteConfig

    private var binding: PaymentHeaderBinding? = null
    /**
     * Created lazily on first access through getViewModel, scoped to this activity.
     */
    private val viewModelLazy: FasterPaymentViewModel by viewModels { viewModelFactory }

    private fun createChooseAmountFragment(): ViewModelFragment {
        return FPChooseAmountFragment()
    }

    private fun createEnterCustomAmountFragment(): ViewModelFragment {
        return FPEnterCustomAmountFragment()
    }

    private fun createConfirmPaymentFragment(): ViewModelFragment {
        return FPConfirmPaymentFragment()
    }

    private fun createTechIssueFragment(): ViewModelFragment {
        hideSupportActionBar()
        return FPTechIssuePaymentFragment()
    }

    /**
     * Throws NullPointerException if called before onCreate inflates the binding or after
     * onDestroy clears it.
     */
    private fun requireBinding(): PaymentHeaderBinding = binding!!

    private fun getViewModel() = viewModelLazy

    private fun toggleFragment(fragment: ViewModelFragment, animationsEnabled: Boolean = true) {
        // A value of 0 means no animation for that transition.
        val enter = if (animationsEnabled) R.anim.fp_enter_fragment else 0
        val exit = if (animationsEnabled) R.anim.fp_exit_fragment else 0
        val backEnter = if (animationsEnabled) R.anim.fp_enter_back_fragment else 0
        val backExit = if (animationsEnabled) R.anim.fp_exit_back_fragment else 0
        // The fully qualified class name is the tag and the back-stack name, so each screen type
        // has at most one entry.
        val canonicalName = fragment::class.java.name
        val foundByTag = supportFragmentManager.findFragmentByTag(canonicalName)

        // With flag 0, entries above the latest one with this name are popped and that entry
        // stays. For example, with the stack SelectAmount, CustomAmount, Confirm, going to
        // SelectAmount pops Confirm and CustomAmount.
        if (foundByTag != null) {
            // Already on the back stack: return to it instead of adding it again
            supportFragmentManager.popBackStack(canonicalName, 0)
        } else {
            // The back-stack name matches the tag, so a later popBackStack by name can find this
            // entry.
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(enter, exit, backEnter, backExit)
                .replace(R.id.content, fragment, canonicalName)
                .addToBackStack(canonicalName)
                .commit()
        }
    }

    private fun setupActionBar() {
        setSupportActionBar(requireBinding().toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_primary)
        supportActionBar?.title = ""
        requireBinding().titleText.text = getString(R.string.transfer)
    }

    private fun observeViewModel() {
        getViewModel()
            .screenState
            .observe(this) { screenState ->
                when (screenState) {
                    is ScreenState.SelectAmount -> toggleFragment(createChooseAmountFragment())
                    is ScreenState.CustomAmount -> toggleFragment(createEnterCustomAmountFragment())
                    is ScreenState.Confirm -> toggleFragment(createConfirmPaymentFragment())
                    is ScreenState.TechIssue -> toggleFragment(createTechIssueFragment(), animationsEnabled = false)
                }
            }

        // The overlay is shown and hidden together with the progress bar.
        getViewModel()
            .loadingState
            .observe(this) { isLoading ->
                requireBinding().progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                requireBinding().overlay.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the close uses the same animations as popping a fragment.
        overridePendingTransition(R.anim.fp_enter_back_fragment, R.anim.fp_exit_back_fragment)
    }

    override fun onBackPressed() {
        // While on the tech-issue screen with more than one entry, back does nothing. With a
        // single entry the activity finishes instead of leaving the container empty.
        if (supportFragmentManager.backStackEntryCount > 1) {
            if (getViewModel().isNotTechIssue())
                supportFragmentManager.popBackStack()
        } else finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PaymentHeaderBinding.inflate(layoutInflater)
        setContentView(requireBinding().root)

        // Bundle.getDouble returns 0.0 when extras exist but the key is missing, so the value is
        // null only when there are no extras.
        val prefillAmount =
            this@FasterPaymentActivity
                .intent
                ?.extras
                ?.getDouble("EXTRA_AMOUNT")

        observeViewModel()
        // Must run after the binding is set, because it reads the toolbar from it.
        setupActionBar()

        getViewModel().startFasterPayments(prefillAmount)
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow goes through the same back logic. Returning true marks the navigation as
        // handled.
        onBackPressed()
        return true
    }
}
