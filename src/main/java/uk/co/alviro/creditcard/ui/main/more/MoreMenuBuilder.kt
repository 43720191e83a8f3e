/*
 * Builds the ordered rows of the More menu for the current login state: headers, section rows and
 * a final version footer. Each section goes through MoreMenuList, which turns a section type and a
 * URL key into a row, and lists from the injected factories are spliced in at fixed points. Most
 * account rows need both a permission from userPermissions and isLoggedIn, while the help, legal
 * and about headers appear for everyone. The order matters to MoreMenuAdapter, which ends a visual
 * group wherever the next row is a header or the footer.
 */
package uk.co.alviro.creditcard.ui.main.more

import android.content.res.Resources
import app.config.BrandSettings
import app.config.FeatureFlags
import app.config.FeatureToggles
import app.model.ListItem
import app.resources2.ResourceIds
import uk.co.alviro.creditcard.app.EnvironmentConfiguration
import uk.co.alviro.creditcard.app.MoreSectionsFactory
import uk.co.alviro.creditcard.model.data.SectionItem

class MoreMenuBuilder(
    private val userPermissions: FeatureFlags,
    private val remoteConfig: BrandSettings,
    private val environmentConfiguration: EnvironmentConfiguration,
    private val brandConfiguration: MoreSectionsFactory
) {

    /**
     * Replaced on each buildMenu call, so a list returned earlier is not changed by a later build.
     */
    private var menu = MoreMenuList(mutableListOf(), remoteConfig)

    fun buildMenu(isLoggedIn: Boolean, resources: Resources, featureToggles: FeatureToggles): List<ListItem> {
        menu = MoreMenuList(mutableListOf(), remoteConfig)
        if (userPermissions.isSessionAllowed() && isLoggedIn) {
            menu.addHeader(resources, ResourceIds.more_header_account)
            // The second argument is the key that MoreMenuList passes to remoteConfig.getUrl for
            // this row's link.
            menu.addSection(SectionItem.Companion.Section.INBOX, "")
        }

        if (userPermissions.isCityChicRewardsEnabled() && isLoggedIn) {
            menu.addSection(SectionItem.Companion.Section.CITY_CHICK_REWARDS, "")
        }

        if (userPermissions.hasCardServicesAccess() && isLoggedIn) {
            menu.addSection(SectionItem.Companion.Section.ACCOUNT_SETTINGS, "account_settings")
        }

        if (userPermissions.isTrustedRetailersEnabled() && isLoggedIn) {
            menu.addSection(SectionItem.Companion.Section.TRUSTED_RETAILERS, "trusted_retailers")
        }

        // Factory-built rows land after the account sections and before the loan and interest
        // relief rows.
        menu.addAll(brandConfiguration.createSectionsWithFeatures(isLoggedIn, remoteConfig, featureToggles))

        if (userPermissions.isPlumMoreMenuEnabled() && isLoggedIn) {
            menu.addSection(SectionItem.Companion.Section.PERSONAL_LOANS, "")
        }

        if (userPermissions.isInterestReliefEnabled() && isLoggedIn) {
            menu.addSection(SectionItem.Companion.Section.INTEREST_RELIEF, "")
        }

        if (userPermissions.hasWalletAccess() && isLoggedIn) {
            menu.addHeader(resources, ResourceIds.more_header_offers)
            menu.addSection(SectionItem.Companion.Section.E_OFFERS, "e_offers")
        }

        // The help header is added unconditionally and always has at least CURRENCY_CALCULATOR and
        // FRAUD_PREVENTION under it.
        menu.addHeader(resources, ResourceIds.more_header_help)

        if (userPermissions.isCheckoutAllowed()) {
            menu.addSection(SectionItem.Companion.Section.FAQS, "faqs")
        }
        
        if (userPermissions.isAccountLoggingAllowed()) {
            menu.addSection(SectionItem.Companion.Section.COMPLAINTS, "complaints")
        }

        menu.addSection(SectionItem.Companion.Section.CURRENCY_CALCULATOR, "currency_calculator")

        if (isLoggedIn) {
            menu.addSection(SectionItem.Companion.Section.FINANCIAL_HELP, "financial_help")
        }

        menu.addSection(SectionItem.Companion.Section.FRAUD_PREVENTION, "fraud_prevention")
        menu.addAll(brandConfiguration.createEmptySections(isLoggedIn, remoteConfig))

        menu.addHeader(resources, ResourceIds.more_header_legal)
        menu.addSection(SectionItem.Companion.Section.TERMS, "terms_and_conditions")
        menu.addAll(brandConfiguration.createSectionsWithTerms(remoteConfig))
        menu.addSection(SectionItem.Companion.Section.ACCESSIBILITY_POLICY, "accessibility_policy")
        menu.addSection(SectionItem.Companion.Section.COOKIE_POLICY, "cookie_policy")
        menu.addSection(SectionItem.Companion.Section.PRIVACY_NOTICE, "privacy_policy")

        menu.addHeader(resources, ResourceIds.more_header_about)
        menu.addSection(SectionItem.Companion.Section.ABOUT_US, "legal")
        menu.addSection(SectionItem.Companion.Section.DEV_LIBRARIES, "")
        menu.addAll(environmentConfiguration.createSections(isLoggedIn, resources, remoteConfig))
        // The footer is added last with type 3, so the adapter gives it a footer holder and treats
        // the row before it as the last of its group.
        menu.add(
            ListItem(
                text = resources.getString(
                    ResourceIds.more_version_footer,
                    "2023.50.1", "2185394b3", remoteConfig.environment.env.name,
                    "11-12-2023 02:18"
                ),
                type = 3
            )
        )

        // The MoreMenuList itself is returned, since it implements List<ListItem> by delegation.
        return menu
    }
}
