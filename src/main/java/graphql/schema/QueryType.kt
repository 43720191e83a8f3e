/*
 * Holds the Query root as one ObjectType built in the companion, with only a name given to its
 * builder.
 */
package graphql.schema

import com.apollographql.apollo3.api.ObjectType

/**
 * Root query object type
 */
public sealed class QueryType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Query")
        .build()
  }
}
