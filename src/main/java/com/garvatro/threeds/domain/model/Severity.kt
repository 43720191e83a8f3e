/*
 * Declared from LOW to HIGH, so compareTo ranks by the declared order.
 */
package com.garvatro.threeds.domain.model

/** How serious a [Warning] is. */
enum class Severity {
    LOW,
    MEDIUM,
    HIGH
}
