/*
 * Holds one shared Apollo object type descriptor named "Account".
 */
package app.graphql.schema2

import com.apollographql.apollo3.api.ObjectType

public abstract class AccountType {
	public companion object {
		public val type: ObjectType = ObjectType.Builder("Account").build()
	}
}
