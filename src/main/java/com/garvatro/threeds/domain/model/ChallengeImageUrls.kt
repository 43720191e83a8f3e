/*
 * Mutable holder of three optional image URLs: medium, high and extra high.
 */
package com.garvatro.threeds.domain.model

data class ChallengeImageUrls(
    var medium: String?,
    var high: String?,
    var extraHigh: String?
)
