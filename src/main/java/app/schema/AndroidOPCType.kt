/*
 * Exposes the schema object type named AndroidOPC as one shared ObjectType.
 */
package app.schema

import com.apollographql.apollo3.api.ObjectType

public abstract class AndroidOPCType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("AndroidOPC").build()
  }
}
