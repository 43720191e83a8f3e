/*
 * Shows the help links as a RecyclerView list in a shared list-screen layout and turns a chosen
 * link into navigation. A tapped row goes to the view model by its id. The view model sends the
 * matching HelpLink back through selectedLink, and open maps it to a web view, a servicing state
 * or the chat screen. The links observer writes into adapter, so onViewCreated must have set
 * adapter before links are delivered.
 */
package uk.co.alviro.creditcard.ui.orion.help_and_support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListScreenBinding
import app.resources2.ResourceIds
import chat.ChatSessionController
import kotlinx.coroutines.launch
import uk.co.alviro.creditcard.core.onboarding.base.OrionState
import uk.co.alviro.creditcard.core.ui.base.WebLink
import uk.co.alviro.creditcard.navigation.DisplayType
import uk.co.alviro.creditcard.ui.orion.help_and_support.HelpAndSupportViewModel.HelpLink
import uk.co.alviro.creditcard.ui.orion.preferences.PreferenceAdapter
import uk.co.alviro.creditcard.ui.orion.preferences.PreferenceItem

/** The servicing help and support screen: a list of links to help pages, tips, chat and settings. */
class HelpAndSupportFragment : HelpAndSupportBaseFragment() {

    /**
     * Must be set before a CHAT link is opened; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chatProvider: ChatSessionController

    private val viewModel: HelpAndSupportViewModel by viewModels()

    /**
     * Held only while the view exists and cleared in onDestroyView, so the fragment does not keep
     * the old views.
     */
    private var binding: ListScreenBinding? = null

    /**
     * Throws if read outside the span between onCreateView and onDestroyView.
     */
    private val requireBinding: ListScreenBinding
        get() = binding!!

    private lateinit var adapter: PreferenceAdapter

    override fun shouldInject() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListScreenBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = PreferenceAdapter().apply {
            // Only PreferenceItem taps are forwarded, by their id; taps on any other item type are
            // ignored.
            addListener { item -> (item as? PreferenceItem)?.let { viewModel.onLinkSelected(it.id) } }
        }
        with(requireBinding) {
            titleText.setText(ResourceIds.helpAndSupportTitle)
            // Marks the title as a heading for accessibility services such as screen readers.
            ViewCompat.setAccessibilityHeading(titleText, true)
            itemList.layoutManager = LinearLayoutManager(context)
            itemList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
            itemList.adapter = adapter
            actionButton.setOnClickListener { navigateBack() }
        }
        analytics.trackScreen(HelpAndSupportViewModel.SCREEN_NAME)
    }

    override fun setupViewModel() {
        switchToState(OrionState.HELP_AND_SUPPORT)
        openNavigationDrawer()

        viewModel.links.observe(viewLifecycleOwner) { links ->
            (adapter.getItems() as MutableList<PreferenceItem>).apply {
                clear()
                addAll(links)
            }
            adapter.notifyDataSetChanged()
        }
        viewModel.selectedLink.observe(viewLifecycleOwner) { link -> open(link) }
        // Called last, after both observers are attached.
        viewModel.loadLinks()
    }

    private fun open(link: HelpLink) {
        when (link) {
            // The FAQs page is a web path with mobile=true, titled by the link's own title string.
            // The other web links use predefined WebLink targets.
            HelpLink.FAQS -> switchToWebView(getString(link.title), FAQS_PATH)
            // Tips store HELP_AND_SUPPORT as the previous state under the literal key
            // "BaseFragment.EXTRA_PREVIOUS_STATE", so the receiving side must read that exact key.
            HelpLink.TIPS -> switchToServicingState(
                OrionState.TIPS,
                DisplayType.HELP_AND_SUPPORT.toBundle().apply {
                    putSerializable("BaseFragment.EXTRA_PREVIOUS_STATE", OrionState.HELP_AND_SUPPORT)
                },
            )
            // Launched in the view's lifecycle scope, so the work is cancelled if the view is
            // destroyed before it finishes.
            HelpLink.CHAT -> viewLifecycleOwner.lifecycleScope.launch { chatProvider.openChatScreen(requireActivity()) }
            HelpLink.NOTIFICATIONS -> switchToServicingState(OrionState.PREFERENCE_NOTIFICATIONS)
            HelpLink.MARKETING_PREFERENCES -> switchToWebView(WebLink.MarketingPreferencesLink)
            HelpLink.THIRD_PARTY_PERMISSIONS -> switchToWebView(WebLink.ThirdPartyPermissionsLink)
            HelpLink.PASSCODE -> switchToWebView(WebLink.PasscodeLink)
        }
    }

    companion object {
        private const val FAQS_PATH = "/help/faqs?mobile=true"
    }
}
