/*
 * Holds the Apollo object type named GeoCoordinates, built with no further settings.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

abstract class GeoCoordinatesType {
    companion object {
        val type: ObjectType = ObjectType
            .Builder("GeoCoordinates")
            .build()
    }
}
