/*
 * Carries a decision's required state with optional application and customer references, APR and
 * credit limit.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DecisionResponse(
    val state: DecisionState,
    val applicationRef: String?,
    val customerRef: String?,
    val apr: Double?,
    val creditLimit: Double?
)
