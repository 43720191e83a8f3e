/*
 * Three snackbar kinds: error, warning and info.
 */
package uk.co.alviro.creditcard.core.utils

enum class SnackBarType {
    ERROR, WARNING, INFO
}
