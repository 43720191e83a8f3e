/*
 * Runs a screen that offers to add a card to Google Wallet, reached with the card's name in an
 * intent extra. onCreate inflates the binding, copies that name into the view model, fills the
 * title and subtitle, then observes loading and wires the clicks. Add-to-wallet hands off to the
 * view model, and the outcome arrives through onActivityResult, which swaps layouts according to
 * walletRepository.isReady(). Skip and Done each log an analytics event and leave through
 * navigateToMain.
 */
package uk.co.alviro.creditcard.gpay.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import databinding.ActivityWalletLoadInterstitialBinding
import resources.R
import uk.co.alviro.creditcard.core.utils.setInvisible
import uk.co.alviro.creditcard.core.utils.setVisible

class WalletLoadInterstitialActivity : WalletLoadInterstitialHiltActivity() {
    private val viewModel: WalletLoadInterstitialViewModel by viewModels()
    private var _binding: ActivityWalletLoadInterstitialBinding? = null
    /**
     * This accessor is valid only between onCreate and onDestroy, and it throws a
     * NullPointerException once _binding has been cleared.
     */
    private val binding get() = _binding!!

    /**
     * Calling finish() after navigating removes this screen from the back stack, so Back from the
     * main screen does not return here.
     */
    private fun navigateToMain() {
        viewModel.navigateToMain(this)
        finish()
    }

    private fun bindClickListeners() {
        binding.skipButton.setOnClickListener { onSkipClicked(it) }
        binding.addToGpayButton.root.setOnClickListener { onAddToWalletClicked(it) }
        binding.doneButton.setOnClickListener { onDoneClicked(it) }
    }

    private fun onSkipClicked(view: View?) {
        analytics.trackEvent("WalletLoadInterstitial", "Skip")
        navigateToMain()
    }

    private fun onAddToWalletClicked(view: View?) {
        analytics.trackEvent("WalletLoadInterstitial", "AddToGooglePay")
        viewModel.addToGoogleWallet(this)
    }

    private fun onDoneClicked(view: View?) {
        analytics.trackEvent("WalletLoadInterstitial", "Done")
        navigateToMain()
    }

    private fun observeLoading() {
        // A true value swaps the add button for the spinner, and false swaps them back.
        viewModel.loading.observe(this) {
            if (it) {
                binding.addToGpayButton.root.setInvisible()
                binding.wlInterstitialGpaySpinner.setVisible()
            } else {
                binding.addToGpayButton.root.setVisible()
                binding.wlInterstitialGpaySpinner.setInvisible()
            }
        }
    }

    override fun isInjectionEnabled(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Switch to the confirmation layout once the card is in the wallet
        if (walletRepository.isReady()) {
            binding.addCardLayout.setInvisible()
            binding.addedCardLayout.setVisible()
        } else {
            // Request and result codes are never checked, so any other outcome, cancellation
            // included, shows the add-card layout again.
            binding.addCardLayout.setVisible()
            binding.addedCardLayout.setInvisible()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityWalletLoadInterstitialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra leaves the name empty; it must be assigned here before any add-to-wallet
        // tap because the view model reads its lateinit field while provisioning.
        viewModel.cardDisplayName = intent.extras?.getString("PRODUCT_NAME_FOR_GPAY") ?: ""
        binding.titleText.text = getString(R.string.wallet_load_interstitial_tile_title, viewModel.cardDisplayName)
        binding.subtitleText.text = getString(R.string.wallet_load_interstitial_tile_subtitle, viewModel.cardDisplayName)
        // Observers and listeners are attached only after the binding exists, because both touch
        // views through it.
        observeLoading()
        bindClickListeners()
    }

    override fun onDestroy() {
        // Clearing the binding releases the view hierarchy once the activity is destroyed.
        _binding = null
        super.onDestroy()
    }
}
