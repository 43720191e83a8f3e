/*
 * Hosts a bottom-navigation screen where each tab shows one fragment, with a subclass supplying
 * the fragment, the title and the default tab. onCreate sets up the view model, the toolbar and
 * the navigation listener before it picks the first tab. Selecting that tab's menu item then runs
 * handleTabSelected and showTab, which build the fragment and commit it through replaceFragment.
 * currentTab, sectionItemToOpen and currentFragment are shared by that path, by the deep-link
 * intent extras and by back handling. Toolbar events from EventBus are observed only between
 * onResume and onPause, and the view model's badge and chat-visibility data drive the navigation
 * bar and the loading spinner.
 */
package uk.co.alviro.creditcard.ui.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import badge.BottomNavigationBadge
import app.bus.EventBus
import app.permissions.RemoteConfig
import app.binding.MainActivityBinding
import javax.inject.Inject
import kotlin.Pair
import resources.R
import tabs.DateRange
import tabs.MainTabsListener
import uk.co.alviro.creditcard.core.utils.showNegativeConfirmationDialog
import uk.co.alviro.creditcard.core.NotificationManagerProvider
import uk.co.alviro.creditcard.core.ui.base.BaseHiltFragment
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import uk.co.alviro.creditcard.core.ui.main_tab.MainTab
import uk.co.alviro.creditcard.core.utils.bus.BusEvent
import uk.co.alviro.creditcard.core.utils.setVisibilityFromBoolean
import uk.co.alviro.creditcard.model.data.SectionItem
import uk.co.alviro.creditcard.navigation.AppNavigator

abstract class BaseMainTabsActivity : ViewModelActivity(), MainTabsListener {
    @Inject
    lateinit var notificationManager: NotificationManagerProvider
    @Inject
    lateinit var navigationHelper: RemoteConfig

    /**
     * Created in observeViewModel during onCreate; any earlier use, including from a subclass's
     * createFragmentForTab, would hit an uninitialized lateinit.
     */
    lateinit var mainTabsViewModel: MainTabsViewModel

    private lateinit var binding : MainActivityBinding

    /**
     * Set from the deep-link extras, by ensureDefaultTab or by showTab; it is a plain field, so it
     * is null again whenever the activity instance is recreated.
     */
    var currentTab: MainTab? = null

    /**
     * Read by createFragmentForTab while it builds the next fragment and cleared by showTab right
     * after, so an item reaches only one fragment.
     */
    var sectionItemToOpen: SectionItem? = null

    /**
     * The last fragment committed by replaceFragment; back handling asks it to pop its child stack
     * before the exit dialog is considered.
     */
    private var currentFragment: BaseHiltFragment? = null

    /**
     * Returns the fragment for a tab plus an optional string resource, which showTab passes to
     * setToolbarTitle.
     */
    abstract fun createFragmentForTab(tab: MainTab): Pair<BaseHiltFragment, Int?>

    /**
     * Called instead of readIntentExtras when the launch is not a deep link.
     */
    abstract fun ensureDefaultTab()

    private fun showTab(tab: MainTab) {
        currentTab = tab
        val (fragment, title) = createFragmentForTab(tab)
        replaceFragment(fragment)
        setToolbarTitle(title)
        // The toolbar is shown only for fragments that report isBackEnabled, and the up button is
        // reset on every tab switch; a fragment can turn it on again through the
        // TOOLBAR_BACK_ENABLE bus event.
        binding.toolbar.setVisibilityFromBoolean(fragment.isBackEnabled)
        setHomeEnabled(false)
        sectionItemToOpen = null
    }

    private fun readIntentExtras() {
        val extras = intent.extras
        if (extras?.getSerializable("selected_tab") != null) {
            currentTab = extras.getSerializable("selected_tab") as MainTab
            // Both extras are removed once read, so a later call on the same intent no longer sees
            // them.
            intent.removeExtra("selected_tab")
        }
        if (extras?.getParcelable<SectionItem>("section_item_to_open") != null) {
            sectionItemToOpen = extras.getParcelable("section_item_to_open")
            intent.removeExtra("section_item_to_open")
        }
    }

    /**
     * Missing extras or a missing flag count as not a deep link.
     */
    private fun isDeepLink() = intent.extras?.getBoolean("is_deep_link") ?: false

    private fun isAuthenticated() = appState.currentAuthState() == AppNavigator.AuthState.AUTHENTICATED

    private fun finishIfDeepLinkNotAuthenticated() {
        if (isDeepLink() && !isAuthenticated()) {
            // finish() does not stop onCreate, so the rest of setup still runs for this instance.
            finish()
        }
    }

    /**
     * Replaces the fragment container with the provided fragment.
     * A fragment of the same class as the current one only replaces it when
     * [BaseHiltFragment.hasBackStack] returns true for the current fragment.
     */
    private fun replaceFragment(fragment: BaseHiltFragment) {
        // Compares class names; when there is no current fragment the first comparison is false,
        // so the first fragment is always committed. Example: tapping Pay while Pay is shown and
        // its hasBackStack() is false keeps the current fragment and discards the newly built one.
        if (currentFragment?.javaClass?.name == fragment.javaClass.name
            && currentFragment?.hasBackStack() == false
        ) {
            return
        }

        // Recorded before the transaction runs, because commit() only schedules it; back handling
        // therefore already targets the new fragment.
        currentFragment = fragment

        // The same slide pair is used for enter and exit and for their pop counterparts.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_left_in,
                R.anim.slide_left_out,
                R.anim.slide_left_in,
                R.anim.slide_left_out
            )
            .replace(binding.container.id, fragment)
            .commit()
    }

    private fun setupInitialTab() {
        // A deep link takes its tab from the extras and skips ensureDefaultTab; if that leaves
        // currentTab null, no menu item is selected and no fragment is shown here.
        if (isDeepLink()) readIntentExtras() else ensureDefaultTab()
        currentTab?.let {
            // Selecting the item goes through the listener set in setupToolbarAndNav, so that
            // listener must be registered first.
            binding.bottomNavigation.setSelectedItemId(MainTabsActivity.menuIdForTab(it))
        }
    }

    private fun subscribeToBus() {
        EventBus.observe(BusEvent.TOOLBAR_TITLE_CHANGE, this) {
            // The payload is cast directly, so a title event carrying anything other than a String
            // throws.
            binding.label.text = it.consume() as String
        }
        EventBus.observe(BusEvent.TOOLBAR_BACK_ENABLE, this) {
            setHomeEnabled(it.consume() as Boolean)
        }
    }

    /**
     * Tab selections are ignored once the fragment manager has saved its state,
     * as no fragment transaction can be committed at that point.
     */
    private fun handleTabSelected(item: MenuItem): Boolean {
        val tabToChange = MainTabsActivity.tabForMenuId(item.itemId)
        if (!supportFragmentManager.isStateSaved) {
            showTab(tabToChange)
        }
        // Returning true lets the navigation bar mark the item as selected even when the fragment
        // was not changed.
        return true
    }

    private fun setupToolbarAndNav() {
        setSupportActionBar(binding.toolbar)
        // The action bar's own title is blanked; the visible title is shown in binding.label
        // instead.
        supportActionBar?.title = ""
        supportActionBar?.setHomeAsUpIndicator(R.drawable.mic)
        binding.bottomNavigation.setOnNavigationItemSelectedListener { handleTabSelected(it) }
    }

    private fun observeViewModel() {
        mainTabsViewModel = ViewModelProvider(this, viewModelFactory).get(MainTabsViewModel::class.java)
        // A new BottomNavigationBadge wrapper is created for each tab on every emission.
        mainTabsViewModel.getBadgesLiveData().observe(this) { badges ->
            BottomNavigationBadge(binding.bottomNavigation).setBadgeVisible(
                MainTab.KEY_TAB_TRANSACTIONS,
                badges.isTransactionsBadgeVisible
            )
            BottomNavigationBadge(binding.bottomNavigation).setBadgeVisible(
                MainTab.KEY_TAB_MORE,
                badges.isMoreBadgeVisible
            )
        }
        // The emitted value is passed on as the loading flag, so chat visibility drives the
        // spinner state.
        mainTabsViewModel.getChatVisibilityLiveData().observe(this) { isSpinnerLoading ->
            updateLoadingState(isSpinnerLoading)
        }
    }

    private fun updateLoadingState(loading: Boolean) {
        binding.bottomNavigation.setVisibilityFromBoolean(!loading)
        binding.divider.setVisibilityFromBoolean(loading)
        binding.progressBar.setVisibilityFromBoolean(loading)
        // `or` evaluates both sides, so isChatAvailable is queried even while loading. Example:
        // loading false with chat available hides the action bar; every other combination shows
        // it.
        if (loading or !mainTabsViewModel.isChatAvailable()) showSupportActionBarIfHidden()
        else hideSupportActionBar()
    }

    private fun unsubscribeFromBus() {
        // Paired with subscribeToBus in onResume, so toolbar events are handled only while the
        // activity is resumed.
        EventBus.release(BusEvent.TOOLBAR_TITLE_CHANGE)
        EventBus.release(BusEvent.TOOLBAR_BACK_ENABLE)
    }

    private fun setHomeEnabled(enabled: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
        supportActionBar?.setHomeButtonEnabled(enabled)
    }

    override fun onTitleVisibilityChanged(visible: Boolean) {
        binding.label.setVisibilityFromBoolean(visible)
        binding.icon.setVisibilityFromBoolean(!visible)
    }

    fun selectTab(tabToChange: MainTab) {
        binding.bottomNavigation.setSelectedItemId(MainTabsActivity.menuIdForTab(tabToChange))
    }

    override fun setUnreadContent(unreadContent: DateRange) {
        mainTabsViewModel.onUnreadContentChanged(unreadContent)
    }

    override fun setSpinnerVisible(visible: Boolean) {
        mainTabsViewModel.setChatVisible(visible)
    }

    override fun setTabsVisible(visible: Boolean) {
        binding.bottomNavigation.setVisibilityFromBoolean(visible)
    }

    override fun setHasUnreadContent(unreadContent: DateRange) {
        setUnreadContent(unreadContent)
    }

    override fun interceptToolbarTitle(@StringRes title: Int?): Boolean {
        val titleAsString = title?.let { getString(it) } ?: ""
        // True only for a non-null resource whose text already equals the label. Example: a null
        // title gives an empty string that may match an empty label, but the title != null check
        // still returns false.
        return titleAsString == binding.label.text && title != null
    }

    override fun onBackPressed() {
        mainTabsViewModel.trackBackNavigation()
        // popChildBackStack returning false means the fragment had nothing to pop; with no current
        // fragment neither condition holds, so back does nothing. The default back behaviour is
        // never invoked, so the only way out here is the dialog's finishAffinity.
        if (currentFragment?.popChildBackStack() == false && currentFragment?.isAdded == true) {
            showNegativeConfirmationDialog(
                titleResId = null,
                messageResId = R.string.exit_dialog_message,
                positiveTextResId = R.string.exit_dialog_positive,
                negativeTextResId = R.string.exit_dialog_negative,
                positiveButton = { finishAffinity() },
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finishIfDeepLinkNotAuthenticated()
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model must exist and the navigation listener must be set before setupInitialTab
        // selects a tab and builds its fragment.
        observeViewModel()
        setupToolbarAndNav()
        setupInitialTab()
    }

    override fun onPause() {
        unsubscribeFromBus()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        subscribeToBus()

        mainTabsViewModel.trackScreenView()

        // The auth state is handled shortly after resuming, on the main thread
        Handler(Looper.getMainLooper()).postDelayed({
            handleCurrentAuthState()
        }, 50)

        // Starts the chat only when notifications are enabled and the provider's recorded channel
        // is the chat type.
        if (notificationManager.areNotificationsEnabled() &&
            notificationManager.notificationChannelId == NotificationManagerProvider.NotificationType.Chat.type
        ) {
            startAuthenticatedChat()
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        // Sends the toolbar up arrow through the same child-pop and exit-dialog path as the back
        // key.
        onBackPressed()
        return true
    }

    companion object
}
