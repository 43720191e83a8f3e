/*
 * Holds one shared Apollo object type descriptor named "InstalmentPlan".
 */
package app.graphql.schema2

import com.apollographql.apollo3.api.ObjectType

public abstract class InstalmentPlanType {
	public companion object {
		public val type: ObjectType = ObjectType.Builder("InstalmentPlan").build()
	}
}
