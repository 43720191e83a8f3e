/*
 * Exposes the schema object type named Account as one shared ObjectType.
 */
package app.schema

import com.apollographql.apollo3.api.ObjectType

public abstract class AccountType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Account").build()
  }
}
