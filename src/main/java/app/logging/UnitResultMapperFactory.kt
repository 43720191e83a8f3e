/*
 * Creates a new UnitResultMapper per call; ChallengeRequestBuilder uses it lazily.
 */
package app.logging

import app.logging.UnitResultMapper

class UnitResultMapperFactory : () -> UnitResultMapper {

    override fun invoke() = UnitResultMapper()

    companion object {
        val instance = UnitResultMapperFactory()
    }
}
