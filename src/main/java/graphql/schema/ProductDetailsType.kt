/*
 * Exposes the schema object type ProductDetails as one ObjectType held in the companion.
 */
package graphql.schema

import com.apollographql.apollo3.api.ObjectType

public sealed class ProductDetailsType {
  public companion object {
    public val type: ObjectType = ObjectType.Builder(name = "ProductDetails")
        .build()
  }
}
