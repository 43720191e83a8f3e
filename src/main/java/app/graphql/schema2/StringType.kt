/*
 * Declares the GraphQL scalar "String" and maps it to kotlin.String.
 */
package app.graphql.schema2

import com.apollographql.apollo3.api.CustomScalarType

public abstract class StringType {
	public companion object {
		public val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
	}
}
