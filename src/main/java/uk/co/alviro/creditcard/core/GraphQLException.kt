/*
 * NewDayException with code -1156 holding an optional cause; passing null leaves both error and
 * cause null.
 */
package uk.co.alviro.creditcard.core

class GraphQLException(
    error: Throwable?,
) : NewDayException(-1156, error = error)
