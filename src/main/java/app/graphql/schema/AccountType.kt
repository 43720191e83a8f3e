/*
 * Holds the Apollo object type named Account, built with no further settings.
 */
package app.graphql.schema

import com.apollographql.apollo3.api.ObjectType

abstract class AccountType {
    companion object {
        val type: ObjectType = ObjectType
            .Builder("Account")
            .build()
    }
}
