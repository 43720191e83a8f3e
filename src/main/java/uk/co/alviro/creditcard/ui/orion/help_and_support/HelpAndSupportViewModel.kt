/*
 * Builds the help list's rows from the HelpLink enum and maps a row id back to its link. loadLinks
 * publishes one LinkPreference per link in enum order and drops chat when it is turned off.
 * onLinkSelected looks up the id, records an analytics event and passes the link to selectedLink.
 */
package uk.co.alviro.creditcard.ui.orion.help_and_support

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import analytics.Analytics
import app.permissions.PermissionsProvider
import app.resources2.ResourceIds
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.utils.livedata.SingleLiveEvent
import uk.co.alviro.creditcard.ui.orion.preferences.LinkPreference

/**
 * The help and support list: each row is a link, and choosing one emits it once through
 * [selectedLink] for the screen to open.
 */
class HelpAndSupportViewModel(
    private val analytics: Analytics,
    private val permissionsProvider: PermissionsProvider,
) : BaseViewModel() {

    /**
     * Row ids are the explicit numbers 1 to 7, not the ordinals. onLinkSelected finds a link by
     * this id, so each id must be unique.
     */
    enum class HelpLink(val id: Int, @StringRes val title: Int, @StringRes val subtitle: Int) {
        FAQS(1, ResourceIds.helpFaqsTitle, ResourceIds.helpFaqsSubtitle),
        TIPS(2, ResourceIds.helpTipsTitle, ResourceIds.helpTipsSubtitle),
        CHAT(3, ResourceIds.helpChatTitle, ResourceIds.helpChatSubtitle),
        NOTIFICATIONS(4, ResourceIds.helpNotificationsTitle, ResourceIds.helpNotificationsSubtitle),
        MARKETING_PREFERENCES(5, ResourceIds.helpMarketingTitle, ResourceIds.helpMarketingSubtitle),
        THIRD_PARTY_PERMISSIONS(6, ResourceIds.helpThirdPartyTitle, ResourceIds.helpThirdPartySubtitle),
        PASSCODE(7, ResourceIds.helpPasscodeTitle, ResourceIds.helpPasscodeSubtitle),
    }

    val links = MutableLiveData<List<LinkPreference>>()
    val selectedLink = SingleLiveEvent<HelpLink>()

    fun loadLinks() {
        // Chat is offered only where the brand has it switched on.
        links.value = HelpLink.values()
            .filter { it != HelpLink.CHAT || permissionsProvider.isChatEnabled() }
            .map { LinkPreference(it.id, it.title, it.subtitle) }
    }

    fun onLinkSelected(id: Int) {
        // An id that matches no link, such as 0, is ignored: no event is tracked and nothing is
        // emitted. If two links ever shared an id, the first would win.
        val link = HelpLink.values().firstOrNull { it.id == id } ?: return
        // The event is recorded under the screen name with the constant's name, for example CHAT,
        // so renaming a constant changes the tracked value.
        analytics.trackEvent(SCREEN_NAME, link.name)
        selectedLink.value = link
    }

    companion object {
        const val SCREEN_NAME = "BIPHelpAndSupport"
    }
}
