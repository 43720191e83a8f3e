/*
 * On success it ignores the body and the status code and returns Success(Unit). Errors and
 * exceptions go through BaseResultHandler's protocol-error mapping.
 */
package app.challenge.result

import app.challenge.ChallengeResult

class UnitResultHandler : BaseResultHandler<Unit>() {

    override fun <T : Any> fromValue(data: T, code: Int): ChallengeResult<Unit> {
        return ChallengeResult.Success(Unit)
    }
}
