package threeds.core.engine.api;

import app.network.result2.ApiResult;

import kotlin.coroutines.Continuation;

import mo.c_2;
import mo.e_2;
import mo.o_2;
import mo.y_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AcsRedirectApi {

    @e_2
    @o_2
    @Nullable
    Object postAcsForm(@y_2 @NotNull String url, @c_2("MD") @NotNull String md,
                       @c_2("TermUrl") @NotNull String termUrl, @c_2("PaReq") @NotNull String paReq,
                       @NotNull Continuation<? super ApiResult<String>> $completion);
}
