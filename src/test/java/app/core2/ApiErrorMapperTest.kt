/*
 * Checks how ApiErrorMapper turns a failed APIResponse into an app exception. The error type named
 * in the JSON body picks the class first: InvalidRequest keeps remainingAttempts and
 * InternalServerError keeps the message. For a type it doesn't list it goes by the message, and
 * when the body isn't JSON at all it goes by HTTP status alone.
 */
package app.core2

import android.app.Application
import app.bus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.alviro.auth.APIResponse
import uk.co.alviro.creditcard.core.AccountLocked
import uk.co.alviro.creditcard.core.InternalServerError
import uk.co.alviro.creditcard.core.InvalidRequest
import uk.co.alviro.creditcard.core.PasscodeIsSequentialError

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiErrorMapperTest {

    /**
     * The mapper is built with the EventBus object itself.
     */
    private val mapper = ApiErrorMapper(EventBus)

    /**
     * Only code, isSuccessful false and the raw error body are set; the mapper reads the body from
     * error.
     */
    private fun failure(code: Int, body: String) = APIResponse(code = code, isSuccessful = false, error = body)

    /**
     * Builds one error entry; data is raw JSON placed inside it and must start with a comma, e.g.
     * a data string holding remainingAttempts 2 ends the entry with a data object. Values are
     * inserted without escaping, so they must hold no quotes or backslashes.
     */
    private fun errorBody(type: String, message: String, data: String = "") =
        """{"status":"error","errors":[{"type":"$type","message":"$message"$data}]}"""

    @Test
    fun errorTypeInTheBodyChoosesTheException() {
        assertTrue(mapper.mapException(failure(423, errorBody("AccountLockedException", "Locked"))) is AccountLocked)
    }

    @Test
    fun invalidRequestCarriesTheRemainingAttempts() {
        val body = errorBody("InvalidRequestException", "Wrong passcode", ""","data":{"remainingAttempts":2}""")

        val error = mapper.mapException(failure(400, body))

        assertTrue(error is InvalidRequest)
        assertEquals(2, (error as InvalidRequest).remainingAttempts)
    }

    @Test
    fun serverErrorKeepsTheServerMessage() {
        val error = mapper.mapException(failure(500, errorBody("InternalServerError", "Try later")))

        assertTrue(error is InternalServerError)
        assertEquals("Try later", (error as InternalServerError).msg)
    }

    @Test
    fun unlistedTypeFallsBackToThePasscodeRules() {
        val body = errorBody("ValidationException", "passcodeSequentialDigits")

        assertTrue(mapper.mapException(failure(400, body)) is PasscodeIsSequentialError)
    }

    @Test
    fun unreadableBodyGivesTheStatusBasedType() {
        // A 502 with an HTML body can't be parsed, so the status alone must lead to
        // InternalServerError.
        val error = mapper.mapException(failure(502, "<html>Bad gateway</html>"))

        assertTrue(error is InternalServerError)
    }
}
