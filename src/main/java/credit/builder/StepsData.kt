/*
 * Groups a Customer with that customer's list of CreditBuilder entries.
 */
package credit.builder

data class StepsData(
    val customer: Customer,
    val creditBuilderList: List<CreditBuilder>
)
