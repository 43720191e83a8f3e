/*
 * Builds spoken accessibility text for structured content held as org.json objects.
 * listAllAnnouncement walks a node and then its nested "elements" depth-first, takes one label per
 * node and formats it by the node's type through buildAnnouncement and the Context string
 * builders. asAccessibilityString drops blank results and joins the rest.
 * getSCAccessibilityAnnounce wraps that in a format string, except that a carousel with elements
 * gets only a plural element count. Click actions under "click"/"actions" decide whether a link
 * label or a link target is appended.
 */
package com.evdedex.lp_structured_content.utils

import android.content.Context
import com.evdedex.lp_structured_content.R
import org.json.JSONArray
import org.json.JSONObject

/**
 * Node types that are still announced when they carry no label text.
 */
private val mapAndImageTypes = listOf("map", "image")

/**
 * Entries of any kind are yielded, so callers filter for JSONObject themselves.
 */
internal fun JSONArray.asSequence(): Sequence<Any?> = sequence {
    repeat(length()) { index ->
        yield(opt(index))
    }
}

/**
 * The result holds this node's announcement first, then every child's in array order.
 */
internal fun JSONObject.listAllAnnouncement(context: Context): List<String> {
    // top level: announcement built from the first non-blank of tooltip, title and text
    val announcements = listOf(optString("tooltip"), optString("title"), optString("text"))
        .filter { it.isNotBlank() }
        .take(1)
        .map { buildAnnouncement(context, it) }
        .toMutableList()

    // An image with a blank tooltip, title and text still yields its image label and any link
    // target.
    if (announcements.isEmpty() && mapAndImageTypes.contains(optString("type"))) {
        announcements.add(buildAnnouncement(context, ""))
    }
    // elements, same structure, recursive
    val elementsAnnouncements = optJSONArray("elements")?.asSequence()?.filterIsInstance<JSONObject>()
        ?.map { it.listAllAnnouncement(context) }?.flatten()?.toList() ?: emptyList()
    return announcements + elementsAnnouncements
}

internal fun JSONObject.buildAnnouncement(context: Context, accessibilityTitle: String): String {
    // Unknown or missing types give an empty string, which asAccessibilityString later drops.
    return when (optString("type") ?: return "") {
        "button" -> context.buildButtonAnnouncement(accessibilityTitle, hasLink())
        "image" -> context.buildLinkedAnnouncement(R.string.image_label, title = accessibilityTitle, linkJsonObject = linkElement())
        "map" -> context.buildLinkedAnnouncement(R.string.map_label, accessibilityTitle, hasLink())
        "link", "navigate" -> accessibilityTitle + ", " + context.getString(R.string.link_label)
        "text" -> context.getString(R.string.text_label) + ", " + accessibilityTitle
        else -> ""
    }
}

/**
 * A missing "click" or "actions" yields null, which the == true comparison turns into false.
 */
internal fun JSONObject.hasLink(): Boolean =
    optJSONObject("click")?.optJSONArray("actions")?.asSequence()
        ?.filterIsInstance<JSONObject>()?.map { it.optString("type") }
        ?.any { linkType -> linkType == "link" || linkType == "navigate" } == true

/**
 * Takes the first object action whatever its type; buildLinkedAnnouncement decides how to read it.
 */
internal fun JSONObject.linkElement(): JSONObject? =
    optJSONObject("click")?.optJSONArray("actions")?.asSequence()
        ?.filterIsInstance<JSONObject>()?.firstOrNull()

/**
 * For example, title "Pay" without a link gives "Pay, " followed by the button label.
 */
internal fun Context.buildButtonAnnouncement(title: String, hasLink: Boolean): String =
    StringBuilder(title).apply {
        append(", ")
        if (hasLink) {
            append(getString(R.string.link_label))
        } else {
            append(getString(R.string.button_label))
        }
    }.toString()

internal fun Context.buildLinkedAnnouncement(labelRes: Int, title: String, linkJsonObject: JSONObject?): String =
    StringBuilder(getString(labelRes)).apply {
        // The title is skipped when it equals the action's name, so the same words are not spoken
        // twice.
        if (title.isNotBlank() && title != linkJsonObject?.optString("name")) {
            append(", ").append(title)
        }
        // A link reads its name, else its uri; a navigate reads its name, else the "la" and "lo"
        // values joined by a space; anything else reads the link label.
        linkJsonObject?.apply {
            append(", ")
            append(
                when (optString("type")) {
                    "link" -> linkJsonObject.optStringOrNull("name") ?: linkJsonObject.optStringOrNull("uri")
                    "navigate" -> linkJsonObject.optStringOrNull("name") ?: (optString("la") + " " + optString("lo"))
                    else -> null
                } ?: getString(R.string.link_label)
            )
        }
    }.toString()

/**
 * Maps get only the generic link label, never the link's target.
 */
internal fun Context.buildLinkedAnnouncement(labelRes: Int, title: String, hasLink: Boolean): String =
    StringBuilder(getString(labelRes)).apply {
        if (title.isNotBlank()) {
            append(", ").append(title)
        }
        if (hasLink) {
            append(", ")
            append(getString(R.string.link_label))
        }
    }.toString()

internal fun JSONObject.elementsCount(): Int = optJSONArray("elements")?.length() ?: 0

/**
 * asAccessibilityString joins all non-blank announcements of this content into one string
 */
internal fun JSONObject.asAccessibilityString(context: Context): String {
    return listAllAnnouncement(context)
        .filter { it.isNotBlank() }
        .joinToString()
}

/**
 * A carousel with 3 elements announces just the plural count 3; a carousel with no elements is
 * announced like other content.
 */
internal fun JSONObject.getSCAccessibilityAnnounce(context: Context): String {
    val count = elementsCount()
    return if (!isCarousel()) {
        context.getString(R.string.announcement_format, asAccessibilityString(context))
    } else if (count <= 0) {
        context.getString(R.string.announcement_format, asAccessibilityString(context))
    } else {
        context.getString(R.string.sc_plural_elements, count)
    }
}

internal fun JSONObject.isCarousel() = optString("type") == "carousel"

/**
 * Blank counts as absent, so callers can fall back with the Elvis operator.
 */
internal fun JSONObject.optStringOrNull(key: String) = optString(key).takeIf { it.isNotBlank() }
