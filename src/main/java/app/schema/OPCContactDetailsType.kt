/*
 * Exposes the schema object type named OPCContactDetails as one shared ObjectType.
 */
package app.schema

import com.apollographql.apollo3.api.ObjectType

public abstract class OPCContactDetailsType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("OPCContactDetails").build()
  }
}
