/*
 * Requests an upload token by queueing an eb.g_2 request built from account, secret, user and
 * region. Its outcome is relayed to the caller's callback through a logging wrapper.
 */
package app.commands;

import com.evdedex.infra.f_2;

public class SendGenUploadTokenCommand implements com.evdedex.infra.b_2 {
    private String accountId;
    private String userId;
    private String secret;
    private String region;
    private f_2 callback;

    public SendGenUploadTokenCommand(String accountId, String userId, String secret, String region, f_2 callback) {
        this.accountId = accountId;
        this.secret = secret;
        this.userId = userId;
        this.region = region;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // The request takes secret before userId, unlike this constructor's parameter order.
        eb.g_2 request = new eb.g_2(accountId, secret, userId, region);
        // On error the log comes before the caller is told; on success the caller is told first
        // and the log follows.
        request.l(new f_2() {
            @Override
            public void onError(Throwable error) {
               ub.b_2.a.s("SendGenUploadTokenCmd", "an error in parsing", error);
                callback.onError(error);
            }

            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(result);
                ub.b_2.a.b("SendGenUploadTokenCmd", "onSuccess");
            }
        });
        pc.o_2.c().j(request);
    }
}
