/*
 * Exposes the schema root type named Mutation as one shared ObjectType.
 */
package app.schema

import com.apollographql.apollo3.api.ObjectType

public abstract class MutationType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Mutation").build()
  }
}
