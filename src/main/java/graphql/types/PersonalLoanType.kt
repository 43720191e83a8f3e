/*
 * Builds one Apollo ObjectType named "PersonalLoan" at class load, and every getPersonalLoanType
 * call returns that instance.
 */
package graphql.types

import com.apollographql.apollo3.api.ObjectType

abstract class PersonalLoanType {

    companion object {
        private val PERSONAL_LOAN_TYPE = ObjectType.Builder("PersonalLoan").build()

        fun getPersonalLoanType(): ObjectType = PERSONAL_LOAN_TYPE
    }
}
