/*
 * Converts SDK exceptions into AuthenticationError and InteractionResult.Failure values and
 * flattens session, ACS, error and challenge objects into insertion-ordered maps for logging,
 * dropping null entries. Helpers also wrap code blocks so that any Exception they throw comes back
 * as a protocol or 3DS exception carrying an error code. Another group checks permissions,
 * resolves colours, hides the keyboard, and resets or styles Android views from customization
 * objects. Most map builders pass through withoutNullValuesHashed, and the availability maps pass
 * through hasValue, so a missing field either drops out or reads false. ErrorMapper holds no
 * state, and most of its members forward to one of these extensions, several under more than one
 * name.
 */
package app.logging

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebResourceRequest
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.network.result2.SslWrapperException
import com.garvatro.threeds.Environment
import com.garvatro.threeds.domain.model.AuthenticationError
import com.garvatro.threeds.domain.model.AuthenticationErrorType
import com.garvatro.threeds.domain.model.AuthenticationResult
import com.garvatro.threeds.domain.model.BackgroundCustomization
import com.garvatro.threeds.domain.model.InteractionResult
import com.garvatro.threeds.domain.model.LabelCustomization
import com.garvatro.threeds.domain.model.TextCustomization
import com.garvatro.threeds.ui.widgets.BrandingView
import com.garvatro.threeds.ui.widgets.ExpandableInfoView
import com.garvatro.threeds.ui.widgets.MultiSelectView
import com.garvatro.threeds.ui.widgets.SingleSelectView
import com.nimbusds.jose.jwk.ECKey
import javax.net.ssl.SSLException
import javax.net.ssl.SSLPeerUnverifiedException
import app.auth.api.KeyDeriver
import app.auth.errors.AuthenticationException
import app.auth.errors.ThreeDS2ProtocolException
import app.auth.errors.ValidationException
import app.auth.errors.AuthenticationProcessException
import app.auth.model.Identifier
import app.core.Endpoints
import app.challenge.acs.AcsChallengeResponse
import app.challenge.acs.ChallengeRequestMessage
import app.device.info.WarningResult
import app.logging.CertificateError
import app.auth.challenge.ChallengeOutcome
import app.auth2.ChallengeStep
import app.core.crypto.EcEphemeralKey
import app.auth.Outcome
import app.auth.model.ChallengeException
import app.auth.model.ConnectionException
import app.auth.model.ThreeDsException
import sdk.core.engine.Variants
import sdk.core.protocol.client.model.Variant

/**
 * Builds the error with toAuthenticationError and wraps it as a Failure, so both functions agree
 * on how each exception type is classified.
 */
internal fun Exception.toFailure() = InteractionResult.Failure(toAuthenticationError())

/**
 * An AuthenticationException passes on its own errorType, errorMessage and message. Any other
 * exception becomes InternalError with the fixed code "InternalError:4000" and its own message,
 * which may be null.
 */
internal fun Exception.toAuthenticationError() = if (this is AuthenticationException) {
    AuthenticationError(errorType, errorMessage, message)
} else {
    AuthenticationError(AuthenticationErrorType.InternalError, "InternalError:4000", message)
}

/**
 * Chooses the AuthenticationErrorType from the exception's subclass and falls back to
 * ThreeDS2ProtocolError for every other ThreeDsException. Each branch keeps the exception's
 * errorCode and message.
 */
internal fun ThreeDsException.toThreeDsFailure() = InteractionResult.Failure<AuthenticationError>(
    when (this) {
        is ChallengeException -> AuthenticationError(AuthenticationErrorType.ConnectivityError, errorCode, message)
        is ConnectionException -> AuthenticationError(
            AuthenticationErrorType.AuthenticationProcessError,
            errorCode,
            message
        )
        else -> AuthenticationError(AuthenticationErrorType.ThreeDS2ProtocolError, errorCode, message)
    }
)

/**
 * Pairs with a null value are removed and the rest are collected into a LinkedHashMap, so the
 * source map's iteration order is kept. For example, {a=1, b=null, c=3} gives {a=1, c=3}.
 */
internal fun <K, V : Any> Map<K, V?>.withoutNullValues(): Map<K, V> = mapNotNull { (k, v) ->
    if (v != null) k to v else null
}.toMap(LinkedHashMap())

/**
 * Gives the same result as withoutNullValues but fills the LinkedHashMap directly instead of
 * building an intermediate list of pairs.
 */
internal fun <K, V : Any> Map<K, V?>.withoutNullValuesHashed(): Map<K, V> = LinkedHashMap<K, V>()
    .apply {
        this@withoutNullValuesHashed.forEach { (key, value) ->
            if (value != null) {
                put(key, value)
            }
        }
    }

/**
 * pareqAvailable is always a Boolean, so it is always present. An acs object whose fields are all
 * null still adds an empty nested map under "acs", because that map itself is non-null.
 */
internal fun SessionDetailsDTO.toMessageMap() = mapOf(
    "messageVersion" to protocolVersion,
    "scheme" to scheme,
    "nextActions" to nextActionValues,
    "status" to status,
    "statusReason" to statusReason,
    "responseCode" to responseCodeValue,
    "responseStatusReason" to responseStatusReason,
    "acs" to acs?.toAcsMap(),
    "acsURL" to links?.acsUrl?.href,
    "termURL" to links?.termUrl?.href,
    "pareqAvailable" to !pareq.isNullOrEmpty()
).withoutNullValuesHashed()

internal fun AcsDTO.toAcsMap() = mapOf(
    "authenticationType" to authenticationType,
    "authenticationMethod" to authenticationMethod,
    "challengeCancelReason" to challengeCancelReason,
    "interface" to uiInterface,
    "uiTemplate" to uiTemplate
).withoutNullValuesHashed()

/**
 * Each of the three recognised outcome subclasses becomes a ChallengeStep that carries this
 * outcome and the flag. A null or unrecognised outcome gives the shared NoChallenge.EMPTY, and the
 * flag is dropped.
 */
internal fun ChallengeOutcome?.toChallengeStep(flag: Boolean): ChallengeStep = when (this) {
    is ChallengeOutcome.AuthResult -> ChallengeStep.ChallengePending(this, flag)
    is ChallengeOutcome.Credential -> ChallengeStep.ChallengeResult(this, flag)
    is ChallengeOutcome.Identifier -> ChallengeStep.ChallengeAction(this, flag)
    else -> ChallengeStep.NoChallenge.EMPTY
}

/**
 * An empty errorCodes collection becomes null through takeIf and is dropped, so "errorCodes"
 * appears only when there is at least one code.
 */
internal fun ErrorResponse.toErrorMap() = mapOf(
    "requestID" to requestId,
    "errorType" to errorType,
    "errorCodes" to errorCodes?.takeIf { it.isNotEmpty() }
).withoutNullValuesHashed()

/**
 * The ds and acs identifiers are optional, so a session with no acs object yields only the IDs
 * that are present, for example sessionID and threeDSServerTransID.
 */
internal fun SessionDetailsDTO.toTransactionIds() = mapOf(
    "sessionID" to sessionId,
    "threeDSServerTransID" to transactionId,
    "dsTransID" to ds?.transactionId,
    "acsTransID" to acs?.transactionId,
    "acsReferenceNumber" to acs?.referenceNumber
).withoutNullValuesHashed()

/**
 * Every result gets eventType from its resultType name. Only an AuthenticationError adds its error
 * fields, and any of those that are null are removed by withoutNullValues.
 */
internal fun AuthenticationResult.toEventMap(): Map<String, Any> = when (this) {
    is AuthenticationError -> mapOf(
        "eventType" to resultType.name,
        "errorType" to errorType.name,
        "errorCode" to errorCode,
        "errorDescription" to errorDescription
    )
    else -> mapOf("eventType" to resultType.name)
}.withoutNullValues()

internal val KeyDeriver.ecKey: ECKey
    get() {
        // Any other KeyDeriver implementation fails here with an IllegalStateException carrying
        // this text.
        check(this is EcEphemeralKey) { "EphemeralKey should be of type ECEphemeralKey" }
        // Builds a public-only JWK from the curve and public key that deriver() returns.
        return ECKey.Builder(deriver().curve, deriver().toECPublicKey()).build()
    }

/**
 * For an AuthenticationException with errorMessage "E1" and message "boom" this gives "E1 - boom",
 * and just "E1" when the message is null. Other exceptions return their message, which may be
 * null.
 */
internal fun Exception.describe() = when (this) {
    is AuthenticationException -> message?.let { "$errorMessage - $it" } ?: errorMessage
    else -> message
}

/**
 * Ids of the warnings starting with "SW", or null when there are no warnings at all.
 */
internal fun WarningResult.swWarningIds(): List<String>? =
    if (warnings.isEmpty()) null else warnings.filter { it.id.startsWith("SW") }.map { it.id }

/**
 * A value counts as present when it is not null and, for strings, arrays and collections, not empty.
 */
internal fun Map.Entry<String, Any?>.hasValue() = when (value) {
    is String -> (value as String).isNotEmpty()
    is Array<*> -> (value as Array<*>).isNotEmpty()
    is Collection<*> -> (value as Collection<*>).isNotEmpty()
    else -> value != null
}

/**
 * Every key is always present. Its value is false when the field is null or is an empty string,
 * array or collection.
 */
internal fun ChallengeRequestMessage.toAvailabilityMap(): Map<String, Boolean> = mapOf(
    "threeDSRequestorAppURLAvailable" to threeDSRequestorAppUrl,
    "messageExtensionAvailable" to messageExtensions,
    "challengeDataEntryAvailable" to challengeDataEntry,
    "challengeHTMLDataEntryAvailable" to challengeHtmlDataEntry,
    "challengeNoEntryAvailable" to challengeNoEntry,
    "oobContinueAvailable" to oobContinue,
    "whitelistingDataEntryAvailable" to whitelistingDataEntry
).mapValues { it.hasValue() }

/**
 * Uses the same hasValue rule as the challenge request map, so for example an acsHtml of "" maps
 * to false, not true.
 */
internal fun AcsChallengeResponse.toAvailabilityMap(): Map<String, Boolean> = mapOf(
    "acsHTMLAvailable" to acsHtml,
    "challengeAddInfoAvailable" to challengeAddInfo,
    "challengeInfoHeaderAvailable" to challengeInfoHeader,
    "challengeInfoLabelAvailable" to challengeInfoLabel,
    "challengeInfoTextAvailable" to challengeInfoText,
    "challengeInfoTextIndicatorAvailable" to challengeInfoTextIndicator,
    "challengeSelectInfoAvailable" to challengeSelectInfo,
    "expandInfoLabelAvailable" to expandInfoLabel,
    "expandInfoTextAvailable" to expandInfoText,
    "issuerImageAvailable" to issuerImage,
    "messageExtensionAvailable" to messageExtensions,
    "oobAppURLAvailable" to oobAppUrl,
    "oobAppLabelAvailable" to oobAppLabel,
    "oobContinueLabelAvailable" to oobContinueLabel,
    "psImageAvailable" to paymentSystemImage,
    "resendInformationLabelAvailable" to resendInformationLabel,
    "submitAuthenticationLabelAvailable" to submitAuthenticationLabel,
    "whitelistingInfoTextAvailable" to whitelistingInfoText,
    "whyInfoLabelAvailable" to whyInfoLabel,
    "whyInfoTextAvailable" to whyInfoText
).mapValues { it.hasValue() }

/**
 * Maps by declaration position, not by constant name: the first Environment constant gives
 * Success, the second gives Failure, and any later constant throws NoWhenBranchMatchedException.
 * Reordering the enum changes the result.
 */
internal fun Environment.toOutcome(): Outcome = when (ordinal) {
    0 -> Outcome.Success
    1 -> Outcome.Failure
    else -> throw NoWhenBranchMatchedException()
}

/** The sessions server of the environment this outcome stands for. */
internal val Outcome.url: String
    get() = Environment.values().first { it.toOutcome() == this }.url

/**
 * Only the primary variant yields false.
 */
internal fun Variant.isNonPrimary(): Boolean = when (this) {
    // Any variant other than PRIMARY also falls through to true, so only an exact PRIMARY match
    // yields false.
    Variants.PRIMARY -> false
    Variants.SECONDARY -> true
    Variants.TERTIARY -> true
    else -> true
}

/**
 * Returns a CertificateError only for an SSLPeerUnverifiedException whose message equals this
 * text, ignoring case. Every other SSLException, and a null message, yields null.
 */
internal fun SSLException.toCertificateError() = if (this is SSLPeerUnverifiedException &&
    "Certificate transparency failed".equals(message, ignoreCase = true)
) {
    CertificateError(this)
} else {
    null
}

/**
 * trimIndent removes the shared leading indentation of the template. The request headers are
 * printed through the map's own toString.
 */
internal fun describeRequest(request: WebResourceRequest) = """
        {
            url: ${request.url},
            method: ${request.method},
            isForMainFrame: ${request.isForMainFrame}
            isRedirect: ${request.isRedirect}
            ${request.requestHeaders}
        }
        """.trimIndent()

/**
 * Because the function is inline, the block may use non-local returns. Any Exception it throws,
 * including one that is already a ThreeDS2ProtocolException, is wrapped again with errorCode and
 * kept as the cause. Errors that are not Exceptions pass through unchanged.
 */
internal inline fun <T> withProtocolErrors(
    errorCode: String,
    block: () -> T
): T {
    try {
        return block()
    } catch (e: Exception) {
        throw ThreeDS2ProtocolException(errorCode, cause = e)
    }
}

/**
 * Behaves like withProtocolErrors but wraps with ThreeDsException.
 */
internal inline fun <T> withThreeDsErrors(
    errorCode: String,
    block: () -> T
): T {
    try {
        return block()
    } catch (e: Exception) {
        throw ThreeDsException(errorCode, cause = e)
    }
}

/**
 * lazyMessage is only called when the check fails, so building the message costs nothing on
 * success.
 */
internal fun checkWithErrorCode(value: Boolean, errorCode: String, lazyMessage: () -> String) {
    if (!value) {
        // Throws the ValidationException with the given code rather than an IllegalStateException,
        // so callers can map the failure through the usual error paths.
        throw ValidationException(errorCode, lazyMessage())
    }
}

/**
 * Appends the messages of this throwable and, while it is an [AuthenticationException], of its causes.
 */
internal fun Throwable.appendAuthenticationMessages(builder: StringBuilder) {
    if (message != null) {
        // The separator is added whenever the builder already has text, including text the caller
        // put there before the call.
        if (builder.isNotEmpty()) {
            builder.append(", ")
        }
        builder.append(message)
    }
    // Recursion stops after the first throwable that is not an AuthenticationException. That
    // throwable's message is still appended, but its causes are not followed.
    if (this is AuthenticationException) {
        cause?.appendAuthenticationMessages(builder)
    }
}

/**
 * Appends the messages of this throwable and, while it is a [ThreeDsException], of its causes.
 */
internal fun Throwable.appendThreeDsMessages(builder: StringBuilder) {
    if (message != null) {
        if (builder.isNotEmpty()) {
            builder.append(", ")
        }
        builder.append(message)
    }
    // For ThreeDsException("a") caused by IOException("b") caused by X("c"), the builder gets "a,
    // b", because IOException ends the walk.
    if (this is ThreeDsException) {
        cause?.appendThreeDsMessages(builder)
    }
}

/**
 * A null or non-matching throwable gives an empty map. The value stored under "errorCode" is the
 * exception's errorMessage.
 */
internal fun Throwable?.toAuthenticationErrorCodeMap(): Map<String, Any> =
    if (this is AuthenticationException) mapOf("errorCode" to errorMessage) else emptyMap()

/**
 * A null throwable or any non-ThreeDsException gives an empty map.
 */
internal fun Throwable?.toThreeDsErrorCodeMap(): Map<String, Any> =
    if (this is ThreeDsException) mapOf("errorCode" to errorCode) else emptyMap()

/**
 * Uses the same message test as toCertificateError but returns an SslWrapperException, and unlike
 * it this function is public.
 */
fun SSLException.toSslWrapperException() = if (this is SSLPeerUnverifiedException &&
    "Certificate transparency failed".equals(message, ignoreCase = true)
) {
    SslWrapperException(this)
} else {
    null
}

/**
 * No spaces are added, so [1, 2] becomes "1,2" and an empty iterable becomes "".
 */
fun <T : Any> Iterable<T>.joinWithComma() = joinToString(",")

/**
 * True as soon as one permission is granted. Called with no permissions, it returns false.
 */
internal fun Context.hasAnyPermission(vararg permissions: String) =
    permissions.any { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

/**
 * A null id gives null instead of resolving a colour, which lets callers skip setting it with
 * ?.run.
 */
internal fun View.colorOrNull(colorId: Int?) = colorId?.run { colorOf(this) }

internal fun View.colorOf(id: Int) = ContextCompat.getColor(context, id)

/**
 * Does nothing when no view has focus. Otherwise it hides the soft keyboard using the focused
 * view's window token.
 */
internal fun Activity.hideKeyboard() {
    currentFocus?.run {
        ContextCompat.getSystemService(this@hideKeyboard, InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(windowToken, 0)
    }
}

/**
 * The order of the when branches matters. Switch and EditText are both TextView subclasses, so
 * they must come before the TextView branch to get their specific reset.
 */
internal fun View.clearView() {
    when (this) {
        is MultiSelectView -> reset()
        is SingleSelectView -> clear()
        is ExpandableInfoView -> {
            setExpanded(false)
            labelText = null
            infoText = null
        }
        is BrandingView -> setBranding(null)
        is Switch -> isChecked = false
        is EditText -> setText(null)
        is TextView -> setText(null)
        is ImageView -> setImageDrawable(null)
    }
    // Every view ends up GONE, including types that match no branch above.
    visibility = View.GONE
}

/**
 * bgElevation, cornerRadius and borderWidth are treated as dimension resource ids and borderColor
 * as a colour resource id, so each one is resolved through resources rather than used as a raw
 * value.
 */
internal fun View.applyBackground(
    backgroundCustomization: BackgroundCustomization
) {
    backgroundCustomization.bgElevation?.run {
        elevation = resources.getDimension(toInt())
    }
    val backgroundDrawable = GradientDrawable().apply {
        backgroundCustomization.cornerRadius?.run { cornerRadius = resources.getDimension(toInt()) }
        colorOrNull(backgroundCustomization.backgroundColor)?.run(::setColor)

        val borderWidth = backgroundCustomization.borderWidth
        val borderColor = backgroundCustomization.borderColor

        // A stroke is drawn only when both width and colour are given. Either one alone is
        // ignored.
        if (borderWidth != null && borderColor != null) {
            setStroke(resources.getDimension(borderWidth.toInt()).toInt(), colorOf(borderColor.toInt()))
        }
    }
    // DST mode keeps the drawable's own colours and ignores any tint
    backgroundTintMode = PorterDuff.Mode.DST
    // Replaces any existing background with the new drawable.
    background = backgroundDrawable
}

internal fun TextView.setTextIfPresent(string: String?) {
    // A null string leaves the current text and visibility untouched. An empty string is still set
    // and the view is made visible.
    if (string == null) return
    text = string
    visibility = View.VISIBLE
}

/**
 * A null customization changes nothing. Text is set only when the customization is a
 * TextCustomization, and the font swap keeps bold only if the current typeface is bold.
 */
internal fun TextView.applyLabel(customization: LabelCustomization?) {
    // Text colour
    colorOrNull(customization?.textColor)?.run(::setTextColor)
    // Text string
    (customization as? TextCustomization)?.text?.run(::setText)
    // Typeface
    customization?.textFont
        ?.toInt()
        ?.run { ResourcesCompat.getFont(context, this) }
        ?.run { setTypeface(this, if (typeface.isBold) Typeface.BOLD else Typeface.NORMAL) }
}

/**
 * The lambda is passed as the Observer, so updates stop when this owner's lifecycle is destroyed.
 */
internal fun <T, L : LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T) -> Unit) {
    liveData.observe(this, body)
}

/**
 * The helpers above, under the names the SDK's classes call them by.
 */
object ErrorMapper {
    /**
     * mapToInternalError, toAuthenticationError and mapError(AuthenticationException) all give the
     * same result through toAuthenticationError.
     */
    fun mapToInternalError(e: Exception) = e.toAuthenticationError()
    fun toAuthenticationError(error: Exception) = error.toAuthenticationError()
    fun mapError(error: AuthenticationException) = error.toAuthenticationError()
    fun mapError(error: ThreeDsException) = error.toThreeDsFailure()
    /**
     * mapException and toInteractionResult are aliases of each other.
     */
    fun mapException(e: Exception) = e.toFailure()
    fun toInteractionResult(t: Exception) = t.toFailure()
    fun describe(e: Exception) = e.describe()
    fun describe(request: WebResourceRequest) = describeRequest(request)

    /** Whether the sessions server answered in a protocol version the SDK supports. */
    fun validateServer(identifier: Identifier) = identifier in Endpoints.endpoints
    /**
     * Follows the ordinal rule of toOutcome, so the third and later Environment constants throw.
     */
    fun configFor(environment: Environment) = environment.toOutcome()

    /** Whether a 3DS2 challenge may be under way in this protocol version. */
    fun isTerminal(identifier: Identifier) = identifier != Endpoints.primaryServer && identifier in Endpoints.endpoints

    /**
     * Works like checkWithErrorCode but throws AuthenticationProcessException.
     */
    @Throws(AuthenticationProcessException::class)
    fun checkState(value: Boolean, errorCode: String, lazyMessage: () -> String) {
        if (!value) throw AuthenticationProcessException(errorCode, lazyMessage())
    }

    /**
     * Not inline, unlike withProtocolErrors, so the block is passed as a lambda and cannot use
     * non-local returns.
     */
    fun <T> wrap(errorCode: String, block: () -> T): T = withProtocolErrors(errorCode, block)
    fun map(e: SSLException) = e.toCertificateError()

    fun mapAuthResult(result: AuthenticationResult) = result.toEventMap()
    /**
     * The codes come from the exception's errorMessage. throwableToMap takes its codes from
     * errorCode instead.
     */
    fun mapThrowable(t: Throwable?) = t.toAuthenticationErrorCodeMap()
    fun appendThrowable(t: Throwable, builder: StringBuilder) = t.appendAuthenticationMessages(builder)
    fun throwableToMap(t: Throwable?) = t.toThreeDsErrorCodeMap()
    fun appendThrowableMessage(t: Throwable, builder: StringBuilder) = t.appendThreeDsMessages(builder)
    fun mapPairs(map: Map<String, Any?>) = map.withoutNullValuesHashed()
    fun wrapMap(map: Map<String, Any?>) = map.withoutNullValues()
    fun mapChallengeRequest(request: ChallengeRequestMessage) = request.toAvailabilityMap()
    fun mapAcsResponse(response: AcsChallengeResponse) = response.toAvailabilityMap()
    fun toLinkedHashMap(response: SessionDetailsDTO) = response.toTransactionIds()
    fun toMap(response: SessionDetailsDTO) = response.toMessageMap()
    fun errorResponseToMap(error: ErrorResponse) = error.toErrorMap()
    fun toSoftware(result: WarningResult) = result.swWarningIds()
    /**
     * cancelActive becomes the flag of the returned step. It is lost when the result is
     * NoChallenge.EMPTY.
     */
    fun setCancelled(challenge: ChallengeOutcome?, cancelActive: Boolean) = challenge.toChallengeStep(cancelActive)

    fun hasPermission(context: Context, vararg permissions: String) = context.hasAnyPermission(*permissions)
    fun hideKeyboard(activity: Activity) = activity.hideKeyboard()
    /**
     * hide and resetView both call clearView, which empties the view and sets it to GONE.
     */
    fun hide(view: View) = view.clearView()
    fun resetView(view: View) = view.clearView()
    /**
     * A non-null Int argument selects the overload below, which calls colorOf directly. An Int?
     * argument selects this overload, which returns null for a null id.
     */
    fun resolveColor(view: View, colorId: Int?) = view.colorOrNull(colorId)
    fun resolveColor(view: View, colorId: Int) = view.colorOf(colorId)
    /**
     * setText and setLabel both call setTextIfPresent, so a null text changes nothing.
     */
    fun setText(view: TextView, text: String?) = view.setTextIfPresent(text)
    fun setLabel(view: TextView, text: String?) = view.setTextIfPresent(text)
    fun applyTextStyle(view: TextView, customization: LabelCustomization?) = view.applyLabel(customization)
    fun applyStyle(view: TextView, customization: LabelCustomization?) = view.applyLabel(customization)
    /**
     * Overload resolution picks the background or label styling from the customization type passed
     * in.
     */
    fun applyStyle(view: View, customization: BackgroundCustomization) = view.applyBackground(customization)
    fun <T, L : LiveData<T>> observe(owner: LifecycleOwner, liveData: L, body: (T) -> Unit) = owner.observe(liveData, body)
}
