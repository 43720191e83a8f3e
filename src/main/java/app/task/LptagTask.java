/*
 * Fetches the brand's LPTag data over HTTPS and records its AutoMessages flag in the brand's
 * connection-params cache. execute resets the retry state and sends one request. When a reply
 * carries a positive maxRetries, the same request is sent again after the reply's retry timeout,
 * until the retry count reaches that maximum; at that point the task succeeds anyway. Request
 * errors end the task as a certificate failure or as a general CSDS failure.
 */
package app.task;

import com.evdedex.infra.Infra;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import logging.Logger2;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import cache.ConnectionParamsCache;
import core.TaskEvents;
import httprequests.LptagRequest;
import model.LptagData;

public class LptagTask extends ListenerTask {

    private final com.evdedex.messaging.controller.a_2 controller;
    private LptagRequest lptagRequest = null;
    private com.evdedex.infra.utils.j_2 retryHandler;
    private int retryCount;

    public LptagTask(com.evdedex.messaging.controller.a_2 controller) {
        this.controller = controller;
    }

    @Override
    public String getTaskName() {
        return "LptagTask";
    }

    @Override
    public void execute() {
        Logger2.INSTANCE.debug("LptagTask", "Running LPTag task...");

        TaskEvents.lptagStarted();
        // A fresh handler and a zero count are set on each run, so retries from an earlier execute
        // do not count against this one.
        retryHandler = new com.evdedex.infra.utils.j_2("Lptag");
        retryCount = 0;

        List<String> csdsUrls = this.controller.d(brandId);
        String lpTagHttpsBaseUrl = Infra.instance.getLptagEnvironment().a();
        lptagRequest = new LptagRequest(lpTagHttpsBaseUrl,
                brandId,
                csdsUrls,
                new com.evdedex.infra.f_2<LptagData, Exception>() {
            @Override
            public void onSuccess(LptagData data) {
                handleSuccess(data);
            }

            @Override
            public void onError(Exception error) {
                handleError(error);
            }

            private void executeRequest() {
                lptagRequest.execute();
            }

            public void handleSuccess(LptagData data) {
                if (data != null) {
                    // A positive maxRetries means the reply has no final answer yet. Example: with
                    // maxRetries 3, replies seen at counts 0, 1 and 2 each trigger a re-send, and
                    // the fourth reply, at count 3, completes the task.
                    if (data.getMaxRetries() > 0) {
                        if (retryCount < data.getMaxRetries()) {
                            Logger2 logger = Logger2.INSTANCE;
                            logger.debug("LptagTask", "onSuccess: Need retry. MaxRetries = " + data.getMaxRetries()
                                    + ", current retry = " + retryCount + ", RetryTimeout = " + data.getRetryTimeout());
                            retryCount++;
                            // Re-executes the same lptagRequest object, so its base URL, brand,
                            // CSDS list and this callback are all reused.
                            retryHandler.k(() ->
                                    executeRequest(), data.getRetryTimeout());
                        } else {
                            Logger2 logger = Logger2.INSTANCE;
                            logger.debug("LptagTask", "Done all retries but still didn't get reply. AutoMessages is off. Return success");
                            // This path completes the listener without firing lptagFinished,
                            // unlike the other success paths.
                            listener.onComplete();
                        }
                    } else {
                        Logger2 logger = Logger2.INSTANCE;
                        ConnectionParamsCache cacheParams = controller.f(brandId);
                        // A missing cache entry is skipped, and the task still completes.
                        if (cacheParams != null) {
                            cacheParams.setAutoMessages(data.getAutoMessages());
                        }
                        logger.debug("LptagTask", "onSuccess: Got AutoMessages feature: " + data.getAutoMessages());
                        TaskEvents.lptagFinished();
                        listener.onComplete();
                    }
                } else {
                    // A null payload is treated as success, with nothing to record.
                    Logger2 logger = Logger2.INSTANCE;
                    logger.debug("LptagTask", "onSuccess: No AutoMessages feature received from LPTag");
                    TaskEvents.lptagFinished();
                    listener.onComplete();
                }
            }

            public void handleError(Exception ex) {
                TaskEvents.lptagFinished();
                // An unverified peer certificate is reported as INVALID_CERTIFICATE; every other
                // exception maps to CSDS.
                if (ex instanceof SSLPeerUnverifiedException) {
                    listener.onError(TaskType.INVALID_CERTIFICATE, LpError.INVALID_CERTIFICATE, ex);
                } else {
                    listener.onError(TaskType.CSDS, LpError.CSDS, ex);
                }
            }
        });

        // This is the first attempt; any retries are issued from the callback.
        lptagRequest.execute();
    }
}
