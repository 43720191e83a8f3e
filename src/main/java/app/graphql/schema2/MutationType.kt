/*
 * Holds one shared Apollo object type descriptor named "Mutation".
 */
package app.graphql.schema2

import com.apollographql.apollo3.api.ObjectType

public abstract class MutationType {
	public companion object {
		public val type: ObjectType = ObjectType.Builder("Mutation").build()
	}
}
