/*
 * Converts a JSON object with fourteen capitalised keys into a DiscoveryEndpoints holding fourteen
 * strings, and writes one back out under the same keys. fromJson maps each key to an index through
 * the options table and stores its string in a matching local. It skips keys it does not know, and
 * builds the result only after the closing brace, failing if any key was absent or held null.
 * toJson writes every key in the same fixed order, and one string adapter serves every value in
 * both directions.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

class DiscoveryEndpointsJsonAdapter(moshi: Moshi) : JsonAdapter<DiscoveryEndpoints>() {
    /**
     * Key table for selectName: the position of each name is the index that the when branches in
     * fromJson switch on, so inserting or reordering a name here means renumbering those branches.
     * Matching is exact and case-sensitive, so a lowercase "getAccountUrl" key matches nothing and
     * is skipped, after which the missing GetAccountUrl makes fromJson throw.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "GetAccountUrl",
        "ValidateCardAccountForRegistrationUrl",
        "ValidateCardAccountUrl",
        "SignInByUsernamePasswordUrl",
        "SignInByTokenPasscodeUrl",
        "GetPasscodeDigitsUrl",
        "RefreshTokenUrl",
        "SignInBiometric",
        "AuthorizationCode",
        "IdTokenByAuthorizationCode",
        "CreateDeviceUrl",
        "UserStatusUrl",
        "CheckUsernameUrl",
        "RegisterAccountUrl")

    /**
     * Looked up once from the Moshi instance and reused for all fourteen fields when reading and
     * writing; the field name passed is only that of the first field, though every field goes
     * through this adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "getAccountUrl")

    /**
     * Fixed label returned whenever the adapter is printed; it names the target type, not any
     * parsed contents.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(DiscoveryEndpoints)"
    }

    /**
     * The reader must sit at the opening brace of an object, or beginObject throws. Each local
     * stays null until its key is seen, and a key that appears twice keeps the value read last.
     */
    override fun fromJson(reader: JsonReader): DiscoveryEndpoints {
        reader.beginObject()
        var getAccountUrl: String? = null
        var validateCardAccountForRegistrationUrl: String? = null
        var validateCardAccountUrl: String? = null
        var signInByUsernamePasswordUrl: String? = null
        var signInByTokenPasscodeUrl: String? = null
        var getPasscodeDigitsUrl: String? = null
        var refreshTokenUrl: String? = null
        var signInBiometric: String? = null
        var authorizationCode: String? = null
        var idTokenByAuthorizationCode: String? = null
        var createDeviceUrl: String? = null
        var userStatusUrl: String? = null
        var checkUsernameUrl: String? = null
        var registerAccountUrl: String? = null
        while (reader.hasNext()) {
            // selectName returns the index of the matching options entry, or -1 for an unknown
            // key; on a match it consumes the name, so the branch can read the value directly.
            when (reader.selectName(options)) {
                // A key that is present but whose value the string adapter returns as null fails
                // here at once with unexpectedNull, naming both the Kotlin field and the JSON key,
                // rather than being left for the missing-property check.
                0 -> getAccountUrl = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("getAccountUrl",
                        "GetAccountUrl", reader)
                1 -> validateCardAccountForRegistrationUrl = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("validateCardAccountForRegistrationUrl",
                        "ValidateCardAccountForRegistrationUrl", reader)
                2 -> validateCardAccountUrl = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("validateCardAccountUrl",
                        "ValidateCardAccountUrl", reader)
                3 -> signInByUsernamePasswordUrl = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("signInByUsernamePasswordUrl",
                        "SignInByUsernamePasswordUrl", reader)
                4 -> signInByTokenPasscodeUrl = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("signInByTokenPasscodeUrl",
                        "SignInByTokenPasscodeUrl", reader)
                5 -> getPasscodeDigitsUrl = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("getPasscodeDigitsUrl",
                        "GetPasscodeDigitsUrl", reader)
                6 -> refreshTokenUrl = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("refreshTokenUrl",
                        "RefreshTokenUrl", reader)
                7 -> signInBiometric = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("signInBiometric",
                        "SignInBiometric", reader)
                8 -> authorizationCode = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("authorizationCode",
                        "AuthorizationCode", reader)
                9 -> idTokenByAuthorizationCode = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("idTokenByAuthorizationCode",
                        "IdTokenByAuthorizationCode", reader)
                10 -> createDeviceUrl = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("createDeviceUrl",
                        "CreateDeviceUrl", reader)
                11 -> userStatusUrl = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("userStatusUrl",
                        "UserStatusUrl", reader)
                12 -> checkUsernameUrl = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("checkUsernameUrl",
                        "CheckUsernameUrl", reader)
                13 -> registerAccountUrl = stringAdapter.fromJson(reader)
                    ?: throw JsonErrors.unexpectedNull("registerAccountUrl",
                        "RegisterAccountUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so the name must be skipped
                    // before the value; skipValue discards the whole value, including any nested
                    // object or array.
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the presence checks, so when a key is missing the whole object has
        // already been consumed by the time the error is thrown.
        reader.endObject()
        // Arguments are positional and must stay in the constructor's parameter order. The checks
        // run left to right, so only the first absent key is reported: for an object holding every
        // key except GetPasscodeDigitsUrl and RefreshTokenUrl, missingProperty names
        // getPasscodeDigitsUrl.
        return DiscoveryEndpoints(getAccountUrl
            ?: throw JsonErrors.missingProperty("getAccountUrl", "GetAccountUrl", reader),
            validateCardAccountForRegistrationUrl
                ?: throw JsonErrors.missingProperty("validateCardAccountForRegistrationUrl",
                    "ValidateCardAccountForRegistrationUrl",
                    reader),
            validateCardAccountUrl
                ?: throw JsonErrors.missingProperty("validateCardAccountUrl",
                    "ValidateCardAccountUrl", reader),
            signInByUsernamePasswordUrl
                ?: throw JsonErrors.missingProperty("signInByUsernamePasswordUrl",
                    "SignInByUsernamePasswordUrl", reader),
            signInByTokenPasscodeUrl
                ?: throw JsonErrors.missingProperty("signInByTokenPasscodeUrl",
                    "SignInByTokenPasscodeUrl", reader),
            getPasscodeDigitsUrl
                ?: throw JsonErrors.missingProperty("getPasscodeDigitsUrl",
                    "GetPasscodeDigitsUrl", reader),
            refreshTokenUrl
                ?: throw JsonErrors.missingProperty("refreshTokenUrl",
                    "RefreshTokenUrl", reader),
            signInBiometric
                ?: throw JsonErrors.missingProperty("signInBiometric",
                    "SignInBiometric", reader),
            authorizationCode
                ?: throw JsonErrors.missingProperty("authorizationCode",
                    "AuthorizationCode", reader),
            idTokenByAuthorizationCode
                ?: throw JsonErrors.missingProperty("idTokenByAuthorizationCode",
                    "IdTokenByAuthorizationCode", reader),
            createDeviceUrl
                ?: throw JsonErrors.missingProperty("createDeviceUrl",
                    "CreateDeviceUrl", reader),
            userStatusUrl
                ?: throw JsonErrors.missingProperty("userStatusUrl",
                    "UserStatusUrl", reader),
            checkUsernameUrl
                ?: throw JsonErrors.missingProperty("checkUsernameUrl",
                    "CheckUsernameUrl", reader),
            registerAccountUrl
                ?: throw JsonErrors.missingProperty("registerAccountUrl",
                    "RegisterAccountUrl", reader))
    }

    /**
     * Rejects a null value outright instead of writing JSON null; callers that may pass null must
     * wrap this adapter with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value: DiscoveryEndpoints?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fourteen keys are written on every call, with the same capitalised names and in the
        // same order as the options table, so this output carries every key fromJson checks for.
        writer.beginObject()
        writer.name("GetAccountUrl")
        stringAdapter.toJson(writer, value.getAccountUrl)
        writer.name("ValidateCardAccountForRegistrationUrl")
        stringAdapter.toJson(writer, value.validateCardAccountForRegistrationUrl)
        writer.name("ValidateCardAccountUrl")
        stringAdapter.toJson(writer, value.validateCardAccountUrl)
        writer.name("SignInByUsernamePasswordUrl")
        stringAdapter.toJson(writer, value.signInByUsernamePasswordUrl)
        writer.name("SignInByTokenPasscodeUrl")
        stringAdapter.toJson(writer, value.signInByTokenPasscodeUrl)
        writer.name("GetPasscodeDigitsUrl")
        stringAdapter.toJson(writer, value.getPasscodeDigitsUrl)
        writer.name("RefreshTokenUrl")
        stringAdapter.toJson(writer, value.refreshTokenUrl)
        writer.name("SignInBiometric")
        stringAdapter.toJson(writer, value.signInBiometric)
        writer.name("AuthorizationCode")
        stringAdapter.toJson(writer, value.authorizationCode)
        writer.name("IdTokenByAuthorizationCode")
        stringAdapter.toJson(writer, value.idTokenByAuthorizationCode)
        writer.name("CreateDeviceUrl")
        stringAdapter.toJson(writer, value.createDeviceUrl)
        writer.name("UserStatusUrl")
        stringAdapter.toJson(writer, value.userStatusUrl)
        writer.name("CheckUsernameUrl")
        stringAdapter.toJson(writer, value.checkUsernameUrl)
        writer.name("RegisterAccountUrl")
        stringAdapter.toJson(writer, value.registerAccountUrl)
        writer.endObject()
    }
}
