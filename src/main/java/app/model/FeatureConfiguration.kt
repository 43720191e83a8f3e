package app.model

import uk.co.alviro.bff_rest.dataclasses.MobileFeatureConfiguration

class FeatureConfiguration(mobileFeatureConfiguration: MobileFeatureConfiguration) {

    /**
     * The toggle list is read once at construction and returned untyped.
     */
    private val features: List<*> = mobileFeatureConfiguration.getFeatureToggles()

    fun getFeatures() = features
}
