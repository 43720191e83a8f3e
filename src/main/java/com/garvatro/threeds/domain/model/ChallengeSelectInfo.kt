/*
 * Name and value pair for a challenge selection option, with its own string form.
 */
package com.garvatro.threeds.domain.model

import com.garvatro.threeds.Application

data class ChallengeSelectInfo(
    val name: String,
    val value: String
) {
    override fun toString(): String {
        return Application.EzEtbCCx("") + name + Application.EzEtbCCx("") + value + ""
    }
}
