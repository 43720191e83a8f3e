/*
 * Exposes the schema object type named UpdatedMessage as one shared ObjectType.
 */
package app.schema

import com.apollographql.apollo3.api.ObjectType

public abstract class UpdatedMessageType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("UpdatedMessage").build()
  }
}
