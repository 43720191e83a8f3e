/*
 * Reuses the tech-issue screen for the payment result step. Each button records an analytics
 * event, then sends a retry or a close request to the result view model shared with the host
 * activity. This fragment does no navigation itself.
 */
package uk.co.alviro.feature_faster_payments.fragments

import android.view.View
import androidx.fragment.app.activityViewModels
import uk.co.alviro.feature_faster_payments.result.FasterPaymentResultViewModel

class FPTechIssueResultFragment : TechIssueFragment() {

    private val viewModel by activityViewModels<FasterPaymentResultViewModel>(factoryProducer = { viewModelFactory })

    private fun onPrimaryClick(view: View) {
        trackPbcEvent()
        viewModel.sendRetry()
    }

    private fun onSecondaryClick(view: View) {
        trackTryAgainEvent()
        viewModel.sendClose()
    }

    override val primaryClickListener: View.OnClickListener
        get() = View.OnClickListener(::onPrimaryClick)

    override val secondaryClickListener: View.OnClickListener
        get() = View.OnClickListener(::onSecondaryClick)
}
