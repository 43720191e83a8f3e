/*
 * Exposes the schema root type named Query as one shared ObjectType.
 */
package app.schema

import com.apollographql.apollo3.api.ObjectType

public abstract class QueryType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Query").build()
  }
}
