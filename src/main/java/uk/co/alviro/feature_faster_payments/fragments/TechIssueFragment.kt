/*
 * Base for tech-issue screens. It inflates a shared two-button layout, and subclasses supply the
 * click listeners and call the analytics helpers. The binding exists only between onCreateView and
 * onDestroyView.
 */
package uk.co.alviro.feature_faster_payments.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.payments.bindings.FasterPaymentsActionBinding
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.creditcard.navigation.AppNavigator

abstract class TechIssueFragment : ViewModelFragment() {
    private var binding: FasterPaymentsActionBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val requireBinding get() = binding!!

    /**
     * Must be assigned before a subclass click handler uses it, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: AppNavigator

    protected abstract val primaryClickListener: View.OnClickListener
    protected abstract val secondaryClickListener: View.OnClickListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FasterPaymentsActionBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun initViews() = Unit

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Buttons are wired here rather than in initViews. This relies on the base class calling this
     * while the view exists.
     */
    override fun registerBackStackListener() {
        super.registerBackStackListener()
        // Subclass getters build a new listener on each read, wrapping their own handler.
        requireBinding.primaryButton.setOnClickListener(primaryClickListener)
        requireBinding.secondaryButton.setOnClickListener(secondaryClickListener)
    }

    protected fun trackPbcEvent() = analytics.trackEvent(
        "FPTechIssue",
        "PBC",
    )

    protected fun trackTryAgainEvent() = analytics.trackEvent(
        "FPTechIssue",
        "TryAgain",
    )
}
