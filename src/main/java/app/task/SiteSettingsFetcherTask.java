/*
 * Fetches the brand's site settings, stores them in app-level preferences and the analytics
 * service, and enforces a minimum SDK version. execute sends one SiteSettingsRequest. A non-empty
 * reply is parsed by parseSiteSettings, which updates this task's fields and persists them. If the
 * reply carries a minimum version, it is saved to the brand's connection-params cache and checked,
 * and a failed check ends the task with INVALID_SDK_VERSION. Empty replies and request errors
 * other than certificate errors still complete the task, so only a certificate failure or a
 * version mismatch stops the flow.
 */
package app.task;

import android.text.TextUtils;

import com.evdedex.infra.Infra;
import com.evdedex.infra.utils.r0_2;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import logging.Logger2;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cache.ConnectionParamsCache;
import core.TaskEvents;
import httprequests.SiteSettingsRequest;
import preferences.PreferenceManager;

public class SiteSettingsFetcherTask extends ListenerTask {

    private final com.evdedex.messaging.controller.a_2 controller;
    /**
     * The setting id whose integer value is stored as the data-masking minutes preference. Like
     * the other ids, it is matched case-insensitively.
     */
    public final String unmaskedMinutesKey = "messaging.consumer.unmasked.conversation.after.closed.minutes";

    public SiteSettingsFetcherTask(com.evdedex.messaging.controller.a_2 controller) {
        this.controller = controller;
    }

    /**
     * Parsed values are held in fields. Only photoSharingEnabled (reset in parseSiteSettings) and
     * minSdkVersion (reset in handleSettings) start fresh for each reply, so the other fields keep
     * any value an earlier reply set on the same instance.
     */
    private boolean photoSharingEnabled = true;
    private boolean audioSharingEnabled = true;
    private boolean analyticsEnabled = true;
    private boolean transcendentMessagesEnabled = true;
    private boolean blurThumbnails = false;
    private String minSdkVersion;
    private String eventManagerDomain;

    @Override
    public String getTaskName() {
        return "SiteSettingsFetcherTask";
    }

    @Override
    public void execute() {

        Logger2.INSTANCE.debug("SiteSettingsFetcherTask", "Running site settings check task...");

        TaskEvents.siteSettingsStarted();

        String acCdnDomain = controller.j(brandId, "acCdnDomain");
        List<String> hcses = controller.d(brandId);

        SiteSettingsRequest siteSettingsFetcher = new SiteSettingsRequest(acCdnDomain, brandId, hcses,
                    new com.evdedex.infra.f_2<String, Exception>() {
                        @Override
                        public void onSuccess(String data) {
                            handleSettings(data);
                        }

                        @Override
                        public void onError(Exception error) {
                            handleError(error);
                        }

                        public void handleSettings(String data) {
                            // A null or empty reply skips parsing and the version check, and
                            // completes without firing siteSettingsFinished.
                            if (!TextUtils.isEmpty(data)) {
                                // Cleared so that a minimum version from an earlier reply cannot
                                // trigger the check below when this reply has none.
                                minSdkVersion = null;

                                // A false result means the JSON failed to parse. The flow still
                                // goes on to the version check, and minSdkVersion may already have
                                // been set by entries read before the error.
                                if (parseSiteSettings(data)) {
                                    Logger2 logger = Logger2.INSTANCE;
                                    logger.debug("SiteSettingsFetcherTask", "onSuccess: Got photo sharing enable value from site settings: " + photoSharingEnabled);
                                } else {
                                    Logger2 logger = Logger2.INSTANCE;
                                    logger.warning("SiteSettingsFetcherTask", "onSuccess: Cannot get photo sharing enable value from site settings. Use default (true)");
                                }

                                if (minSdkVersion != null) {
                                    Logger2.INSTANCE.debug("SiteSettingsFetcherTask", "onSuccess: Checking SDK version against version from site-settings");

                                    Logger2 logger = Logger2.INSTANCE;
                                    ConnectionParamsCache cacheParams = controller.f(brandId);
                                    // The version is cached even when the check below then fails.
                                    if (cacheParams != null) {
                                        cacheParams.setSdkMinVersion(minSdkVersion);
                                    } else {
                                        logger.debug("SiteSettingsFetcherTask", "onSuccess: did not get connection cache params for brand with id: " + brandId);
                                    }

                                    // A false result from r0_2.b fails the task with
                                    // TaskType.VERSION and returns before siteSettingsFinished and
                                    // onComplete.
                                    if (!r0_2.b(minSdkVersion)) {
                                        String errorMessage = "Current SDK version is smaller than the one from the server (" + minSdkVersion + "). SDK will not connect. Please upgrade SDK. ";
                                        listener.onError(TaskType.VERSION, LpError.INVALID_SDK_VERSION, new Exception(errorMessage));
                                        return;
                                    }

                                } else {
                                    // A reply without a minimum version is not an error.
                                    Logger2 logger = Logger2.INSTANCE;
                                    logger.warning("SiteSettingsFetcherTask", "onSuccess: did not get min SDK version from site-settings. Ignore and continue as usual");
                                }

                                TaskEvents.siteSettingsFinished();
                                listener.onComplete();
                            } else {
                                listener.onComplete();
                            }
                        }

                        public void handleError(Exception ex) {
                            // Only certificate failures stop the flow. Any other request error
                            // completes the task without applying settings from this request.
                            if (ex instanceof SSLPeerUnverifiedException) {
                                listener.onError(TaskType.INVALID_CERTIFICATE, LpError.INVALID_CERTIFICATE, ex);
                            } else {
                                listener.onComplete();
                            }
                        }
                    });

        siteSettingsFetcher.execute();
    }


    /**
     * Walks a JSON array of entries shaped {id, propertyValue: {value}}, matching ids
     * case-insensitively and updating fields, then persists them. Returns false on any
     * JSONException, such as a missing id, propertyValue or value, or a masking value that is not
     * a number. In that case preferences and the analytics service are left untouched, though
     * fields set by earlier entries keep their new values. Example:
     * [{"id":"messaging.file.sharing.enabled","propertyValue":{"value":"FALSE"}}] sets
     * photoSharingEnabled to false and returns true.
     */
    private boolean parseSiteSettings(String siteSettingsData) {

        // -1 is stored when the reply has no masking entry.
        int maskingMinutes = -1;
        try {
            // Reset for every parse, so a reply without the file-sharing entry turns photo sharing
            // back on. Only the value false, in any letter case, turns it off.
            photoSharingEnabled = true; //default
            JSONArray jsonArray = new JSONArray(siteSettingsData);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String id = jsonObject.getString("id");
                if (id.equalsIgnoreCase("messaging.file.sharing.enabled")) {
                    JSONObject propertyValueJson = jsonObject.getJSONObject("propertyValue");
                    String value = propertyValueJson.getString("value");

                    if (value.equalsIgnoreCase("false")) {
                        photoSharingEnabled = false;
                        Logger2 logger = Logger2.INSTANCE;
                        logger.debug("SiteSettingsFetcherTask", "parseConfigurationData: photo sharing is disabled in SiteSettings");
                    }
                } else if (id.equalsIgnoreCase("messaging.audio.sharing.enabled")) {
                    JSONObject propertyValueJson = jsonObject.getJSONObject("propertyValue");
                    String value = propertyValueJson.getString("value");

                    // Both false and true are applied; any other value leaves the previous
                    // setting.
                    if (value.equalsIgnoreCase("false")) {
                        audioSharingEnabled = false;
                    } else if (value.equalsIgnoreCase("true")) {
                        audioSharingEnabled = true;
                    }
                    Logger2.INSTANCE.debug("SiteSettingsFetcherTask", "parseConfigurationData: audio sharing is enabled in SiteSettings = " + audioSharingEnabled);
                } else if (id.equalsIgnoreCase("messaging.android.sdk.min.version")) {
                    JSONObject propertyValueJson = jsonObject.getJSONObject("propertyValue");
                    minSdkVersion = propertyValueJson.getString("value");
                    Logger2.INSTANCE.debug("SiteSettingsFetcherTask", "onSuccess: minSdkVersion from site-settings: " + minSdkVersion);

                } else if (id.equalsIgnoreCase("messaging.android.sdk.analytics.enabled")) {
                    JSONObject propertyValueJson = jsonObject.getJSONObject("propertyValue");
                    String value = propertyValueJson.getString("value");

                    // Analytics can only be switched off here; a true value does not turn it back
                    // on for this instance.
                    if (value.equalsIgnoreCase("false")) {
                        analyticsEnabled = false;
                        Logger2.INSTANCE.debug("SiteSettingsFetcherTask", "parseConfigurationData: sdk analytics is disabled in SiteSettings");
                    }
                } else if (id.equalsIgnoreCase("messaging.sdk.event.manager.domain")) {
                    JSONObject propertyValueJson = jsonObject.getJSONObject("propertyValue");
                    eventManagerDomain = propertyValueJson.getString("value");

                } else if (id.equalsIgnoreCase("le.site.cobrowse.controllerBotPreferredForSystemMessages")) {
                    JSONObject propertyValueJson = jsonObject.getJSONObject("propertyValue");
                    // The field becomes true only when the value is false, and false for any other
                    // value.
                    transcendentMessagesEnabled = propertyValueJson.getString("value").equalsIgnoreCase("false");
                    Logger2.INSTANCE.debug("SiteSettingsFetcherTask", "enableTranscendentMessages: " + transcendentMessagesEnabled);
                } else if (id.equalsIgnoreCase("messaging.file.sharing.blurThumbnails")) {
                    JSONObject propertyValueJson = jsonObject.getJSONObject("propertyValue");
                    String value = propertyValueJson.getString("value");
                    // Blur can only be switched on here.
                    if (value.equalsIgnoreCase("true")) {
                        blurThumbnails = true;
                        Logger2.INSTANCE.debug("SiteSettingsFetcherTask", "parseConfigurationData: File sharing thumbnail blur is enabled in SiteSettings");
                    }
                } else if (id.equalsIgnoreCase(unmaskedMinutesKey)) {
                    JSONObject propertyValueJson = jsonObject.getJSONObject("propertyValue");
                    int value = propertyValueJson.getInt("value");
                    maskingMinutes = value;
                }
            }
            Logger2.INSTANCE.debug("SiteSettingsFetcherTask", "onSuccess: site settings enablePhotoSharing is: " + photoSharingEnabled);
        } catch (JSONException e) {
            Logger2.INSTANCE.error("SiteSettingsFetcherTask", "parseConfigurationData: error fetching photo sharing enabled from site settings. Use default (true)", e);
            return false;
        }

        // Settings are written only after the whole array has parsed. eventManagerDomain is null
        // if no reply on this instance has carried it.
        PreferenceManager.getInstance().setBooleanValue("site_settings_photo_sharing_enabled_preference_key", "appLevelPreferences", photoSharingEnabled);
        PreferenceManager.getInstance().setBooleanValue("site_settings_voice_sharing_enabled_preference_key", "appLevelPreferences", audioSharingEnabled);
        PreferenceManager.getInstance().setBooleanValue("site_settings_sdk_analytics_enabled_preference_key", "appLevelPreferences", analyticsEnabled);
        PreferenceManager.getInstance().setBooleanValue("enable_transcendent_messages_preference_key", "appLevelPreferences", transcendentMessagesEnabled);
        PreferenceManager.getInstance().setStringValue("site_settings_event_manager_domain_preference_key", "appLevelPreferences", eventManagerDomain);
        PreferenceManager.getInstance().setBooleanValue("site_settings_thumbnail_blur_enabled_preference_key", "appLevelPreferences", blurThumbnails);
        PreferenceManager.getInstance().setIntValue("SITE_SETTING_DATA_MASKING_PREFERENCE_KEY", "appLevelPreferences", maskingMinutes);


        // analyticsEnabled is passed to the analytics service's p after every successful parse.
        if (analyticsEnabled) {
            Infra.instance.getAnalyticsService().p(true);
        } else {
            Infra.instance.getAnalyticsService().p(false);
        }
        return true;
    }
}
