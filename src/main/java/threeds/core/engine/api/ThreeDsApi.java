package threeds.core.engine.api;

import app.challenge.acs.ErrorMessage;
import app.network.result2.ApiResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import mo.a_2;
import mo.k_2;
import mo.o_2;
import mo.y_2;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ThreeDsApi {

    @o_2
    @k_2("Content-Type: application/json;charset=UTF-8")
    @Nullable
    Object postChallengeRequest(@NotNull @y_2 String url, @NotNull @a_2 ErrorMessage body, @NotNull Continuation<? super ApiResult<Unit>> $completion);

    @Nullable
    @o_2
    Object postChallengeBody(@NotNull @y_2 String url, @NotNull @a_2 RequestBody body, @NotNull Continuation<? super ApiResult<String>> $completion);

}
