/*
 * Handles the two buttons of a tech-issue screen in the faster-payment flow. The primary one opens
 * the remote-configured payment URL, logs, tracks and finishes the host activity. The secondary
 * one tracks a retry, hides the loader and calls confirmAmount again.
 */
package uk.co.alviro.feature_faster_payments.fragments

import android.view.View
import androidx.fragment.app.activityViewModels
import uk.co.alviro.feature_faster_payments.FasterPaymentViewModel

class FPTechIssuePaymentFragment : TechIssueFragment() {

    /**
     * Scoped to the activity, so the retry acts on the same view model instance that other
     * fragments in that activity get.
     */
    private val viewModel by activityViewModels<FasterPaymentViewModel>(factoryProducer = { viewModelFactory })

    private fun onPayOnlineClick(view: View) {
        navigator.navigateToUrl(remoteConfig.getUrl("make_a_payment"), emptyList(), requireContext())
        logger.log("payment failed, go to pay online webView")
        trackPbcEvent()
        activity?.finish()
    }

    private fun onRetryClick(view: View) {
        logger.log("payment failed, try again")
        trackTryAgainEvent()
        hideActivityLoader()
        viewModel.confirmAmount()
    }

    override val primaryClickListener: View.OnClickListener
        get() = View.OnClickListener(::onPayOnlineClick)

    override val secondaryClickListener: View.OnClickListener
        get() = View.OnClickListener(::onRetryClick)
}
