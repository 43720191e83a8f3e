package uk.co.alviro.graphql

/**
 * The flags below are fixed at construction; copy() builds a new instance and recomputes them.
 */
data class GraphQLReply<T>(
    val data: T?,
    val errors: List<GraphQLError> = emptyList(),
    val throwable: Throwable? = null
) {
    private val hasErrors = errors.isNotEmpty()
    private val hasThrowable = throwable != null

    val hasData = data != null

    // True only when there is data and neither errors nor a throwable
    val isSuccess = hasData && !hasErrors && !hasThrowable
}

typealias GraphQLResult<T> = GraphQLReply<T>
