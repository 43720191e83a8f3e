/*
 * Exposes the schema object type named Attachment as one shared ObjectType.
 */
package app.schema

import com.apollographql.apollo3.api.ObjectType

public abstract class AttachmentType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Attachment").build()
  }
}
