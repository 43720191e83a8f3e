/*
 * Chooses the call adapter for Retrofit service methods. It only handles a declared return type of
 * Call<NetworkResult<X>>: when X is Unit it returns an error-only adapter, and otherwise a
 * body-decoding adapter, each using converters from the same Retrofit instance.
 */
package app.logging

import app.logging.ErrorResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ResultCallAdapterFactory : CallAdapter.Factory() {
    /**
     * Returning null tells Retrofit to try its next adapter factory. That happens for non-Call
     * returns, a raw Call, or a Call whose payload is not a parameterized NetworkResult.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Check if the return of the method is == Call
        val isCall: Boolean = getRawType(returnType) == Call::class.java

        // Get the type returned by the `Call`
        val callPayloadType: Type? = if (isCall && returnType is ParameterizedType) {
            getParameterUpperBound(0, returnType)
        } else {
            null
        }

        val resultType: Type? = if (
            callPayloadType != null &&
            getRawType(callPayloadType) == NetworkResult::class.java &&
            callPayloadType is ParameterizedType
        ) {
            // Get the `Result` type inside the `Call`
            getParameterUpperBound(0, callPayloadType)
        } else {
            null
        }

        return when (resultType) {
            Unit::class.java -> {
                val errorBodyConverter =
                    retrofit.responseBodyConverter<ErrorResponse>(ErrorResponse::class.java, annotations)
                ErrorOnlyAdapterFactory(errorBodyConverter)
            }
            null -> null
            else -> {
                // Get a body converter for the success type
                val successBodyConverter: Converter<ResponseBody, Any> = retrofit.responseBodyConverter<Any>(resultType, annotations)
                val errorBodyConverter: Converter<ResponseBody, ErrorResponse> =
                    retrofit.responseBodyConverter(ErrorResponse::class.java, annotations)
                BodyAdapterFactory(successBodyConverter, errorBodyConverter)
            }
        }
    }
}
