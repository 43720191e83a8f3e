/*
 * Serializes the input value of UpdateMessageMutation in one direction only. toJson writes an
 * input field through AlveRioUpdateInputAdapter inside obj(), while fromJson always throws.
 */
package app.graphql.adapter

import app.adapters.marks.AlveRioUpdateInputAdapter
import app.graphql.UpdateMessageMutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.obj

// @formatter:off
object InputAdapter : Adapter<UpdateMessageMutation> {
  /**
   * Any attempt to parse this type from a response ends in IllegalStateException, so only writing
   * is supported.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMessageMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMessageMutation) {
    writer.name("input")
    AlveRioUpdateInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
