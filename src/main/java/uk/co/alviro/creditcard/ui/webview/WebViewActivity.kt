/*
 * Hosts one WebViewFragment under a toolbar, set up from intent extras that createIntent writes
 * and onCreate reads back; callers use start to launch from a Context or startWithLauncher to
 * launch through an ActivityLauncher. On recreation, onCreate reuses the fragment the
 * FragmentManager restored into the container instead of adding another. Back and the toolbar up
 * arrow both try the fragment's child back stack first, unless the screen was opened app-to-app.
 * When the chat-state extra is set, each chat state change invalidates the options menu, and
 * onPrepareOptionsMenu then shows the chat item with an unread or plain icon.
 */
package uk.co.alviro.creditcard.ui.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.binding.ToolbarBinding2
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import launcher.ActivityLauncher
import resources.Drawables
import resources.Ids
import resources.Menus
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import uk.co.alviro.creditcard.core.ui.webview.WebViewFragment
import uk.co.alviro.creditcard.navigation.AppNavigator

class WebViewActivity : ViewModelActivity(), GeneratedComponentManager<Any> {

    /** The Hilt activity component that the help-chat sheet (a Hilt fragment) shown over this screen is built from. */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    companion object {
        private fun createIntent(
            context: Context,
            url: String,
            displayName: String,
            authRequired: Boolean,
            isAppToApp: Boolean,
            isOrionApp: Boolean,
            useFirstStepToken: Boolean,
            shouldListenChatState: Boolean,
        ): Intent =
            Intent(context, WebViewActivity::class.java).apply {
                // These keys must match the strings read in onCreate and in shouldListenChatState;
                // a mismatch silently falls back to the read-side defaults.
                putExtra("URL", url)
                putExtra("AUTH_REQUIRED", authRequired)

                putExtra("DISPLAY_NAME", displayName)
                putExtra("IS_APP_TO_APP", isAppToApp)
                putExtra("IS_ORION_APP", isOrionApp)
                putExtra("USE_FIRST_STEP_TOKEN", useFirstStepToken)
                putExtra("ARG_LISTEN_CHAT_STATE", shouldListenChatState)
                // For app-to-app launches, FLAG_ACTIVITY_NO_HISTORY keeps this screen out of the
                // history stack once the user leaves it; assigning replaces any flags, which is
                // harmless on this fresh intent.
                isAppToApp.let { if (it) flags = Intent.FLAG_ACTIVITY_NO_HISTORY }
            }

        // By default authentication is required and every other option is off.
        fun start(
            context: Context,
            url: String,
            displayName: String,
            authRequired: Boolean = true,
            isAppToApp: Boolean = false,
            isOrionApp: Boolean = false,
            useFirstStepToken: Boolean = false,
            shouldListenChatState: Boolean = false,
        ) {
            val intent =
                createIntent(
                    context,
                    url,
                    displayName,
                    authRequired,
                    isAppToApp,
                    isOrionApp,
                    useFirstStepToken,
                    shouldListenChatState,
                )
            context.startActivity(intent)
        }

        // Builds the same intent as start but hands launching to the given ActivityLauncher
        // instead of the context.
        fun startWithLauncher(
            context: Context,
            url: String,
            displayName: String,
            authRequired: Boolean = true,
            isAppToApp: Boolean = false,
            isOrionApp: Boolean = false,
            useFirstStepToken: Boolean = false,
            shouldListenChatState: Boolean = false,
            activityLauncher: ActivityLauncher,
        ) {
            val intent =
                createIntent(
                    context,
                    url,
                    displayName,
                    authRequired,
                    isAppToApp,
                    isOrionApp,
                    useFirstStepToken,
                    shouldListenChatState,
                )
            activityLauncher.launch(intent)
        }
    }

    /**
     * Set in onCreate; requireBinding throws if it is used before then.
     */
    private var binding: ToolbarBinding2? = null

    private fun requireBinding() = binding!!

    /**
     * Assigned in onCreate, and onBackPressed depends on it.
     */
    private lateinit var fragment: WebViewFragment

    /**
     * Copied from the extras in onCreate and false until then.
     */
    private var isAppToApp = false

    private var isOrionApp = false

    private var useFirstStepToken = false

    /**
     * Lazy, so the extra is read on first use (onCreate or onPrepareOptionsMenu), once the
     * activity has its intent.
     */
    private val shouldListenChatState: Boolean by lazy {
        intent.getBooleanExtra("ARG_LISTEN_CHAT_STATE", false)
    }

    private fun openUnauthChat() {
        // Reached only through the chat menu item.
        navigator.navigateTo(
            this,
            AppNavigator.Destination.UNAUTH_CHAT_FRAGMENT,
            fragmentManager = supportFragmentManager,
            tag = "WebViewActivity",
        )
    }

    override fun onBackPressed() {
        // App-to-app screens close at once; otherwise a back press that popped a child entry of
        // the fragment is consumed here.
        if (!isAppToApp) {
            val result = fragment.popChildBackStack()
            if (result) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarBinding2.inflate(layoutInflater)
        setContentView(requireBinding().root)
        setSupportActionBar(requireBinding().toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(Drawables.ic_toolbar_up)
        supportActionBar?.title = ""
        // A missing URL or name becomes an empty string; authRequired defaults to true, matching
        // start's default.
        val url = intent.getStringExtra("URL") ?: ""
        val displayName = intent.getStringExtra("DISPLAY_NAME") ?: ""
        val authRequired = intent.getBooleanExtra("AUTH_REQUIRED", true)
        isAppToApp = intent.getBooleanExtra("IS_APP_TO_APP", false)
        isOrionApp = intent.getBooleanExtra("IS_ORION_APP", false)
        useFirstStepToken = intent.getBooleanExtra("USE_FIRST_STEP_TOKEN", false)
        requireBinding().titleText.text = displayName

        // After recreation the restored fragment keeps its own arguments, and the extras read
        // above are not applied to it.
        val restoredFragment =
            supportFragmentManager.findFragmentById(Ids.fragment_container) as? WebViewFragment
        fragment =
            restoredFragment ?: WebViewFragment.newInstance(
                url,
                displayName,
                authRequired,
                isAppToApp,
                isOrionApp,
                useFirstStepToken,
            )
        // Adding only when nothing was restored avoids stacking a second fragment in the same
        // container.
        if (restoredFragment == null) {
            supportFragmentManager
                .beginTransaction()
                .add(Ids.fragment_container, fragment)
                .commit()
        }

        if (shouldListenChatState) {
            // Each change re-runs onPrepareOptionsMenu; the observer follows this activity's
            // lifecycle.
            chatProvider.getStateLiveData().observe(this) { invalidateOptionsMenu() }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(Menus.web_view_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Returning true marks the tap as handled.
            Ids.action_chat -> {
                openUnauthChat()
                true
            }

            else ->
                super.onOptionsItemSelected(item)
        }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // A null state means no active chat, so the item is hidden whatever the listening flag is.
        val chatState = chatProvider.getActiveState()
        val shouldShowOption = chatState != null

        // Example: a state with unread messages and listening on gives a visible item with
        // ic_chat_unread; with listening off the icon is still set but the item stays hidden.
        menu?.findItem(Ids.action_chat)?.let { item ->
            item.isVisible = shouldShowOption && shouldListenChatState

            chatState?.let {
                val drawableRes =
                    if (chatState.hasUnreadMessages) {
                        Drawables.ic_chat_unread
                    } else {
                        Drawables.ic_chat
                    }

                item.setIcon(drawableRes)
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Routing up through onBackPressed gives the up arrow the same child-back-stack handling as
     * back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
