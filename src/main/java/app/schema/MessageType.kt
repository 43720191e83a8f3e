/*
 * Exposes the schema object type named Message as one shared ObjectType.
 */
package app.schema

import com.apollographql.apollo3.api.ObjectType

public abstract class MessageType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Message").build()
  }
}
