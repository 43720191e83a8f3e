/*
 * Declares the GraphQL scalar "Date" and maps it to kotlinx.datetime.LocalDate.
 */
package app.graphql.schema2

import com.apollographql.apollo3.api.CustomScalarType

public abstract class DateType {
	public companion object {
		public val type: CustomScalarType = CustomScalarType("Date", "kotlinx.datetime.LocalDate")
	}
}
