/*
 * Hosts the logged-in card servicing screens as fragments in one container, and keeps its own
 * stack of OrionState values alongside the fragment manager's back stack. Callers move between
 * screens through showState, which does one of four things: hands some states to other activities,
 * treats a request for the previous state as a back press, pushes a new fragment, or resets both
 * stacks to a new root. onBackPressed undoes those steps, the Orion stack is saved across
 * recreation, and currentState is fed from outside through setCurrentState. Toolbar title and
 * back-arrow changes arrive over the event bus only between onResume and onPause.
 */
package uk.co.alviro.creditcard.bip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.os.bundleOf
import app.bus.ConsumableEvent
import app.bus.EventBus
import binding.HeaderBinding
import displaytype.displayType
import displaytype.hasDisplayType
import app.navigation.FragmentFactory
import javax.inject.Inject
import transition.DefaultTransition
import uk.co.alviro.creditcard.core.NotificationManagerProvider
import uk.co.alviro.creditcard.core.onboarding.base.OrionState
import uk.co.alviro.creditcard.core.ui.base.BaseHiltFragment
import uk.co.alviro.creditcard.core.utils.bus.BusEvent
import uk.co.alviro.creditcard.core.utils.requestAccessibilityFocus
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.navigation.DisplayType

class OrionServicingActivity : OrionServicingBaseActivity() {

    /**
     * Set in onCreate and cleared in onDestroy; code that can run after destruction checks it or
     * uses null-safe calls.
     */
    private var binding: HeaderBinding? = null

    private val requireBinding: HeaderBinding
        get() = binding!!

    // Keep track of the current state
    private var currentState: OrionState = OrionState.EMPTY_STATE
    /**
     * Holds the screens the user can go back through, oldest first. Its size drives isAtRoot,
     * isPreviousState and whether the back arrow is shown, and it is saved under
     * KEY_ORION_BACKSTACK.
     */
    private var orionBackstack = arrayListOf<OrionState>()

    // Keep track of the current fragment
    private lateinit var currentFragment: BaseHiltFragment

    @Inject
    lateinit var orionFragmentNavigator: FragmentFactory

    @Inject
    lateinit var notificationManager: NotificationManagerProvider

    private val screenName = "Home"

    private val fragmentContainerId: Int
        get() = IdResources.fragmentContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HeaderBinding.inflate(layoutInflater)
        setContentView(requireBinding.root)
        setupToolbar()
        // On recreation the fragment manager restores the displayed fragments itself. Only the
        // Orion stack and the current fragment reference are recovered, and the login event and
        // initial navigation are skipped.
        if (savedInstanceState != null) {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            (savedInstanceState.getSerializable(KEY_ORION_BACKSTACK) as? ArrayList<OrionState>)?.let {
                orionBackstack = it
            }
            (supportFragmentManager.findFragmentById(fragmentContainerId) as? BaseHiltFragment)?.let {
                currentFragment = it
            }
            return
        }
        analytics.trackEvent("logged_in")

        // Determine the initial screen to open
        val extras = intent.extras
        // A launch counts as a deeplink only through the is_deep_link flag that start sets; any
        // other launch opens the default screen.
        if (extras != null && extras.isDeeplinkIntent()) {
            handleDeeplink(extras)
        } else {
            openInitialScreen(extras)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_ORION_BACKSTACK, orionBackstack)
    }

    override fun onResume() {
        super.onResume()
        registerBusListeners()
        analytics.trackScreen(screenName)
        Handler(Looper.getMainLooper()).postDelayed({ this.onResumeDelayed() }, 50)

        // A chat is started on every resume while notifications are enabled and the stored channel
        // id is the chat type.
        if (notificationManager.areNotificationsEnabled() &&
            notificationManager.notificationChannelId ==
            NotificationManagerProvider.NotificationType.Chat.type
        ) {
            startAuthenticatedChat()
        }
    }

    /**
     * Toolbar events posted while the host was paused were not received, so the back arrow is set
     * again from the Orion stack once the resumed fragment has settled.
     */
    private fun onResumeDelayed() {
        if (isDestroyed || binding == null) return
        onToolbarBackEnable(currentState.hasBackState() && orionBackstack.size > 1)
    }

    override fun onDestroy() {
        // Clearing this makes a still-pending onResumeDelayed return early instead of touching
        // views.
        binding = null
        super.onDestroy()
    }

    override fun onPause() {
        // Pairs with registerBusListeners in onResume, so toolbar events reach the activity only
        // while it is resumed.
        unregisterBusListeners()
        super.onPause()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Back is handled in three layers: the current fragment's child back stack first, then one
     * step of the Orion and fragment stacks, and otherwise an exit confirmation.
     */
    override fun onBackPressed() {
        analytics.trackEvent(screenName, "Back")
        if (!this::currentFragment.isInitialized || !currentFragment.popChildBackStack()) {
            // Example: with stack [ACCOUNT_SUMMARY, VIEW_CARD] and a VIEW_CARD that has a back
            // state, VIEW_CARD is popped, its transaction is reversed and the stack is left as
            // [ACCOUNT_SUMMARY].
            if (currentState.hasBackState() && !isAtRoot()) {
                popState()
                super.onBackPressed()

                // After a deeplink the root state is pushed without a fragment transaction.
                // Popping the only transaction then leaves the container empty, so the remaining
                // top state has to be shown afresh.
                val fragment = supportFragmentManager.findFragmentById(fragmentContainerId)
                if (fragment == null) {
                    showState(orionBackstack.last())
                } else {
                    (fragment as? BaseHiltFragment)?.let {
                        currentFragment = it
                    } ?: throw IllegalStateException(
                        "All fragments must inherit from BaseHiltFragment",
                    )
                }
            } else {
                // Confirming finishes this activity and every activity below it in the task.
                showAlertDialog(
                    title = null,
                    message = BipStrings.exitDialogMessage,
                    positiveButtonText = BipStrings.exitDialogPositive,
                    negativeButtonText = BipStrings.exitDialogNegative,
                    posButton = { finishAffinity() },
                )
            }
        }
    }

    /**
     * Only records the state and does no navigation; showState ignores requests for the state held
     * here.
     */
    fun setCurrentState(state: OrionState) {
        currentState = state
    }

    /**
     * args may be changed in place, both by the Credit Coach flags and by being merged into the
     * fragment's arguments. replaceOnly decides whether transitions are set. forceReplace skips
     * the previous-state and push paths, so both stacks are reset to the new state.
     */
    fun showState(
        state: OrionState,
        args: Bundle? = null,
        replaceOnly: Boolean = true,
        forceReplace: Boolean = false,
    ) {
        if (isDestroyed || state == currentState) return

        // Navigate to activities
        if (state == OrionState.SHOW_EVENT_LOGS) {
            navigator.navigateTo(this, AppNavigator.Destination.EVENT_LOG_ACTIVITY)
            return
        }
        if (state == OrionState.FEATURE_TOGGLES) {
            navigator.navigateTo(this, AppNavigator.Destination.FEATURE_TOGGLES)
            return
        }

        // Navigate to inbox
        if (state == OrionState.INBOX) {
            navigator.navigateTo(this, AppNavigator.Destination.INBOX_ACTIVITY)
            return
        }

        // Navigate to Credit Coach
        if (state == OrionState.CREDIT_COACH_INTERSTITIAL) {
            // With a null args no MY_ACCOUNT flag is sent; openInitialScreen always passes a
            // non-null bundle.
            args?.putBoolean("MY_ACCOUNT", true)
            navigator.navigateTo(this, AppNavigator.Destination.CREDIT_COACH_INTERSTITIAL_ACTIVITY, args)
            return
        }
        if (state == OrionState.CREDIT_COACH_DASHBOARD) {
            args?.putBoolean("MY_ACCOUNT", true)
            navigator.navigateTo(this, AppNavigator.Destination.CREDIT_COACH_DASHBOARD, args)
            return
        }
        if (state == OrionState.CREDIT_COACH_DEEPLINK) {
            args?.putBoolean("MY_ACCOUNT", true)
            args?.putBoolean("KEY_CC_DEEPLINK", true)
            navigator.navigateTo(this, AppNavigator.Destination.CREDIT_COACH_DEEPLINK, args)
            return
        }

        try {
            // Fragments
            val target = if (args?.getBoolean("MY_ACCOUNT") == true) {
                OrionState.VIEW_CARD
            } else {
                state
            }
            val fragment = orionFragmentNavigator.createFragment(target) as? BaseHiltFragment
            if (fragment != null) {
                // Merge the passed arguments into the fragment's arguments
                if (args != null) {
                    // Arguments already set by the factory are kept, and the caller's keys are
                    // added on top, overwriting any with the same name.
                    if (fragment.arguments == null) {
                        fragment.arguments = args
                    } else {
                        fragment.arguments?.putAll(args)
                    }
                }

                // Apply the fragment's transitions
                if (replaceOnly) {
                    fragment.enterTransition = fragment.customEnterTransition() ?: DefaultTransition()
                    fragment.exitTransition = fragment.customExitTransition() ?: DefaultTransition()
                }
            }

            val supportFragmentManager = supportFragmentManager
            // Example: with stack [ACCOUNT_SUMMARY, VIEW_CARD, TIPS], showState(VIEW_CARD) finds
            // VIEW_CARD at index 1 and performs a back press instead of pushing it again.
            if (!forceReplace && isPreviousState(state)) {
                // Target is the previous state, so go back to it
                onBackPressed()
            } else if (!forceReplace && state.hasBackState() && fragment != null) {
                pushState(state)
                currentFragment = fragment

                // commitAllowingStateLoss lets navigation run even after state has been saved, at
                // the cost of possibly losing the transaction on recreation.
                supportFragmentManager.beginTransaction()
                    .replace(fragmentContainerId, fragment)
                    .addToBackStack("other")
                    .commitAllowingStateLoss()
            } else {
                // clear back-stack leaving only the root fragment
                val count = supportFragmentManager.backStackEntryCount
                if (count >= 0) {
                    // Every fragment entry is popped at once, so the container is empty before the
                    // new root is added.
                    repeat(count + 1) {
                        supportFragmentManager.popBackStackImmediate()
                    }
                }

                if (fragment != null) {
                    currentFragment = fragment
                    // The Orion stack is reset in step, with the new state as its only entry.
                    // isAtRoot is then true, and back shows the exit dialog.
                    clearBackStack()
                    pushState(state)
                    supportFragmentManager.beginTransaction()
                        .replace(fragmentContainerId, fragment)
                        .addToBackStack("root_fragment")
                        .commitAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
            // A failure is logged rather than thrown, and steps already taken are not undone.
            logger.logError(e)
        }
    }

    override fun hideSupportActionBar() {
        super.hideSupportActionBar()
        binding?.divider?.visibility = View.GONE
    }

    override fun showSupportActionBarIfHidden() {
        super.showSupportActionBarIfHidden()
        binding?.divider?.visibility = View.VISIBLE
    }

    fun openWebView(
        title: String,
        url: String,
        menu: Int?,
        menuActions: Map<String, Any>,
    ) {
        val fragment = orionFragmentNavigator.createWebFragment(title, url, menu, menuActions)
        // WEBVIEW is pushed before the cast. The transaction, toolbar and focus steps run only for
        // a BaseHiltFragment.
        pushState(OrionState.WEBVIEW)
        (fragment as? BaseHiltFragment)?.also { baseHiltFragment ->
            currentFragment = baseHiltFragment
            // Unlike showState, this uses plain commit, which throws if state has been saved, and
            // it uses custom animations rather than fragment transitions.
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    TransactionLayouts.enter,
                    TransactionLayouts.exit,
                    TransactionLayouts.popEnter,
                    TransactionLayouts.popExit,
                )
                .replace(fragmentContainerId, baseHiltFragment)
                .addToBackStack(null)
                .commit()

            showSupportActionBarIfHidden()
            requireBinding.container.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }
        }
    }

    /**
     * A null bundle, or one without the key, counts as not a deeplink.
     */
    fun Bundle?.isDeeplinkIntent(): Boolean = this?.getBoolean("is_deep_link") ?: false

    private fun openInitialScreen(extras: Bundle?) {
        val arguments = extras ?: Bundle()

        // Checks run in order, so an onboarding display type wins over the Credit Coach login
        // flag.
        val state = when {
            arguments.hasDisplayType() && arguments.displayType() === DisplayType.ONBOARDING -> {
                OrionState.ADDED_TO_GPAY
            }
            arguments.getBoolean("CREDIT_COACH_LOG_IN") -> {
                OrionState.CREDIT_COACH_INTERSTITIAL
            }
            else -> {
                OrionState.ACCOUNT_SUMMARY
            }
        }
        showState(state, arguments)
    }

    private fun handleDeeplink(extras: Bundle) {
        val (state, pre) = extras.resolveDeeplinkState()
        val initialState = OrionState.ACCOUNT_SUMMARY
        // Without pre, extras are read again from the intent, which by now lacks
        // section_item_to_open because resolveDeeplinkState removed it.
        val args = pre?.apply { putAll(extras) } ?: intent.extras

        // ACCOUNT_SUMMARY is pushed without being shown, so that back from the deeplinked screen
        // can return to it through onBackPressed.
        pushState(initialState)
        showState(state, args)
    }

    override fun isInjectionEnabled(): Boolean = false

    private fun setupToolbar() {
        setSupportActionBar(requireBinding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setHomeAsUpIndicator(DrawableIds.backArrow)
    }

    /**
     * Maps the target stored by start to a state and an optional flag bundle. A missing or
     * unlisted target falls back to ACCOUNT_SUMMARY with no flags.
     */
    private fun Bundle.resolveDeeplinkState(): Pair<OrionState, Bundle?> {
        val sectionItem = if (getSerializable("section_item_to_open") != null) {
            getSerializable("section_item_to_open") as BipDeeplinkTarget
        } else {
            null
        }
        this@OrionServicingActivity.intent.removeExtra("section_item_to_open")
        return when (sectionItem) {
            BipDeeplinkTarget.SPENDING_CAP -> Pair(OrionState.SPENDING_CAP, null)
            BipDeeplinkTarget.TIPS -> Pair(OrionState.TIPS, null)
            BipDeeplinkTarget.ACCOUNT_SUMMARY -> Pair(OrionState.ACCOUNT_SUMMARY, null)
            BipDeeplinkTarget.PAYMENT_CALCULATOR -> Pair(
                OrionState.ACCOUNT_SUMMARY,
                bundleOf("KEY_DEEPLINK_TO_PAYMENT" to true),
            )
            BipDeeplinkTarget.HELP_AND_SUPPORT -> Pair(OrionState.HELP_AND_SUPPORT, null)
            BipDeeplinkTarget.TRUSTED_RETAILERS -> Pair(
                OrionState.VIEW_CARD,
                bundleOf("KEY_DEEPLINK_TO_TRUSTED_RETAILERS" to true),
            )
            BipDeeplinkTarget.CREDIT_LIMIT_INCREASES -> Pair(
                OrionState.VIEW_CARD,
                bundleOf("KEY_DEEPLINK_TO_CREDIT_LIMIT_INCREASES" to true),
            )
            BipDeeplinkTarget.CREDIT_COACH -> Pair(OrionState.CREDIT_COACH_DEEPLINK, null)
            BipDeeplinkTarget.ACCOUNT_SETTINGS -> Pair(
                OrionState.VIEW_CARD,
                bundleOf("KEY_DEEPLINK_TO_ACCOUNT_SETTINGS" to true),
            )
            else -> Pair(OrionState.ACCOUNT_SUMMARY, null)
        }
    }

    private fun registerBusListeners() {
        // Each handler consumes the event and casts the payload, so a title event must carry a
        // String and a back-enable event a Boolean.
        EventBus.observe(BusEvent.TOOLBAR_TITLE_CHANGE, this) { event: ConsumableEvent ->
            onToolbarTitleChange(event.consume() as String)
        }

        EventBus.observe(BusEvent.TOOLBAR_BACK_ENABLE, this) { event: ConsumableEvent ->
            onToolbarBackEnable(event.consume() as Boolean)
        }
    }

    private fun onToolbarTitleChange(title: String) {
        // Fades the title out over 150 ms and, through one reversed repeat, back in over another
        // 150 ms. The text is swapped at the repeat, while the title is fully transparent.
        val animation = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 150L
            repeatCount = 1
            repeatMode = Animation.REVERSE
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // no-op
                }

                override fun onAnimationEnd(animation: Animation) {
                    // no-op
                }

                override fun onAnimationRepeat(animation: Animation) {
                    requireBinding.titleView.text = title
                }
            })
        }
        requireBinding.titleView.startAnimation(animation)
    }

    private fun onToolbarBackEnable(displayHomeAsUpEnabled: Boolean) {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled)
            setDisplayShowHomeEnabled(displayHomeAsUpEnabled)
        }

        // When the arrow appears, accessibility focus moves to the first toolbar view whose
        // content description matches "up".
        if (displayHomeAsUpEnabled) {
            val views = ArrayList<View>()
            requireBinding.toolbar.findViewsWithText(views, "up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
            if (views.isNotEmpty()) views[0].requestAccessibilityFocus(100)
        }
    }

    private fun unregisterBusListeners() {
        EventBus.release(BusEvent.TOOLBAR_TITLE_CHANGE)
        EventBus.release(BusEvent.TOOLBAR_BACK_ENABLE)
    }

    private fun pushState(state: OrionState) {
        orionBackstack.add(state)
    }

    private fun popState() {
        // Popping an empty stack does nothing.
        if (orionBackstack.size > 0) {
            orionBackstack.removeAt(orionBackstack.size - 1)
        }
    }

    private fun clearBackStack() {
        orionBackstack.clear()
    }

    private fun isPreviousState(state: OrionState): Boolean {
        val stateCount = orionBackstack.size
        // Needs at least two entries, since the previous state is the one just below the top.
        return if (stateCount < 2) {
            false
        } else {
            orionBackstack[stateCount - 2] == state
        }
    }

    /**
     * Exactly one entry means root; an empty stack is not treated as root.
     */
    private fun isAtRoot(): Boolean {
        return orionBackstack.size == 1
    }

    companion object {
        private const val KEY_ORION_BACKSTACK = "orion_backstack"

        /**
         * Marks the intent as a deeplink and stores the target for resolveDeeplinkState. The
         * bundle's extras are added afterwards, so any key they share with these two overrides
         * them.
         */
        fun start(context: Context, bipDeeplinkTarget: BipDeeplinkTarget, bundle: Bundle?) {
            val intent = Intent(context, OrionServicingActivity::class.java).apply {
                putExtra("is_deep_link", true)
                putExtra("section_item_to_open", bipDeeplinkTarget)
                bundle?.let { putExtras(it) }
            }
            context.startActivity(intent)
        }
    }
}
