/*
 * Hosts the spend-authorisation flow for one card transaction. onCreate sets the content view,
 * then setupViewModel copies the transaction details from the launching intent into
 * SpendAuthViewModel and observes its LiveData. The stage value picks which of two fragments fills
 * the container, and the contact-us and account-summary events close this screen and navigate
 * elsewhere. viewModel is lateinit and assigned only in setupViewModel, so that call must run
 * before any observer or back press uses it.
 */
package uk.co.alviro.creditcard.psd2_spend_auth

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.permissions.RemoteConfig
import javax.inject.Inject
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import uk.co.alviro.creditcard.core.ui.widgets.cardart.CardArtUIModel
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.psd2_spend_auth.fragments.DecideOnTransactionFragment
import uk.co.alviro.creditcard.psd2_spend_auth.fragments.PSD2TransactionOutcomeFragment
import uk.co.alviro.creditcard.psd2_spend_auth.models.PSD2UIModel

class SpendAuthActivity : ViewModelActivity() {

    @Inject
    lateinit var remoteConfig: RemoteConfig

    private lateinit var viewModel: SpendAuthViewModel

    /**
     * Replaces the container's fragment with custom animations and records the transaction on the
     * back stack under the fragment's class name, so a later popBackStack restores the previous
     * fragment.
     */
    private fun showFragment(fragment: Fragment, arguments: Bundle? = null) {
        arguments?.let {
            fragment.arguments = it
        }
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                PsdAttrIds.attrIdSecond,
                PsdAttrIds.attrIdThird,
                PsdAttrIds.attrIdFirst,
                PsdAttrIds.attrIdFourth
            )
            .addToBackStack(fragment.javaClass.name)
            .replace(PsdLayoutIds.layoutFirst, fragment)
            .commit()
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(SpendAuthViewModel::class.java)
        val transactionId = intent.extras?.getString("EXTRA_TRANSACTION_ID") ?: ""
        val merchantName = intent.extras?.getString("EXTRA_MERCHANT_NAME") ?: ""
        val cardLastDigits = intent.extras?.getString("EXTRA_CARD_LAST_DIGITS") ?: ""
        // Bundle.getDouble and getInt return 0 for a missing key, so these fallbacks only apply
        // when the intent has no extras at all. The card art may stay null.
        val transactionValue = intent.extras?.getDouble("EXTRA_TRANSACTION_VALUE") ?: 0.0
        val transactionIntValue = intent.extras?.getInt("EXTRA_TRANSACTION_INT_VALUE") ?: 0
        val transactionCurrency = intent.extras?.getString("EXTRA_TRANSACTION_CURRENCY") ?: ""
        val transactionDate = intent.extras?.getString("EXTRA_TRANSACTION_DATE") ?: ""
        val cardArt = intent.extras?.getParcelable<CardArtUIModel>("EXTRA_CARD_ART_UI_MODEL")

        viewModel.populate(
            transactionId,
            merchantName,
            cardLastDigits,
            transactionValue,
            transactionIntValue,
            transactionCurrency,
            transactionDate,
            cardArt,
            PSD2UIModel()
        )

        viewModel.stage.observe(this, Observer { nextStage ->
            val current = supportFragmentManager.findFragmentById(PsdLayoutIds.layoutFirst)
            when (nextStage) {
                // Stage 1 returns to the decision screen, popping back to the earlier fragment
                // when one is stacked and otherwise adding a fresh one. Stage 2 shows the outcome
                // fragment only if it is not already current, and any other value changes nothing.
                1 -> if (current !is DecideOnTransactionFragment) {
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStack()
                    } else {
                        showFragment(DecideOnTransactionFragment())
                    }
                }

                2 -> if (current !is PSD2TransactionOutcomeFragment) showFragment(PSD2TransactionOutcomeFragment())
            }
        })

        viewModel.contactUsEvent.observe(this, Observer {
            finish()
            navigator.navigateToUrl(remoteConfig.getUrl("contact_us"), listOf(), this)
            overridePendingTransition(PsdAttrIds.attrIdFirst, PsdAttrIds.attrIdFourth)
        })

        viewModel.accountSummaryEvent.observe(this, Observer {
            onHomeRequested()
        })
    }

    /**
     * Finishes this activity before opening home, then applies the exit animation.
     */
    private fun onHomeRequested() {
        finish()
        navigator.navigateTo(this, AppNavigator.Destination.HOME_ACTIVITY)
        overridePendingTransition(PsdAttrIds.attrIdFirst, PsdAttrIds.attrIdFourth)
    }

    override fun onBackPressed() {
        // In the declined was-this-you state, back informs the view model and pops one fragment.
        // Otherwise it leaves for home, the same way the account-summary event does.
        if (viewModel.isDeclinedWasThisYou()) {
            viewModel.onBackWhenDeclined()
            supportFragmentManager.popBackStack()
        } else {
            onHomeRequested()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(PsdColorIds.colorFirst)

        setupViewModel()
    }

    companion object
}
