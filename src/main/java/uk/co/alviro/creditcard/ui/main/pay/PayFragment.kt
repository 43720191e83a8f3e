/*
 * Builds the pay screen. Each time the view model emits its sections, the four known section types
 * are bound to menu item clicks. A click either opens the native card payment flow or shows the
 * section's URL in a WebViewFragment inside the child container. After the listeners are set, a
 * section passed in the arguments is opened once. The help menu item starts the faster payment
 * activity, and its info click shows faster payment info. The binding is valid only between
 * onCreateView and onDestroyView, and each new view asks the view model to refresh.
 */
package uk.co.alviro.creditcard.ui.main.pay

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.viewModels
import app.binding.PayBinding
import javax.inject.Inject
import app.permissions.PermissionsProvider
import res.R
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.creditcard.core.ui.webview.WebViewFragment
import uk.co.alviro.creditcard.core.utils.removeSpaces
import uk.co.alviro.creditcard.model.data.SectionItem
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.feature_faster_payments.FasterPaymentActivity

class PayFragment : ViewModelFragment() {
    private var binding: PayBinding? = null
    private val getBinding get() = checkNotNull(binding)

    private val payViewModel: PayViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var viewModelFactory2: PermissionsProvider

    /**
     * Arguments are cleared before the page is shown. This runs on every sections emission, so
     * without the clear the same item would open again.
     */
    private fun openSectionItemFromArguments() {
        arguments?.getParcelable<SectionItem>("section_item_to_open")
            ?.let { sectionItem ->
                arguments?.clear()
                showWebContent(
                    sectionItem.getLabel(resources, buildConfigInfoProvider.getBrandName()),
                    sectionItem.url
                )
            }
    }

    override fun getToolbarTitle(): String = getString(R.string.label_nav_pay)

    /**
     * Besides the base registration, wires the help item: its main click goes to faster payments
     * and its info click goes to faster payment info.
     */
    override fun registerBackStackListener() {
        super.registerBackStackListener()
        getBinding.helpMenuItem.setOnClickListener(::onFasterPaymentClicked)
        getBinding.helpMenuItem.setInfoClickListener(::onDirectDebitClicked)
    }

    override fun getToolbarView(): View {
        return getBinding.titleText
    }

    private fun showWebContent(label: String, url: String) {
        // Analytics receive the label with its spaces removed.
        payViewModel.trackButtonClick(label.removeSpaces())

        // Replaces the container content and adds the transaction to the back stack, so Back
        // returns to the previous content using the pop animations.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.fragment_enter,
                R.anim.fragment_exit,
                R.anim.fragment_pop_enter,
                R.anim.fragment_pop_exit
            )
            .replace(
                R.id.pay_fragment_container,
                WebViewFragment.newInstance(
                    url = url,
                    displayName = label
                )
            )
            .addToBackStack(null)
            .commit()

        setToolbarTitle(label)
        // The content frame is made focusable and announced as focused, so accessibility services
        // move to the newly shown page.
        getBinding.contentFrame.run {
            isFocusable = true
            isFocusableInTouchMode = true
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    override fun setupViewModel() {

        // Every emission re-attaches the click listeners. A later item with the same section
        // replaces the earlier item's listener, and sections not matched below are ignored.
        payViewModel.sections.observe(this) { sections ->

            val brandName = buildConfigInfoProvider.getBrandName()

            sections.forEach { item ->

                when (item.section) {
                    SectionItem.Companion.Section.MAKE_A_PAYMENT -> getBinding.settingsMenuItem.setOnClickListener {
                        // Read at click time, so the current button state decides between native
                        // payment and the web page.
                        if (payViewModel.buttonState.shouldShowNativePaymentByCard) {
                            navigator.navigateTo(
                                requireContext(),
                                AppNavigator.Destination.PAYMENTS_ACTIVITY
                            )
                        } else {
                            showWebContent(item.getLabel(resources, brandName), item.url)
                        }
                    }

                    SectionItem.Companion.Section.SET_UP_DD -> getBinding.loanMenuItem.setOnClickListener {
                        showWebContent(item.getLabel(resources, brandName), item.url)
                    }

                    SectionItem.Companion.Section.BALANCE_TRANSFER -> getBinding.cardMenuItem.setOnClickListener {
                        showWebContent(item.getLabel(resources, brandName), item.url)
                    }

                    SectionItem.Companion.Section.MONEY_TRANSFER -> getBinding.statementMenuItem.setOnClickListener {
                        showWebContent(item.getLabel(resources, brandName), item.url)
                    }

                    else -> {
                    }
                }
            }

            // Called on each emission, but only the first call finds the argument, because it is
            // cleared when opened.
            openSectionItemFromArguments()
        }
    }

    private fun onFasterPaymentClicked(view: View) {
        payViewModel.trackPayOnline()
        val intent = Intent(context, FasterPaymentActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
    }

    private fun onDirectDebitClicked(view: View) {
        payViewModel.trackPayOnlineInfo()
        navigateToFasterPaymentInfo()
    }

    private fun navigateToFasterPaymentInfo() {
        val context = requireContext()
        val destination = AppNavigator.Destination.FASTER_PAYMENT_INFO
        // Passes the child fragment manager rather than the parent's to the navigator.
        navigator.navigateTo(context, destination, fragmentManager = childFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // The activity-level loader is hidden each time the screen resumes.
        hideActivityLoader()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding gets the view model and the view's lifecycle owner, so its bound LiveData
        // expressions update only while the view is alive.
        binding = PayBinding.inflate(inflater, container, false).apply {
            setViewModel(this@PayFragment.payViewModel)
            lifecycleOwner = viewLifecycleOwner
        }
        return getBinding.root
    }

    override fun onDestroyView() {
        // Cleared before the superclass call so the old view is not held after destruction.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Refresh is requested on every view creation, including returns from the back stack.
        payViewModel.refresh()
    }

    companion object
}
