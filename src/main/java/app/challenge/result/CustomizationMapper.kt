/*
 * Turns a UI customization object tree into nested maps of readable strings. The public
 * UICustomization?.format walks each section and hands it to the private format overload for its
 * type. Those overloads use the held Context to turn Android resource IDs into strings: colors
 * become formatted color values, other values are read with getString, and fonts become resource
 * names. toPairMap drops attributes whose value is null. Every key comes from
 * Application.EzEtbCCx.
 */
package app.challenge.result

import android.content.Context
import androidx.core.content.ContextCompat
import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.BackgroundCustomization
import com.garvatro.threeds.domain.model.ButtonCustomization
import com.garvatro.threeds.domain.model.EditTextCustomization
import com.garvatro.threeds.domain.model.FooterCustomization
import com.garvatro.threeds.domain.model.LabelCustomization
import com.garvatro.threeds.domain.model.NavigationBarCustomization
import com.garvatro.threeds.domain.model.SelectorCustomization
import com.garvatro.threeds.domain.model.SwitchCustomization
import com.garvatro.threeds.domain.model.TextCustomization
import com.garvatro.threeds.domain.model.TextStyleCustomization
import com.garvatro.threeds.domain.model.UICustomization

/**
 * Convenience extension functions for mapping customization attributes to readable strings
 */
class CustomizationMapper(private val context: android.content.Context) {

    /**
     * Treats the receiver as a string resource ID. Callers pass the class's context, so the result
     * depends on that Context's resources and configuration.
     */
    private fun Int.resolveString(context: Context) = context.getString(this)

    /**
     * Reads the color resource as a packed color Int through ContextCompat, then formats that Int
     * with the pattern returned by Application.EzEtbCCx.
     */
    private fun Int.formatColor(context: Context) = String.format(Application.EzEtbCCx(""), ContextCompat.getColor(context, this))

    /**
     * If only backgroundColor and borderWidth are set, the map has two entries and the other three
     * null pairs are dropped.
     */
    private fun BackgroundCustomization.format() = listOf (
        Application.EzEtbCCx("") to backgroundColor?.formatColor(context),
        Application.EzEtbCCx("") to cornerRadius?.resolveString(context),
        Application.EzEtbCCx("") to borderColor?.formatColor(context),
        Application.EzEtbCCx("") to borderWidth?.resolveString(context),
        Application.EzEtbCCx("") to bgElevation?.resolveString(context)
    ).toPairMap()

    /**
     * mapOf is used here instead of toPairMap because both nested maps are never null, so both
     * keys are always present, even when a nested map is empty.
     */
    private fun ButtonCustomization.format() = mapOf (
        Application.EzEtbCCx("") to buttonBackground.format(),
        Application.EzEtbCCx("") to label.format()
    )

    /**
     * Like the button mapping, this always keeps both entries.
     */
    private fun EditTextCustomization.format() = mapOf (
        Application.EzEtbCCx("") to input.format(),
        Application.EzEtbCCx("") to editTextBackground.format()
    )

    /**
     * A nested label or text map is never null, so those entries stay even when empty. Only a
     * missing expandIndicatorColor is dropped.
     */
    private fun FooterCustomization.format() = listOf (
        Application.EzEtbCCx("") to expandIndicatorColor?.formatColor(context),
        Application.EzEtbCCx("") to labelStyleCustomization.format(),
        Application.EzEtbCCx("") to textStyleCustomization.format()
    ).toPairMap()

    private fun NavigationBarCustomization.format() = listOf (
        Application.EzEtbCCx("") to backgroundColor?.formatColor(context),
        Application.EzEtbCCx("") to panelElevation?.resolveString(context),
        Application.EzEtbCCx("") to headingStyleCustomization.format(),
        Application.EzEtbCCx("") to buttonStyleCustomization.format()
    ).toPairMap()

    /**
     * The label goes through the LabelCustomization overload, so any subtype-specific attribute of
     * that label is included.
     */
    private fun SelectorCustomization.format() = listOf (
        Application.EzEtbCCx("") to selectorColor?.formatColor(context),
        Application.EzEtbCCx("") to label.format()
    ).toPairMap()

    /**
     * Shared by every label-like type. The subtype check below adds at most one extra attribute.
     */
    private fun LabelCustomization.format(): Map<String, String?> {
        // The list is mutable so the subtype check can append before null values are filtered out.
        return mutableListOf<Pair<String, String?>>(
            Application.EzEtbCCx("") to textColor?.formatColor(context),
            Application.EzEtbCCx("") to textFont?.let { context.resources.getResourceName(it) }
        ).apply {
            // Used as a statement, so the check does not need to be exhaustive.
            // TextStyleCustomization and any type not listed add nothing beyond color and font.
            when (this@format) {
                is TextStyleCustomization -> Unit
                is TextCustomization -> add(Application.EzEtbCCx("") to text?.let { context.getString(it) })
                is SwitchCustomization -> add(Application.EzEtbCCx("") to thumbColor?.formatColor(context))
            }
        }.toPairMap()
    }

    /**
     * Public entry point. A null receiver gives an empty map instead of throwing.
     */
    fun UICustomization?.format(): Map<String, Any> = this?.let {
        // The values are nested maps, so the result is typed Map<String, Any>. If two keys were
        // equal, the later entry would replace the earlier one.
        mapOf(
            Application.EzEtbCCx("") to navigationBarCustomization.format(),
            Application.EzEtbCCx("") to informationHeaderStyleCustomization.format(),
            Application.EzEtbCCx("") to informationTextStyleCustomization.format(),
            Application.EzEtbCCx("") to entryLabelStyleCustomization.format(),
            Application.EzEtbCCx("") to whitelistLabelStyleCustomization.format(),
            Application.EzEtbCCx("") to actionButtonStyleCustomization.format(),
            Application.EzEtbCCx("") to alternativeButtonStyleCustomization.format(),
            Application.EzEtbCCx("") to entryBoxStyleCustomization.format(),
            Application.EzEtbCCx("") to entrySelectorStyleCustomization.format(),
            Application.EzEtbCCx("") to footerCustomization.format(),
        )
    } ?: emptyMap()

    // Builds a map, leaving out pairs whose value is null
    private fun <A, B> List<Pair<A, B?>>.toPairMap() = mapNotNull { pair -> pair.second?.let { value -> pair.first to value } }.toMap()
}
