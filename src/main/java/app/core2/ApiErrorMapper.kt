/*
 * Turns a failed APIResponse into a typed exception. extractErrorType reads an error type name
 * from the JSON error body, or from the status code when the body won't parse. mapException
 * switches on that name, and a few names also post an EventBus event before returning. A missing
 * or unmatched name falls through to mapPasscodeError, which scans the raw error text for passcode
 * rules and otherwise returns Unknown with the message and code.
 */
package app.core2

import app.bus.EventBus
import com.squareup.moshi.Moshi
import uk.co.alviro.android.dataclasses.ApiErrorResponse
import uk.co.alviro.android.dataclasses.asErrorResponse
import uk.co.alviro.android.dataclasses.getErrorMessage
import uk.co.alviro.auth.APIResponse
import uk.co.alviro.creditcard.core.AccountBlocked
import uk.co.alviro.creditcard.core.AccountLocked
import uk.co.alviro.creditcard.core.AccountNotFound
import uk.co.alviro.creditcard.core.AccountPasscodeLocked
import uk.co.alviro.creditcard.core.AccountPasswordLocked
import uk.co.alviro.creditcard.core.AccountSuspectedFraud
import uk.co.alviro.creditcard.core.AccountSuspended
import uk.co.alviro.creditcard.core.BrandClosedError
import uk.co.alviro.creditcard.core.Connection
import uk.co.alviro.creditcard.core.Custom
import uk.co.alviro.creditcard.core.DatabaseError
import uk.co.alviro.creditcard.core.InternalServerError
import uk.co.alviro.creditcard.core.InvalidParameters
import uk.co.alviro.creditcard.core.InvalidRequest
import uk.co.alviro.creditcard.core.MakePaymentException
import uk.co.alviro.creditcard.core.PasscodeContainsBirthdayError
import uk.co.alviro.creditcard.core.PasscodeIsRepeatingError
import uk.co.alviro.creditcard.core.PasscodeIsSequentialError
import uk.co.alviro.creditcard.core.TombstoneException
import uk.co.alviro.creditcard.core.UnableToParseResponse
import uk.co.alviro.creditcard.core.Unauthorised
import uk.co.alviro.creditcard.core.Unknown
import uk.co.alviro.creditcard.core.UnsupportedAPIVersion
import uk.co.alviro.creditcard.core.UnsupportedStatusCode
import uk.co.alviro.creditcard.core.UserDeregistered
import uk.co.alviro.creditcard.core.utils.bus.BusEvent

class ApiErrorMapper(private val eventBus: EventBus) : ErrorMapper {
  override fun mapException(apiResponse: APIResponse): Exception {
    val result = when (extractErrorType(apiResponse)) {
      "AccountLockedException" -> AccountLocked()
      "UnknownHostException" -> Connection()
      "InternalServerError" -> {
        // Posting is a side effect of mapping, so each call for a server error emits one
        // SERVER_ISSUE event; a 503 with an unparseable body also lands here.
        eventBus.post(BusEvent.SERVER_ISSUE)
        InternalServerError(apiResponse.getErrorMessage())
      }

      "AccountBlockedException" -> AccountBlocked()
      "AccountPasswordLockedException" -> AccountPasswordLocked()
      "CustomException" -> Custom()
      "Tombstone" -> {
        // Tombstone comes either from the body or from status 418, and listeners are notified
        // before the exception is returned.
        eventBus.post(BusEvent.TOMBSTONE)
        TombstoneException()
      }
      "MakePaymentException" -> MakePaymentException(apiResponse.getErrorMessage())
      "ConnectionException" -> Connection()
      "BrandClosed" -> BrandClosedError()
      "AccountPasscodeLockedException" -> AccountPasscodeLocked()
      "UnsupportedAPIVersion" -> UnsupportedAPIVersion()
      "AccountSuspectedFraud" -> AccountSuspectedFraud()
      "UnsupportedStatusCode" -> UnsupportedStatusCode()
      "UnableToParseResponse" -> UnableToParseResponse()
      "InvalidRequestException" -> {
        val errorResponse = apiResponse.asErrorResponse()
        // Defaults to 0 when no error carries data.remainingAttempts. The loop overwrites on each
        // hit, so the last error with a value wins: values 3 then 1 give 1.
        var remainingAttemptsValue = 0
        errorResponse?.errors?.forEach {
          it.data?.remainingAttempts?.run {
            remainingAttemptsValue = this.toInt()
          }
        }
        InvalidRequest(remainingAttemptsValue)
      }

      "UserDeregisteredException" -> UserDeregistered()
      "AccountSuspendedException" -> AccountSuspended()
      "UnauthorisedException" -> {
        // A 403 with an unreadable body also reaches this branch through errorTypeFromStatus.
        eventBus.post(BusEvent.UNAUTHORISED)
        Unauthorised()
      }

      "AccountNotFoundException" -> AccountNotFound()
      "InvalidParametersException" -> InvalidParameters()
      "DatabaseException" -> DatabaseError()

      else -> null
    }

    // null here means no branch matched, which includes the name errorTypeFromStatus returns for
    // unmapped codes.
    return result ?: mapPasscodeError(apiResponse)
  }

  private fun mapPasscodeError(response: APIResponse): Exception {
    // Matching ignores case and runs in this order, so text naming several rules yields the first:
    // birthday, then repeated, then sequential. With no error text nothing matches and the result
    // is Unknown.
    val errorMessage = response.error ?: ""
    return when {
      errorMessage.contains("passcodeDateOfBirth", ignoreCase = true) -> PasscodeContainsBirthdayError()
      errorMessage.contains("passcodeRepeatedDigits", ignoreCase = true) -> PasscodeIsRepeatingError()
      errorMessage.contains("passcodeSequentialDigits", ignoreCase = true) -> PasscodeIsSequentialError()

      else -> Unknown(response.getErrorMessage(),response.code)
    }
  }

  /**
   * A missing body yields null; an unparseable body yields a status-based type.
   */
  private fun extractErrorType(response: APIResponse): String? {
    // The outer catch covers failures outside parsing, such as getErrorType throwing, and also
    // falls back to the status code.
    return try {
      val errorJsonString: String? = response.error
      if (errorJsonString != null) {
        // A body that can't be parsed falls back to the status-based error type
        val apiErrorResponse = try {
          Moshi.Builder().build().adapter(ApiErrorResponse::class.java).fromJson(errorJsonString)
        } catch (e: Exception) {
          // This return leaves extractErrorType itself, so getErrorType is skipped.
          return errorTypeFromStatus(response)
        }
        apiErrorResponse?.getErrorType()
      } else {
        null
      }
    } catch (e: Exception) {
      errorTypeFromStatus(response)
    }
  }

  private fun errorTypeFromStatus(response: APIResponse):String{
    // Unlisted codes give a name that no branch in mapException matches, so a 404 yields Unknown
    // unless the text names a passcode rule.
    return when(response.code){
      403 -> "UnauthorisedException"
      418 -> "Tombstone"
      in 500..599 -> "InternalServerError"
      705 -> "ConnectionException"
      701 -> "UnknownHostException"
      else -> ""
    }
  }
}
