/*
 * Wraps a list of feature toggles and can render them as a JSON array string by hand.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobileFeatureConfiguration(val featureToggles: List<FeatureToggle>) {
  fun toJsonString(): String {
    // Builds, for example, [{"toggle":"a","enabled":true},{"toggle":"b","enabled":false}], using
    // the key toggle; an empty list gives [].
    val featureTogglesJson = StringBuilder().run {
      append("[")
      featureToggles.forEachIndexed { index, it ->
        append("{\"toggle\":\"${it.name}\",\"enabled\":${it.enabled}}")
        if (index < featureToggles.size - 1) {
          append(",")
        }
      }
      append("]")
      this
    }
    return featureTogglesJson.toString()
  }
}
