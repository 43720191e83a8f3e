/*
 * Retrofit interface that POSTs a form-encoded body with MD, TermUrl and PaReq fields to a full
 * URL supplied on each call. It is declared in the compiled form of a Kotlin suspend function: the
 * trailing Continuation receives the ApiResult<String> result.
 */
package threeds.core.engine.api;

import app.network.result2.ApiResult;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AcsRedirectApi {

    @FormUrlEncoded
    @POST
    @NotNull
    Object postAcsForm(@Url @NotNull String url, @Field("MD") @NotNull String md,
                       @Field("TermUrl") @NotNull String termUrl, @Field("PaReq") @NotNull String paReq,
                       @NotNull Continuation<? super ApiResult<String>> $completion);
}
