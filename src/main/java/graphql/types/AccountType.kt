/*
 * Holds one shared Apollo ObjectType named "Account", built once and returned by getAccountType.
 */
package graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class AccountType {

    companion object {
        private val ACCOUNT_TYPE = ObjectType.Builder("Account").build()

        fun getAccountType(): ObjectType = ACCOUNT_TYPE
    }
}
