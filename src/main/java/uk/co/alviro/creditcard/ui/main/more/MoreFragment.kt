/*
 * Shows the "More" screen: a menu list, an account card, logout and switch-user labels, and chat
 * entry points. The view model sends menu items and visibility flags through LiveData, which
 * setupViewModel observes. A value set on menuLiveData is tracked and then either sent to an
 * AppNavigator destination or passed to openSectionItem. openSectionItem opens the inbox or credit
 * coach, or replaces the child container with a configured fragment or a WebViewFragment and adds
 * a back stack entry. Arguments from newInstance can name a section to open once the menu loads,
 * and can ask for unauthenticated chat on resume.
 */
package uk.co.alviro.creditcard.ui.main.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import app.config.FeatureFlags
import app.binding.AccountListBinding
import app.ui.views.StickyHeaderDecoration
import javax.inject.Inject
import app.model.ListItem
import res.R
import uk.co.alviro.creditcard.app.EnvironmentConfiguration
import uk.co.alviro.creditcard.app.navigation.ChatSheetNavigator
import uk.co.alviro.creditcard.core.ui.base.BaseHiltActivity
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.creditcard.core.ui.webview.WebViewFragment
import uk.co.alviro.creditcard.core.utils.removeSpaces
import uk.co.alviro.creditcard.core.utils.setVisibilityFromBoolean
import uk.co.alviro.creditcard.model.data.SectionItem
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.navigation.AppNavigator.Destination

class MoreFragment : ViewModelFragment() {
    @Inject
    lateinit var userPermissions: FeatureFlags

    @Inject
    lateinit var environmentConfiguration: EnvironmentConfiguration

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var brandNavigator: ChatSheetNavigator
    private lateinit var viewModel: MoreViewModel
    /**
     * Set to true only by openSectionItem's INBOX branch. The back stack listener in setupUI reads
     * it to refresh unread e-letters once the child back stack is empty, then clears it.
     */
    private var inboxOpened = false
    /**
     * Set by pickSectionItemToOpen when the preselected section is CREDIT_COACH and the menu has a
     * URL for it. openSectionItem sends it under KEY_CC_DEEPLINK.
     */
    private var alveRioDeepLink = false
    /**
     * Lazy, so the arguments are read on first use rather than at construction. It is null when
     * newInstance got no attribute, and requireArguments throws if the fragment was built without
     * arguments.
     */
    private val chatEngagementAttribute by lazy {
        requireArguments().getString(ARGS_CHAT_ENGAGEMENT_ATTRIBUTE)
    }
    /**
     * Read lazily from the arguments; newInstance stores false unless the caller says otherwise.
     */
    private val isSpawnFromChatNotification by lazy {
        requireArguments().getBoolean(KEY_IS_STARTED_FROM_NOTIFICATION)
    }

    /**
     * Handed to MoreMenuAdapter in setupUI. Every SectionItem set on it reaches the observer in
     * setupUI, which tracks it and routes it.
     */
    private val menuLiveData = MutableLiveData<SectionItem>()
    private lateinit var moreMenuAdapter: MoreMenuAdapter

    /**
     * Nullable so the view tree is not kept after onDestroyView. Any access through requireBinding
     * outside the view lifecycle throws.
     */
    private var binding: AccountListBinding? = null

    companion object {

        private const val ARGS_CHAT_ENGAGEMENT_ATTRIBUTE = "arg_chat_engagement_attribute"

        private const val KEY_IS_STARTED_FROM_NOTIFICATION = "arg_is_started_from_notification"

        private const val SECTION_ITEM_TO_OPEN = "section_item_to_open"

        /**
         * When sectionToOpen is null, no SECTION_ITEM_TO_OPEN entry is written, so
         * pickSectionItemToOpen later reads null and opens nothing.
         */
        fun newInstance(
            sectionToOpen: SectionItem?,
            chatEngagementAttribute: String? = null,
            isStartedFromNotification: Boolean = false
        ) = MoreFragment().also {
            it.arguments = Bundle().apply {
                putString(ARGS_CHAT_ENGAGEMENT_ATTRIBUTE, chatEngagementAttribute)
                putBoolean(KEY_IS_STARTED_FROM_NOTIFICATION, isStartedFromNotification)
                sectionToOpen?.let { putParcelable(SECTION_ITEM_TO_OPEN, it) }
            }
        }
    }

    private fun requireBinding() = binding!!

    override fun getToolbarView(): View = requireBinding().divider

    override fun getToolbarTitle(): String = getString(R.string.label_nav_more)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Created in onAttach, so the view model exists before onCreateView, setupUI and
        // setupViewModel use it.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MoreViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AccountListBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Dismisses any chat sheet shown through brandNavigator when the fragment leaves the
        // foreground.
        brandNavigator.dismiss()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        hideActivityLoader()

        // This runs on every resume, so while the argument is true, unauthenticated chat is opened
        // again each time the fragment resumes.
        if (isSpawnFromChatNotification) {
            openUnauthChat()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only starts the menu request; the items arrive through menuItems, observed in
        // setupViewModel.
        viewModel.getMenu(resources)
    }

    override fun popChildBackStack(): Boolean {
        hideActivityLoader()
        return super.popChildBackStack()
    }

    override fun setupUI() {
        super.setupUI()

        val context = requireBinding().recyclerView.context

        // Observed with the view owner, so the observer is removed with the view it was added
        // for. The tracked label has its spaces removed before the rename, so
        // "Aqua Coach" becomes "AquaCoach" and is then tracked as "AlveRio".
        menuLiveData.observe(viewLifecycleOwner) { item ->
            val rawLabel = item.getLabel(resources, buildConfigInfoProvider.getBrandName())
            val trackedLabel = renameAquaCoachTitle(rawLabel.removeSpaces())
            viewModel.trackFilteredTitle(trackedLabel)
            // The sections listed here go straight to an activity destination; all others fall
            // through to openSectionItem. The INBOX branch here leaves inboxOpened unchanged,
            // unlike the one in openSectionItem.
            when (item.section) {
                SectionItem.Companion.Section.INBOX -> {
                    navigator.navigateTo(requireContext(), Destination.INBOX_ACTIVITY)
                }

                SectionItem.Companion.Section.CITY_CHICK_REWARDS -> {
                    navigator.navigateTo(requireContext(), Destination.REWARDS_SUMMARY_ACTIVITY)
                }

                SectionItem.Companion.Section.EVENT_LOGS -> {
                    navigator.navigateTo(requireContext(), Destination.EVENT_LOG_ACTIVITY)
                }

                SectionItem.Companion.Section.FEATURE_SWITCHES -> {
                    navigator.navigateTo(requireContext(), Destination.FEATURE_TOGGLES)
                }

                SectionItem.Companion.Section.DEV_LIBRARIES -> {
                    val intent = Intent(context, OssLicensesMenuActivity::class.java)
                    startActivity(intent)
                }

              SectionItem.Companion.Section.CREDIT_COACH -> {
                    val bundle = Bundle()
                    // Sends MORE_MENU=true but not KEY_CC_DEEPLINK, which only openSectionItem
                    // adds.
                    bundle.putBoolean("MORE_MENU", true)
                    navigator.navigateTo(
                        requireContext(),
                        Destination.CREDIT_COACH_DEEPLINK,
                        bundle
                    )
                }

                SectionItem.Companion.Section.PERSONAL_LOANS -> {
                    analytics.trackEvent(
                        "PLUMMoreMenuItemClicked"
                    )
                    // Opens personal loans with preselected_for_offer set to false.
                    navigator.navigateTo(
                        requireContext(), Destination.PERSONAL_LOAN_ACTIVITY, bundleOf(
                            "preselected_for_offer" to false
                        )
                    )
                }

                SectionItem.Companion.Section.INTEREST_RELIEF -> {
                    navigator.navigateTo(requireContext(), Destination.INTEREST_RELIEF_ACTIVITY)
                }

                else -> openSectionItem(item)
            }
        }

        // The account card is bound once here from viewModel.userInfo.
        requireBinding().accountCard.setItemUIModel(viewModel.userInfo)

        val layoutManager = LinearLayoutManager(context)
        moreMenuAdapter = MoreMenuAdapter(menuLiveData, buildConfigInfoProvider.getBrandName())

        requireBinding().recyclerView.layoutManager = layoutManager
        requireBinding().recyclerView.adapter = moreMenuAdapter
        // The decoration asks the adapter, position by position, whether a row is a header.
        requireBinding().recyclerView.addItemDecoration(
            StickyHeaderDecoration(requireBinding().recyclerView) { position ->
                moreMenuAdapter.isHeader(position)
            })

        // After confirmation, this logs out, opens the logout activity and finishes the host
        // activity.
        requireBinding().label1.setOnClickListener {
            showAlertDialog(
                null,
                getString(R.string.logout_dialog_message),
                R.string.logout,
                R.string.cancel,
                {
                    viewModel.logout()
                    navigator.navigateTo(requireContext(), Destination.LOGOUT_ACTIVITY)
                    activity?.finish()
                }
            )
        }
        // Only after confirmation does the view model switch user; no navigation happens here.
        requireBinding().label2.setOnClickListener {
            showAlertDialog(
                null,
                getString(R.string.switch_user_dialog_message),
                R.string.switch_user,
                R.string.cancel,
                {
                    viewModel.switchUser()
                }
            )
        }
        // Tracks the tap before opening unauthenticated chat, using the same path that onResume
        // takes for notification starts.
        requireBinding().primaryButton.setOnClickListener {
            viewModel.trackUnauthenticatedChat()

            openUnauthChat()
        }
        requireBinding().label3.setOnClickListener {
            // Reads the current value, which may be null before the first emission;
            // trackChatClicked counts null as no unread messages.
            trackChatClicked(viewModel.hasUnreadMessages.value)

            (activity as BaseHiltActivity).startAuthenticatedChat()
        }

        // Fires on every child back stack change. The refresh happens only when the stack is empty
        // and the inbox was opened through openSectionItem.
        childFragmentManager.addOnBackStackChangedListener {
            if (childFragmentManager.backStackEntryCount == 0 && inboxOpened) {
                viewModel.refreshUnreadELetters()
                inboxOpened = false
            }
        }
    }

    /**
     * The observers here use moreMenuAdapter, which is a lateinit created in setupUI, so it must
     * exist before any of them fires.
     */
    override fun setupViewModel() {
        // Menu
        viewModel.menuItems.observe(viewLifecycleOwner) { items ->
            moreMenuAdapter.setItems(items)

            // If a section to open was passed in, open it from the menu list
            pickSectionItemToOpen(items)?.let { openSectionItem(it) }
        }

        // Both the logout and switch-user labels follow the authenticated state together.
        viewModel.authenticated.observe(viewLifecycleOwner) {
            requireBinding().label2.setVisibilityFromBoolean(it)
            requireBinding().label1.setVisibilityFromBoolean(it)
        }

        // Account number
        viewModel.menuVisible.observe(viewLifecycleOwner) { requireBinding().accountCard.setVisibilityFromBoolean(it) }

        // Unauth chat
        viewModel.onShowUnAuthenticatedChat.observe(viewLifecycleOwner) { requireBinding().contentLayout.setVisibilityFromBoolean(it) }

        // Auth chat
        viewModel.chatVisible.observe(viewLifecycleOwner) { requireBinding().label3.setVisibilityFromBoolean(it) }
        // Picks the unread or read chat icon and label; setTextWithIcon also adds the trailing
        // chevron.
        viewModel.hasUnreadMessages.observe(viewLifecycleOwner) { hasUnread ->
            val drawableId = if (hasUnread) R.drawable.ic_chat_unread else R.drawable.ic_chat
            val label = if (hasUnread) getString(R.string.chat_unread) else getString(R.string.chat_read)
            setTextWithIcon(requireBinding().label3, drawableId, label)
        }

        // Unread inbox messages
        viewModel.unreadMessages.observe(viewLifecycleOwner) { hasUnread ->
            moreMenuAdapter.setInboxVisible(hasUnread)
        }
    }

    /**
     * INBOX and CREDIT_COACH go to activity destinations. Every other section replaces the child
     * container inside this fragment.
     */
    private fun openSectionItem(item: SectionItem) {
        when (item.section) {
            SectionItem.Companion.Section.INBOX -> {
                inboxOpened = true
                navigator.navigateTo(requireContext(), Destination.INBOX_ACTIVITY)
            }

            SectionItem.Companion.Section.CREDIT_COACH -> {
                val bundle = Bundle()
                bundle.putBoolean("MORE_MENU", true)
                bundle.putBoolean("KEY_CC_DEEPLINK", alveRioDeepLink)
                navigator.navigateTo(
                    requireContext(),
                    Destination.CREDIT_COACH_DEEPLINK,
                    bundle
                )
            }

            else -> {
                // A configured fragment is used when the environment enables the section;
                // otherwise a WebViewFragment is used. That fragment asks for auth when
                // authenticated has no value yet.
                val fragment = if (environmentConfiguration.isSectionEnabled(item)) {
                    environmentConfiguration.createFragment(item)
                } else createWebViewFragment(item)
                val exitAnim = if (item.section == SectionItem.Companion.Section.CREDIT_COACH) 0 else R.anim.fragment_exit
                val popExitAnim = if (item.section != SectionItem.Companion.Section.CREDIT_COACH) R.anim.fragment_pop_exit else 0

                if (item.section == SectionItem.Companion.Section.CREDIT_COACH && !userPermissions.isAlveRioEnabled()) return
                // The replace is added to the back stack, so Back pops the child and shows the
                // menu again. The toolbar title is then set to the item's label.
                childFragmentManager.commit {
                    setCustomAnimations(R.anim.fragment_enter, exitAnim, R.anim.fragment_pop_enter, popExitAnim)
                    replace(requireBinding().container.id, fragment)
                    addToBackStack(null)
                }
                setToolbarTitle(item.getLabel(resources, buildConfigInfoProvider.getBrandName()))
            }
        }
    }

    /**
     * Returns the SectionItem from the arguments and fills in its URL from the menu entry with the
     * same section. For example, a preselected section matched by a menu item that has a URL gets
     * that URL; if nothing matches, the item is returned with its URL unchanged.
     */
    private fun pickSectionItemToOpen(items: List<ListItem>): SectionItem? {
        val sectionToOpen = arguments?.getParcelable<SectionItem>(SECTION_ITEM_TO_OPEN)
        if (sectionToOpen != null) {
            // Take the URL from the matching menu item, if found
            for (item in items) {
                // An item with null data gives a null section and is skipped. Non-null data that
                // is not a SectionItem makes the cast throw.
                val section = (item.data as SectionItem?)?.section
                val url = (item.data as SectionItem?)?.url
                if (section == sectionToOpen.section && url != null) {
                    if (section == SectionItem.Companion.Section.CREDIT_COACH) {
                        alveRioDeepLink = true
                    }
                    // Changes the object read from the arguments; the loop stops at the first
                    // match.
                    sectionToOpen.updateUrl(url)
                    break
                }
            }

        }

        return sectionToOpen
    }

    /**
     * Creates a WebView fragment for the item's URL and label.
     */
    private fun createWebViewFragment(item: SectionItem) = WebViewFragment.newInstance(
        item.url,
        item.getLabel(resources, buildConfigInfoProvider.getBrandName()),
        authRequired = viewModel.authenticated.value ?: true
    )

    /**
     * The check ignores letter case and replaces the whole string, so any label that contains the
     * text becomes the fixed name.
     */
    private fun renameAquaCoachTitle(originalTitle: String): String {
        return if (originalTitle.contains("AquaCoach", ignoreCase = true)) {
            "AlveRio"
        } else {
            originalTitle
        }
    }

    /**
     * Only an explicit true logs ChatUnread; false and null both log ChatNew.
     */
    private fun trackChatClicked(hasUnreadMessages: Boolean?) {
        analytics.trackScreen("Chat")
        if (hasUnreadMessages == true) {
            analytics.trackEvent("More", "ChatUnread")
        } else {
            analytics.trackEvent("More", "ChatNew")
        }
    }

    /**
     * Opened in childFragmentManager under the tag "MoreFragment"; the engagement attribute may be
     * null.
     */
    private fun openUnauthChat() {
        navigator.navigateTo(
            context = requireContext(),
            destination = Destination.UNAUTH_CHAT_FRAGMENT,
            bundle = Bundle().apply {
                putString("ENGAGEMENT_ATTRIBUTE", chatEngagementAttribute)
            },
            fragmentManager = childFragmentManager,
            tag = "MoreFragment"
        )
    }

    /**
     * Sets the status icon on the left and a chevron on the right. If the fragment has no context,
     * both drawables are null and only the text changes.
     */
    private fun setTextWithIcon(
        button: AppCompatTextView,
        @DrawableRes drawableResId: Int,
        text: String
    ) {
        button.text = text
        button.setCompoundDrawablesWithIntrinsicBounds(
            context?.let { ContextCompat.getDrawable(it, drawableResId) },
            null,
            context?.let { ContextCompat.getDrawable(it, R.drawable.ic_chevron_right) },
            null
        )
    }
}
