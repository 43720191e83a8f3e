/*
 * Maps DiscoveryWebViewRedirectLinksConfiguration to and from a JSON object with "baseUrl" and
 * "hyperLinkItems". A String adapter and a list adapter are fetched from Moshi when the adapter is
 * constructed. fromJson passes each known key to its adapter and skips any other key, then builds
 * the result after the object ends. toJson writes the two fields in a fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

class DiscoveryWebViewRedirectLinksConfigurationJsonAdapter(
	moshi: Moshi
) : JsonAdapter<DiscoveryWebViewRedirectLinksConfiguration>() {

	private val options: JsonReader.Options = JsonReader.Options.of("baseUrl", "hyperLinkItems")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
		"baseUrl")

	/**
	 * A class literal cannot carry the element type, so newParameterizedType builds
	 * List<DiscoveryHyperLinkItem> for the lookup.
	 */
	private val listOfDiscoveryHyperLinkItemAdapter: JsonAdapter<List<DiscoveryHyperLinkItem>> =
		moshi.adapter(Types.newParameterizedType(List::class.java, DiscoveryHyperLinkItem::class.java),
			emptySet(), "hyperLinkItems")

	override fun fromJson(reader: JsonReader): DiscoveryWebViewRedirectLinksConfiguration {
		var baseUrl: String? = null
		var hyperLinkItems: List<DiscoveryHyperLinkItem>? = null

		reader.beginObject()
		while (reader.hasNext()) {
			// Branch 0 is "baseUrl" and branch 1 is "hyperLinkItems", following their order in
			// options.
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				0 -> baseUrl = stringAdapter.fromJson(reader) ?:
						throw JsonErrors.unexpectedNull("baseUrl", "baseUrl",
							reader)
				// An empty JSON array gives an empty list, which passes this check; only null or a
				// missing key is rejected.
				1 -> hyperLinkItems = listOfDiscoveryHyperLinkItemAdapter.fromJson(reader) ?:
						throw JsonErrors.unexpectedNull("hyperLinkItems", "hyperLinkItems",
							reader)
			}
		}
		reader.endObject()
		return DiscoveryWebViewRedirectLinksConfiguration(
			baseUrl = baseUrl ?: throw JsonErrors.missingProperty("baseUrl",
				"baseUrl", reader),
			hyperLinkItems = hyperLinkItems ?: throw JsonErrors.missingProperty("hyperLinkItems",
				"hyperLinkItems", reader)
		)
	}

	override fun toJson(
		writer: JsonWriter,
		configuration: DiscoveryWebViewRedirectLinksConfiguration?
	) {
		if (configuration == null) {
			// Use nullSafe() to allow null output.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("baseUrl")
		stringAdapter.toJson(writer, configuration.baseUrl)
		writer.name("hyperLinkItems")
		listOfDiscoveryHyperLinkItemAdapter.toJson(writer, configuration.hyperLinkItems)
		writer.endObject()
	}

	/**
	 * 64 is 21 for "GeneratedJsonAdapter(", 42 for "DiscoveryWebViewRedirectLinksConfiguration"
	 * and 1 for ")".
	 */
	override fun toString(): String = buildString(64) {
		append("GeneratedJsonAdapter(")
			.append("DiscoveryWebViewRedirectLinksConfiguration")
			.append(')')
	}
}
