/*
 * Exposes the schema object type named ChatAuthorizationResponse as one shared ObjectType.
 */
package app.schema

import com.apollographql.apollo3.api.ObjectType

public abstract class ChatAuthorizationResponseType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ChatAuthorizationResponse").build()
  }
}
