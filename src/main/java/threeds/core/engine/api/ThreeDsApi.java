/*
 * Retrofit interface with two POST calls to full URLs, both declared in the compiled form of
 * Kotlin suspend functions. One sends an ErrorMessage as JSON and expects no body back; the other
 * sends a prepared RequestBody and reads the reply as a String.
 */
package threeds.core.engine.api;

import app.challenge.acs.ErrorMessage;
import app.network.result2.ApiResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ThreeDsApi {

    /**
     * The ErrorMessage is converted by the Retrofit converter configured at build time, and the
     * fixed header sets a JSON UTF-8 content type. ApiResult<Unit> means any response body is not
     * used.
     */
    @POST
    @Headers("Content-Type: application/json;charset=UTF-8")
    @NotNull
    Object postChallengeRequest(@NotNull @Url String url, @NotNull @Body ErrorMessage body, @NotNull Continuation<? super ApiResult<Unit>> $completion);

    /**
     * The RequestBody is sent as given, with its own content type, because no header is fixed
     * here.
     */
    @NotNull
    @POST
    Object postChallengeBody(@NotNull @Url String url, @NotNull @Body RequestBody body, @NotNull Continuation<? super ApiResult<String>> $completion);

}
