package credit.builder

/**
 * The customer's credit levels, oldest first as the server sends them.
 */
data class Customer(
    val levels: List<Level>
)
