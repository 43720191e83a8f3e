package app.model

import uk.co.alviro.bff_rest.dataclasses.FeatureToggle
import uk.co.alviro.bff_rest.dataclasses.MobileFeatureConfiguration

class FeatureConfiguration(mobileFeatureConfiguration: MobileFeatureConfiguration) {

    /**
     * The toggle list is read once at construction.
     */
    val features: List<FeatureToggle> = mobileFeatureConfiguration.featureToggles
}
