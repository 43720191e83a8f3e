/*
 * Sends the consumer's profile for a brand. execute() first runs a ConsumerLoader, and only in its
 * completion callback builds the request. setUserProfile stops with a warning when the brand id is
 * empty. Otherwise it looks up the consumer id by brand, copies the ProfileData fields into a
 * CONSUMER UserProfileRequest, and posts a SetUserProfileRequest on the EventBus.
 */
package app.commands;

import android.text.TextUtils;

import controller.FileSharingSender;

import com.evdedex.api.response.model.UserProfile;
import com.evdedex.infra.b_2;
import com.evdedex.infra.errors.ErrorCode;

import model.ConsumerLoader;
import model.ProfileData;
import model.UserProfileRequest;

import bus.EventBus;

import requests.SetUserProfileRequest;

import logging.Logger2;

public class SendSetUserProfileCommand implements b_2 {

    private static final String TAG = "SendSetUserProfileCommand";

    private final FileSharingSender engine;
    private String brandId;
    private ProfileData profile;

    public SendSetUserProfileCommand(FileSharingSender inEngine, String inBrandId, ProfileData inProfile) {
        engine = inEngine;
        brandId = inBrandId;
        profile = inProfile;
    }

    @Override
    public void execute() {
        Logger2.logger.verbose(TAG, "Running SetUserProfile request...");

        // The request is built in the loader callback, so the consumer id lookup happens after the
        // loader has finished.
        new ConsumerLoader(engine.context, brandId, () -> setUserProfile()).execute();
    }

    private void setUserProfile() {

        // A null or empty brand id both stop here, and no request is posted.
        if (TextUtils.isEmpty(brandId)) {
            Logger2.logger.warning(TAG, ErrorCode.ERR_000000E5, "execute: BrandId is empty. Cannot proceed with set user profile");
            return;
        }

        // The consumer id is looked up by brand id here, whereas SendMessageCommand looks it up by
        // conversation id.
        String identityId = engine.consumers.getConsumerId(brandId);

        Logger2.logger.debug(TAG, "Consumer id: " + Logger2.logger.describe(identityId + "\n" + profile));

        // profile is dereferenced here without a null check, so it must be set.
        UserProfileRequest profileRequest = new UserProfileRequest(profile.getFirstName(), profile.getLastName(), UserProfile.UserType.CONSUMER);
        profileRequest.setEmail(profile.getEmail());
        profileRequest.setPhone(profile.getPhone());
        profileRequest.setAvatarUrl(profile.getAvatarUrl());
        // The name is set from two empty strings, separate from the first and last name passed to
        // the constructor.
        profileRequest.setName(new UserProfile.a_2("", ""));
        profileRequest.setNickname(profile.getNickname());
        profileRequest.setConsumerId(identityId);

        // Posting the request on the bus is the only output; the command takes no callback to
        // report a result.
        SetUserProfileRequest setUserProfileRequest = new SetUserProfileRequest(engine.consumers, engine.brands.getBrand(brandId), brandId, profileRequest);
        EventBus.getInstance().post(setUserProfileRequest);
    }
}
