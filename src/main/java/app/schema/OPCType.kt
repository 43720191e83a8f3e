/*
 * Exposes the schema object type named OPC as one shared ObjectType.
 */
package app.schema

import com.apollographql.apollo3.api.ObjectType

public abstract class OPCType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("OPC").build()
  }
}
