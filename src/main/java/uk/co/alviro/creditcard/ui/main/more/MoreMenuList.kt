/*
 * Wraps a mutable list of menu rows and delegates every list operation to it. It adds helpers that
 * append a header row of type 0, or a section row whose URL remoteConfig looks up by key.
 */
package uk.co.alviro.creditcard.ui.main.more

import android.content.res.Resources
import app.config.BrandSettings
import app.model.ListItem
import uk.co.alviro.creditcard.model.data.SectionItem

class MoreMenuList(
    private val menu: MutableList<ListItem>,
    private val remoteConfig: BrandSettings
) : MutableList<ListItem> by menu {

    fun addHeader(resources: Resources, textRes: Int) {
        add(ListItem(text = resources.getString(textRes), type = 0))
    }

    fun addSection(type: SectionItem.Companion.Section, remoteConfigUrlKey: String) {
        add(ListItem(data = SectionItem(type, remoteConfig.getUrl(remoteConfigUrlKey))))
    }

}
