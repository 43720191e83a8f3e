package app.network.result2

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

class ResultCallAdapterFactory : CallAdapter.Factory()
{
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>?
    {
        var responseType: Type? = null
        if (CallAdapter.Factory.getRawType(returnType) == Call::class.java)
        {
            if (returnType is ParameterizedType)
            {
                //Get the type associated with the response result generic type:
                val observableType = CallAdapter.Factory.getParameterUpperBound(0, returnType)
                if (CallAdapter.Factory.getRawType(observableType) == ApiResult::class.java)
                {
                    if (observableType is ParameterizedType) { responseType = CallAdapter.Factory.getParameterUpperBound(0, observableType) }
                }
            }
        }

        //Return the relevant adapter type based on the target response type:
        return when (responseType)
        {
            Unit::class.java -> ResultCallAdapterFactory2()
            null -> null
            else ->
            {
                //Get the converter responsible for processing the response to the target type:
                val converter: Converter<ResponseBody, Any?> = retrofit.responseBodyConverter(responseType, annotations)
                ResultCallAdapter(converter)
            }
        }
    }
}
