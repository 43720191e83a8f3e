/*
 * Holds one shared Apollo object type descriptor named "Query".
 */
package app.graphql.schema2

import com.apollographql.apollo3.api.ObjectType

public abstract class QueryType {
	public companion object {
		public val type: ObjectType = ObjectType.Builder("Query").build()
	}
}
