/*
 * Builds More-menu section lists from the given permissions; each builder starts from an empty
 * list and adds sections only when its checks pass.
 */
package uk.co.alviro.creditcard.app

import app.config.BrandSettings
import app.config.FeatureFlags
import app.config.FeatureToggles
import uk.co.alviro.creditcard.model.data.SectionItem
import uk.co.alviro.creditcard.ui.main.more.MoreMenuList

class MoreSectionsFactory(private var userPermissions: FeatureFlags) {

    fun createEmptySections(showCarbonCalc: Boolean, remoteConfig: BrandSettings) =
        MoreMenuList(mutableListOf(), remoteConfig)

    fun createSectionsWithTerms(remoteConfig: BrandSettings): MoreMenuList {
        val sections = MoreMenuList(mutableListOf(), remoteConfig)
        // Either permission is enough to add the rewards terms section; with neither, the list
        // stays empty.
        if (userPermissions.isDeviceAccessGranted() || userPermissions.isSpendAccessGranted()) {
            sections.addSection(SectionItem.Companion.Section.REWARDS_TERMS, "rewards_terms")
        }
        return sections
    }

    fun createSectionsWithFeatures(showCarbonCalc: Boolean, remoteConfig: BrandSettings, featureToggles: FeatureToggles): MoreMenuList {
        val sections = MoreMenuList(mutableListOf(), remoteConfig)
        // With showCarbonCalc true and the flag on, the list holds credit coach (with an empty
        // key) then change billing date; with the flag off, only billing date; with showCarbonCalc
        // false, it is empty.
        if (showCarbonCalc) {
            if (userPermissions.isAlveRioEnabled()) {
                sections.addSection(SectionItem.Companion.Section.CREDIT_COACH, "")
            }
            sections.addSection(SectionItem.Companion.Section.CHANGE_BILLING_DATE, "change_billing_date")
        }
        return sections
    }

}
