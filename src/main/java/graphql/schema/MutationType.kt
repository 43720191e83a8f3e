/*
 * Holds the Mutation root as one ObjectType built in the companion, with only a name given to its
 * builder.
 */
package graphql.schema

import com.apollographql.apollo3.api.ObjectType

/**
 * Root mutation object type
 */
public sealed class MutationType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Mutation")
        .build()
  }
}
