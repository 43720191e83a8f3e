/*
 * Declares the GraphQL scalar "Float" and maps it to kotlin.Float.
 */
package app.graphql.schema2

import com.apollographql.apollo3.api.CustomScalarType

public abstract class FloatType {
	public companion object {
		public val type: CustomScalarType = CustomScalarType("Float", "kotlin.Float")
	}
}
