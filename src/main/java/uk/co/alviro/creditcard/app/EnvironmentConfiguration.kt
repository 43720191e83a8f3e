/*
 * Environment settings that close web views, enable no section, build an empty More menu and throw
 * for any fragment request.
 */
package uk.co.alviro.creditcard.app

import android.content.res.Resources
import androidx.fragment.app.Fragment
import app.ui.views.EnvironmentConfig
import app.config.BrandSettings
import uk.co.alviro.creditcard.model.data.SectionItem
import uk.co.alviro.creditcard.ui.main.more.MoreMenuList

class EnvironmentConfiguration(private val remoteConfig: BrandSettings) : EnvironmentConfig {

    override fun shouldCloseWebView() = true

    fun isSectionEnabled(item: SectionItem) = false

    /**
     * showCarbonCalc and resources are ignored, and the menu uses this parameter's remoteConfig,
     * not the constructor's.
     */
    fun createSections(showCarbonCalc: Boolean, resources: Resources, remoteConfig: BrandSettings) =
        MoreMenuList(mutableListOf(), remoteConfig)

    fun createFragment(item: SectionItem): Fragment = throw IllegalStateException("Unknown item [$item].")
}
