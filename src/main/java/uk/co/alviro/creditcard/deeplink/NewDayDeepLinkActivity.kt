/*
 * Receives a deep link, looks up its tab and section in the routes table, hands them to the right
 * host screen and then closes itself. Other code starts it through start, which stores the url as
 * the intent data and copies the extras; onCreate reads both back. Partner-brand apps send the
 * section through SectionDeeplinkMapper to OrionServicingActivity, and all others open
 * MainTabsActivity on the tab.
 */
package uk.co.alviro.creditcard.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import javax.inject.Inject
import uk.co.alviro.creditcard.bip.OrionServicingActivity
import uk.co.alviro.creditcard.core.ui.base.BaseHiltActivity
import uk.co.alviro.creditcard.core.ui.main_tab.MainTab
import uk.co.alviro.creditcard.model.data.SectionItem
import uk.co.alviro.creditcard.ui.main.MainTabsActivity

/**
 * Opens the tab and section that a deep link's path names, then closes. The first route in
 * [DeeplinkRoutes] whose path the link contains wins; the last route (an empty path) catches
 * every other link and opens the main tab. Orion apps open the matching servicing screen instead.
 */
class NewDayDeepLinkActivity : BaseHiltActivity() {

    @Inject
    lateinit var bipDeeplinkTargetResolver: SectionDeeplinkMapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent data URI becomes the empty string, which only a route with an empty
        // third component can match.
        val link = intent.data?.toString().orEmpty()
        // first throws NoSuchElementException if no route's third component is contained in the
        // link; a route whose third component is empty matches every link, since every string
        // contains the empty string.
        val (tab, section, _) = DeeplinkRoutes.INSTANCE.routes.first { link.contains(it.third) }
        // A route without a section gives a null sectionItem, which is passed on unchanged to
        // either target.
        val sectionItem = section?.let { SectionItem(it, link) }
        if (appState.isPartnerBrand()) {
            OrionServicingActivity.start(
                this,
                bipDeeplinkTargetResolver.mapToDeeplinkTarget(sectionItem),
                intent.extras
            )
        } else {
            // A route without a tab falls back to the main tab.
            MainTabsActivity.startWithTab(this, tab ?: MainTab.KEY_TAB_MAIN, sectionItem)
        }
        // Closes at once, so back from the opened screen does not return to this empty activity.
        finish()
    }

    companion object {
        fun start(context: Context, url: String, bundle: Bundle?) {
            val intent = Intent(context, NewDayDeepLinkActivity::class.java).apply {
                data = Uri.parse(url)
                // The extras travel with the intent so that onCreate can pass intent.extras on to
                // the Orion servicing screen.
                bundle?.let { putExtras(it) }
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity, such as an application or service context.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }
}
