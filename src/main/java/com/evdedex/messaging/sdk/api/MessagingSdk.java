package com.evdedex.messaging.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import sdk.SdkInstanceProvider;

import engine.ConversationEngine;
import engine.EngineParams;

import com.evdedex.infra.ConversationViewParams;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.InitProperties;
import com.evdedex.infra.PushType;
import com.evdedex.infra.PushUnregisterType;
import com.evdedex.infra.ResultCallback;
import com.evdedex.infra.analytics.LPAPIVersion;
import com.evdedex.infra.analytics.support.LPAnalyticsFacadeWrapper;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.messaging_ui.notification.NotificationController;
import com.evdedex.infra.messaging_ui.uicomponents.PushMessageParser;
import com.evdedex.infra.utils.ExceptionHandlerWrapper;
import com.evdedex.infra.utils.TimeProvider;
import com.evdedex.messaging.controller.ClientProperties;
import com.evdedex.messaging.sdk.api.exceptions.SdkNotInitializedException;

import push.PushMessage;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.Map;

import auth.AuthParams;
import callbacks.ChatInitCallback;
import callbacks.ShutdownCallback;
import app.config.MonitoringInitParams;
import monitoring.MonitoringFacade;
import notifier.DefaultNotifier;
import logout.LogoutCallback;
import profile.SdkConfig;

import logging.Logger2;

/**
 * This class consists of exclusively static methods that operate on or return SDK related objects.
 * It is used to initialize Conversation View SDK,
 * and to easily retrieve preferable Conversation View types
 */
public abstract class MessagingSdk {
    private static final String TAG = "ChatKit";

    /**
     * Cached account id. It is set by initialize and logout, and filled from the engine
     * configuration by isInitialized when empty.
     */
    private static String accountId = null;
    private static LPAnalyticsFacadeWrapper analytics = LPAnalyticsFacadeWrapper.Companion.getInstance();

    static String getAccountId() {
        return accountId;
    }

    /**
     * creates and return a Fragment which represents the conversation view.
     * Fragment in this context can be a Fragment or any of it's Sub-types.
     *
     * @param authenticationParams authentication parameters (can be null for unauthenticated connection)
     * @param conversationViewParams conversation view parameters
     *
     * @return a conversation fragment or sub-type (can be null, if SDK is not initialized).
     */
    public static Fragment getConversationFragment(AuthParams authenticationParams, ConversationViewParams conversationViewParams) {
        // The public entry point is tracked in analytics as VERSION_3.
        return createConversationFragment(authenticationParams, conversationViewParams, LPAPIVersion.VERSION_3);
    }

    /**
     * creates a fragment which represents the conversation.
     * Fragment in this context can be a Fragment or any of it's Sub-types.
     *
     * @param authenticationParams authentication parameters (can be null for unauthenticated connection)
     * @param conversationViewParams conversation view parameters
     * @param apiVersion api version
     * @return a conversation fragment or sub-type (can be null, if SDK is not initialized).
     */
    private static Fragment createConversationFragment(AuthParams authenticationParams, ConversationViewParams conversationViewParams, LPAPIVersion apiVersion) {
        Logger2.INSTANCE.info(TAG, "Getting Conversation Fragment");

        // conversationViewParams must not be null, because getCampaignInfo is read on both
        // branches.
        if (isInitialized()) {
            analytics.trackShowConversation(apiVersion, authenticationParams, conversationViewParams.getCampaignInfo() != null, true, null);
        } else {
            Logger2.INSTANCE.error(TAG, ErrorCode.ERR_00000119, "SDK is not initialized. Not returning a Conversation Fragment.");
            analytics.trackShowConversation(apiVersion, authenticationParams, conversationViewParams.getCampaignInfo() != null, true, "SDK is not initialized. Not returning a Conversation Fragment.");
            return null;
        }

        return ConversationEngine.getInstance().getConversationFragment(accountId, authenticationParams, conversationViewParams);
    }

    /**
     * get a human readable string describing the current version of the SDK.
     *
     * @return SDK Version
     */
    public static String getSdkVersion() {
        Logger2.INSTANCE.info(TAG, "Getting SDK Version Name");
        // This string is reported to analytics on every call and is also the sdkVersion given to
        // the engine.
        analytics.trackGetSdkVersion(accountId, "5.19.0");
        return "5.19.0";
    }

    /**
     * get the unread message count.
     *
     * @param secondaryId secondary id
     * @param callback callback that will be triggered on error or success.
     */
    public static void getUnreadMessageCount(String secondaryId, final ResultCallback callback) {
        Logger2.INSTANCE.info(TAG, "Getting the Unread Message Count");

        // When not initialized, the callback receives SdkNotInitializedException, so the callback
        // must not be null.
        if (isInitialized()) {
            analytics.trackGetUnreadMessageCount(LPAPIVersion.VERSION_3, accountId, !TextUtils.isEmpty(secondaryId), null, true, null);
            SdkInstanceProvider.getInstance()
                    .getController()
                    .getUnreadMessagesCount(accountId, secondaryId, null, callback);
        } else {
            Logger2.INSTANCE.error(TAG, ErrorCode.ERR_0000012A, "SDK is not initialized. Not getting message counts.");
            analytics.trackGetUnreadMessageCount(LPAPIVersion.VERSION_3, accountId, !TextUtils.isEmpty(secondaryId), null, true, "SDK is not initialized. Not getting message counts.");
            callback.onError(new SdkNotInitializedException());
        }
    }

    /**
     * handle incoming push message.
     *
     * @param context context
     * @param data push message  data
     * @param secondaryId secondary id associated with the incoming push
     * @param skipDisplayingNotification passed on to the notification controller together with the handled message.
     * @return null if no message could be read from the push data. otherwise returns the handled message
     */
    public static PushMessage handlePushMessage(Context context, Map data, String secondaryId, boolean skipDisplayingNotification) {
        Logger2.INSTANCE.info(TAG, "Handling a new Push Message");
        // A push is ignored without a secondaryId. Analytics is still tracked.
        if (TextUtils.isEmpty(secondaryId)) {
            Logger2.INSTANCE.error(TAG, ErrorCode.ERR_00000126, "No Brand ID! Ignoring push message.");
            analytics.trackHandlePush(LPAPIVersion.VERSION_2, context, secondaryId, skipDisplayingNotification, null, "No Brand ID! Ignoring push message.");
            return null;
        }

        PushMessage ms = PushMessageParser.parse(secondaryId, context, data);
        // A notification is added only when parsing returned a message. A null message is still
        // tracked and returned.
        if (ms != null) {
            NotificationController.instance.addMessageAndDisplayNotification(context, secondaryId, ms, skipDisplayingNotification, DefaultNotifier.INSTANCE.getIcon());
        }

        analytics.trackHandlePush(LPAPIVersion.VERSION_2, context, secondaryId, skipDisplayingNotification, ms, null);
        return ms;
    }

    /**
     * initialize the conversation view sdk services.
     *
     * @param appContext context
     * @param initProperties initialization parameters.
     */
    public static void initialize(final Context appContext, InitProperties initProperties) {
        initializeInternal(appContext, initProperties, LPAPIVersion.VERSION_2);
    }

    private static void initializeInternal(final Context appContext, final InitProperties initProperties, LPAPIVersion apiVersion) {
        // This runs before the validity check below, so services are set up even for properties
        // that are later rejected.
        configureServices(appContext.getApplicationContext(), initProperties);

        long reportStartTime = TimeProvider.INSTANCE.now();

        final Context appCtx = appContext.getApplicationContext(); //prevent context leak
        Logger2.INSTANCE.info(TAG, "=== Initializing ChatKit SDK ===");
        Logger2.INSTANCE.info(TAG, ClientProperties.getEnvironmentReport(appCtx, "ChatKit Environment Details", initProperties.getAppId()));

        // The calling thread's existing handler is wrapped rather than replaced. Only the current
        // thread is affected.
        UncaughtExceptionHandler initialUncaughtExceptionHandler = Thread.currentThread().getUncaughtExceptionHandler();
        UncaughtExceptionHandler mExceptionHandler = ExceptionHandlerWrapper.wrap(initialUncaughtExceptionHandler);
        Thread.currentThread().setUncaughtExceptionHandler(mExceptionHandler);

        // The caller's callback is captured before being replaced, so the wrapper below can
        // forward to it after tracking.
        final ChatInitCallback initCallback = initProperties.getInitCallback();

        initProperties.setInitCallback(new ChatInitCallback() {
            @Override
            public void onInitSucceed() {
                Logger2.INSTANCE.debug(TAG, "onInitSucceed: lp_messaging_sdk module version = 5.19.0");
                // With monitoring enabled, success reaches the caller only after monitoring is
                // already up or initializes. A monitoring init failure turns engine success into
                // onInitFailed.
                if (initProperties.isMonitoringEnabled()) {
                    boolean isAlreadyInitialized = MonitoringFacade.INSTANCE.isInitialized();
                    if (isAlreadyInitialized) {
                        Logger2.INSTANCE.debug(TAG, "initialize: Monitoring already initialized. Return success");
                        analytics.trackInitialize(apiVersion, reportStartTime, null);
                        if (initCallback != null) initCallback.onInitSucceed();
                        return;
                    }

                    Logger2.INSTANCE.debug(TAG, "initialize: initializing monitoring");
                    // getAccountId reads the static field, which is assigned before the engine is
                    // initialized.
                    MonitoringInitParams monitoringInitParams = new MonitoringInitParams(appCtx, getAccountId(), initProperties.getMonitoringParams().getAppInstallationId());
                    boolean monitoringInitialized = MonitoringFacade.INSTANCE.init(monitoringInitParams);

                    if (monitoringInitialized) {
                        analytics.trackInitialize(apiVersion, reportStartTime, null);
                        if (initCallback != null) initCallback.onInitSucceed();
                    } else {
                        String errorReason = "Monitoring initialization failed";
                        analytics.trackInitialize(apiVersion, reportStartTime, errorReason);
                        if (initCallback != null) initCallback.onInitFailed(new Exception(errorReason));
                    }
                } else {
                    analytics.trackInitialize(apiVersion, reportStartTime, null);
                    if (initCallback != null) initCallback.onInitSucceed();
                }
            }

            @Override
            public void onInitFailed(Exception exception) {
                analytics.trackInitialize(apiVersion, reportStartTime, exception.toString());
                if (initCallback != null) initCallback.onInitFailed(exception);
            }
        });

        // Invalid properties bypass the wrapper: the original callback is called directly, and
        // only if it is not null.
        if (!InitProperties.isValid(initProperties)) {
            String errorReason = "InitEvdeDexProperties not valid or missing parameters.";
            if (initCallback != null) {
                initCallback.onInitFailed(new Exception(errorReason));
            }
            Logger2.INSTANCE.warn(TAG, "Invalid InitEvdeDexProperties!");
            analytics.trackInitialize(apiVersion, reportStartTime, errorReason);
            return;
        }

        // When already initialized, the engine is not initialized again. Success is reported
        // straight to the original callback.
        if (!isInitialized()) {
            // The account id is cached before engine.init so the init callbacks can read it.
            accountId = initProperties.getAccountId();
            ConversationEngine engine = ConversationEngine.getInstance();
            // Calling getSdkVersion here also sends a version tracking event.
            String sdkVersion = MessagingSdk.getSdkVersion();
            initProperties.getOptions();
            // initProperties now carries the wrapping callback set above.
            engine.init(appCtx, new EngineParams(initProperties, sdkVersion, null));
        } else {
            analytics.trackInitialize(apiVersion, reportStartTime, null);
            if (initCallback != null) initCallback.onInitSucceed();
        }
    }

    private static void configureServices(Context context, InitProperties initProperties) {
        SdkInstanceProvider.getInstance().init(context, initProperties.getAccountId(), initProperties.getAppId(), initProperties.getDomain());
    }

    /**
     * Side effect: when the engine is up but no account id is cached, the id is taken from the
     * engine configuration. Both conditions must hold to return true.
     */
    private static boolean isInitialized() {
        boolean isInitialized = ConversationEngine.getInstance().isInitialized();
        boolean accountIdIsEmpty = TextUtils.isEmpty(accountId);

        if (isInitialized && accountIdIsEmpty) {
            accountId = ConversationEngine.getInstance().getConfiguration().getAccountId();
        }

        Logger2.INSTANCE.debug(TAG, "isInitialized = " + isInitialized);
        return isInitialized && !TextUtils.isEmpty(accountId);
    }


    /**
     * logout the consumer and clear the loaded conversation view engine
     *
     * @param applicationContext context
     * @param accountId account id
     * @param secondaryId secondary id
     *
     * @param isCleanHistory true - in case all dialogs data should be cleaned.
     *                       false - in case only the given dialog should be cleaned.
     *
     * @param pushUnregisterType - the push service type which was used to register.
     *
     * @param logoutCallback - invoked after the logout process finished
     */
    public static void logout(Context applicationContext, String accountId, String secondaryId, boolean isCleanHistory, PushUnregisterType pushUnregisterType, final LogoutCallback logoutCallback) {
        logoutInternal(applicationContext, accountId, secondaryId, isCleanHistory, pushUnregisterType, logoutCallback, LPAPIVersion.VERSION_2);
    }

    private static void logoutInternal(Context applicationContext, final String accountId, final String secondaryId, final boolean isCleanHistory, PushUnregisterType pushUnregisterType, final LogoutCallback logoutCallback, final LPAPIVersion apiVersion) {
        long reportStartTime = TimeProvider.INSTANCE.now();

        Logger2.INSTANCE.info(TAG, "Logging out ChatKit SDK and clearing all stored data");
        // Logout replaces the cached account id with the one given before shutting down.
        MessagingSdk.accountId = accountId;

        // This Handler is bound to the calling thread's Looper. Logout results are posted back to
        // that thread, so logout must be called from a thread with a Looper.
        final Handler handler = new Handler();
        InitProperties initProperties = new InitProperties(accountId, secondaryId, null);
        EngineParams engineParams = new EngineParams(initProperties, getSdkVersion(), null);
        ConversationEngine.getInstance().shutDown(applicationContext, engineParams, isCleanHistory, pushUnregisterType, new ShutdownCallback() {
            @Override
            public void onShutdownSucceed() {
                // A successful shutdown is still reported as a logout failure when monitoring
                // logout fails.
                boolean monitoringLogoutSuccess = MonitoringFacade.INSTANCE.logout();
                if (monitoringLogoutSuccess) {
                    handler.post(logoutCallback::onLogoutSucceed);
                } else {
                    handler.post(logoutCallback::onLogoutFailed);
                }
                analytics.trackLogout(apiVersion, accountId, reportStartTime, !TextUtils.isEmpty(secondaryId), isCleanHistory, pushUnregisterType, null);
            }

            @Override
            public void onShutdownFailed(Exception exception) {
                handler.post(logoutCallback::onLogoutFailed);
                analytics.trackLogout(apiVersion, accountId, reportStartTime, !TextUtils.isEmpty(secondaryId), isCleanHistory, pushUnregisterType, exception.getMessage());
            }
        });

    }


    /**
     * trigger a reconnect to the messaging services.
     *
     * @param authenticationParams authentication parameters (can be null for unauthenticated connection)
     */
    public static void reconnect(AuthParams authenticationParams) {
        Logger2.INSTANCE.info(TAG, "Reconnecting");

        if (isInitialized()) {
            analytics.trackReconnect(LPAPIVersion.VERSION_2, accountId, authenticationParams, null);
            SdkInstanceProvider.getInstance().getController().reconnect(accountId, authenticationParams);
        } else {
            analytics.trackReconnect(LPAPIVersion.VERSION_2, accountId, authenticationParams, "SDK is not initialized. Cancelling reconnect.");
            Logger2.INSTANCE.error(TAG, ErrorCode.ERR_0000011C, "SDK is not initialized. Cancelling reconnect.");
        }
    }


    /**
     * register for push notifications of the given push type
     *
     * @param accountId account id
     * @param secondaryId secondary id
     * @param mPushToken push token
     * @param mPushType push service type
     * @param authenticationParams authentication parameters (can be null for unauthenticated connection)
     * @param callback callback that will be triggered on error or success.
     *
     */
    public static void registerForPush(String accountId, String secondaryId, String mPushToken, PushType mPushType, AuthParams authenticationParams, final ResultCallback callback) {
        Logger2.INSTANCE.info(TAG, "Registering for Push Notifications");

        // The accountId parameter is passed to the controller. The cached id only decides whether
        // the SDK counts as initialized.
        if (isInitialized()) {
            SdkInstanceProvider.getInstance().getController().registerPusher(accountId, secondaryId, mPushToken, mPushType, authenticationParams, callback);
            analytics.trackRegisterPusher(LPAPIVersion.VERSION_3, accountId, mPushType, authenticationParams, !TextUtils.isEmpty(mPushToken), null);
        } else {
            Logger2.INSTANCE.error(TAG, ErrorCode.ERR_0000011F, "SDK is not initialized. Cancelling registration.");
            analytics.trackRegisterPusher(LPAPIVersion.VERSION_3, accountId, mPushType, authenticationParams, !TextUtils.isEmpty(mPushToken), "SDK is not initialized. Cancelling registration.");
        }
    }

    /**
     * register for FCM push notification
     *
     * @param accountId account id
     * @param secondaryId secondary id
     * @param mFCMToken token
     * @param authenticationParams authentication parameters (can be null for unauthenticated connection)
     * @param callback callback that will be triggered on error or success.
     */
    public static void registerForFcmPush(String accountId, String secondaryId, String mFCMToken, AuthParams authenticationParams, final ICallback callback) {
        Logger2.INSTANCE.info(TAG, "Registering for Push Notifications");

        // Same as registerForPush with PushType.FCM, but tracked as VERSION_2.
        if (isInitialized()) {
            SdkInstanceProvider.getInstance().getController().registerPusher(accountId, secondaryId, mFCMToken, PushType.FCM, authenticationParams, callback);
            analytics.trackRegisterPusher(LPAPIVersion.VERSION_2, accountId, PushType.FCM, authenticationParams, !TextUtils.isEmpty(mFCMToken), null);
        } else {
            Logger2.INSTANCE.error(TAG, ErrorCode.ERR_0000011F, "SDK is not initialized. Cancelling registration.");
            analytics.trackRegisterPusher(LPAPIVersion.VERSION_2, accountId, PushType.FCM, authenticationParams, !TextUtils.isEmpty(mFCMToken), "SDK is not initialized. Cancelling registration.");
        }
    }

    /**
     * @param config - User and application properties
     */
    public static void setUserProfile(final SdkConfig config){
        Logger2.INSTANCE.info(TAG, "Setting the User's Profile");
        // The false flag only feeds analytics. The gate below is the isInitialized() method, not
        // this parameter.
        setUserProfileInternal(config, LPAPIVersion.VERSION_2, false);
    }

    private static void setUserProfileInternal(final SdkConfig config, LPAPIVersion apiVersion, boolean isInitialized) {
        if (isInitialized()) {
            // config must not be null. Its name and phone fields are read only to record whether
            // they are present.
            SdkInstanceProvider.getInstance().getController().setUserProfile(accountId, config.getProfile());
            analytics.trackSetUserProfile(apiVersion, accountId, isInitialized, !TextUtils.isEmpty(config.getFirstName()), !TextUtils.isEmpty(config.getLastName()), !TextUtils.isEmpty(config.getPhoneNumber()), null);
        } else {
            Logger2.INSTANCE.error(TAG, ErrorCode.ERR_00000130, "SDK is not initialized. Rejecting User Profile.");
            analytics.trackSetUserProfile(apiVersion, accountId, isInitialized, !TextUtils.isEmpty(config.getFirstName()), !TextUtils.isEmpty(config.getLastName()), !TextUtils.isEmpty(config.getPhoneNumber()), "SDK is not initialized. Rejecting User Profile.");
        }
    }


    /**
     * show the conversation view activity.
     * Important: for this method to work, activity should be registered to Android OS
     * through Android manifest and respond to specific intents.
     *
     * @param activity context
     * @param authenticationParams authentication parameters (can be null for unauthenticated connection)
     * @param conversationViewParams conversation view params.
     *
     * @return true if success otherwise false
     */
    public static boolean showConversationActivity(Activity activity, AuthParams authenticationParams, ConversationViewParams conversationViewParams) {
        return showConversationActivityInternal(activity, authenticationParams, conversationViewParams, LPAPIVersion.VERSION_3);
    }

    private static boolean showConversationActivityInternal(Activity activity, AuthParams authenticationParams, ConversationViewParams conversationViewParams, LPAPIVersion apiVersion) {
        Logger2.INSTANCE.info(TAG, "Showing Conversation Activity");

        // conversationViewParams must not be null, because getCampaignInfo is read on both
        // branches.
        if (isInitialized()) {
            analytics.trackShowConversation(apiVersion, authenticationParams, conversationViewParams.getCampaignInfo() != null, false, null);
            return ConversationEngine.getInstance().showConversation(activity, accountId, authenticationParams, conversationViewParams);
        } else {
            Logger2.INSTANCE.error(TAG, ErrorCode.ERR_00000115, "SDK is not initialized. Not showing Conversation Activity.");
            analytics.trackShowConversation(apiVersion, authenticationParams, conversationViewParams.getCampaignInfo() != null, false, "SDK is not initialized. Not showing Conversation Activity.");
            return false;
        }
    }
}
