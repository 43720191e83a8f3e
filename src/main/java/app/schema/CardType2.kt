/*
 * Exposes the schema object type named Card as one shared ObjectType.
 */
package app.schema

import com.apollographql.apollo3.api.ObjectType

public abstract class CardType2 {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Card").build()
  }
}
