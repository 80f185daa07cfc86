/*
 * Fetches the user's given name, family name and profile picture URL through the mobile service
 * SDK's profile API and passes them to a consumer supplied by the caller. getProfileData opens one
 * shared static session. On a successful connection, its callback runs getSingleProfile on an io
 * thread and delivers the result on the main thread to the observer from getSingleObserver. Every
 * connection and observer callback ends in disconnectAndSetResult, which closes the session,
 * clears the static state and passes either the data or an empty ProfileData. While a session
 * exists, new requests are ignored and their consumers are not called.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.util;

import android.content.Context;

import com.samsung.android.sdk.mobileservice.SeMobileServiceSession;
import com.samsung.android.sdk.mobileservice.SeMobileServiceSessionFactory;
import com.samsung.android.sdk.mobileservice.common.exception.NotAuthorizedException;
import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException;
import com.samsung.android.sdk.mobileservice.common.exception.NotSupportedApiException;
import com.samsung.android.sdk.mobileservice.profile.Profile;
import com.samsung.android.sdk.mobileservice.profile.ProfileApi;
import com.samsung.android.sdk.mobileservice.profile.result.ProfileImageUrlResult;
import com.samsung.android.sdk.mobileservice.profile.result.ProfileResult;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SaProfileServiceUtil {
    /**
     * State shared by all callers. A non-null session means a request is in progress, and
     * disposable holds the running fetch so it can be cancelled.
     */
    public static Disposable disposable;
    public static SeMobileServiceSession session;

    public interface ProfileConsumer<T> {
        public void accept(T arg);
    }

    /**
     * Fields default to empty strings, so on failure consumers receive empty values rather than
     * nulls.
     */
    public static class ProfileData {
        public String givenName = "";
        public String familyName = "";
        public String profilePicture = "";
    }

    /**
     * The static session is assigned before connect(), because the connection callback reads it
     * through session.isSupportedApi.
     */
    public static void getProfileData(Context context, final ProfileConsumer<ProfileData> consumer) {
        if (session == null) {
            SALog.i("SaProfileServiceUtil", "creating new session to get profile data");
            session = new SeMobileServiceSessionFactory(context, connectionResultCallback(consumer))
                    .addService("ProfileService")
                    .setAppId(SaCommonUtils.getClientId(context))
                    .build();
            session.connect();
        } else {
            SALog.i("SaProfileServiceUtil", "A session to get profile data is already in progress");
        }
    }

    public static SeMobileServiceSession.ConnectionResultCallback connectionResultCallback(
            final ProfileConsumer<ProfileData> consumer
    ) {
        return new SeMobileServiceSession.ConnectionResultCallback() {

            @Override
            public void onSuccess(HashMap<String, Integer> connectedServices, boolean sessionChanged) {

                // Proceeds only when ProfileApi is supported on the connected session; otherwise
                // the consumer gets empty data.
                if (session.isSupportedApi("ProfileApi")) {
                    SALog.i("SaProfileServiceUtil", "Session success, creating disposable");
                    // The fetch runs on an io scheduler thread, while the observer, and therefore
                    // the consumer, runs on the main thread.
                    disposable = getSingleProfile().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(getSingleObserver(consumer));
                } else {
                    SALog.e("SaProfileServiceUtil", "Profile API is not supported");
                    disconnectAndSetResult(null, consumer);
                }
            }

            @Override
            public void onFailure(final int error) {
                SALog.e("SaProfileServiceUtil", "Session failed, reason: " + error);
                disconnectAndSetResult(null, consumer);
            }
        };
    }

    public static DisposableSingleObserver<ProfileData> getSingleObserver(
            final ProfileConsumer<ProfileData> consumer
    ) {
        return new DisposableSingleObserver<ProfileData>() {
            @Override
            public void onSuccess(ProfileData profileData) {
                disconnectAndSetResult(profileData, consumer);
            }

            @Override
            public void onError(Throwable e) {
                // Connection, authorization and unsupported-API errors differ only in their log
                // text; every error passes empty data to the consumer.
                if (e instanceof NotConnectedException || e instanceof NotAuthorizedException
                        || e instanceof NotSupportedApiException) {
                    SALog.e("SaProfileServiceUtil", "ProfileApi unsupported exception: " + e.getMessage());
                } else {
                    SALog.e("SaProfileServiceUtil", "ProfileApi exception: " + e.getMessage());
                }
                disconnectAndSetResult(null, consumer);
            }
        };
    }

    public static Single<ProfileData> getSingleProfile() {
        return Single
                .create((SingleOnSubscribe<ProfileData>) singleEmitter -> {
                    SALog.i("SaProfileServiceUtil", "getSingleProfile");
                    try {
                        // Makes two calls on the same ProfileApi, one for the names and one for
                        // the image URL. An exception in either one emits an error instead of
                        // partial data.
                        ProfileApi profileApi = new ProfileApi(session);
                        ProfileResult profileResult = profileApi.getProfile();
                        ProfileImageUrlResult profileImageResult = profileApi.getProfileImageUrl();
                        ProfileData result = mapToProfileData(profileResult, profileImageResult);
                        singleEmitter.onSuccess(result);
                    } catch (Exception e) {
                        // Errors are emitted only while the subscription is not disposed;
                        // otherwise the failure is only logged and the observer receives nothing.
                        if (!singleEmitter.isDisposed()) {
                            singleEmitter.onError(e);
                        }
                        SALog.e("SaProfileServiceUtil", "getSingleProfile() threw exception: " + e.getMessage());
                    }
                });
    }

    /**
     * The session is set to null before the consumer runs, and the consumer runs only if a session
     * still existed, so a second call, such as one after destroyService, delivers nothing. A null
     * result becomes an empty ProfileData.
     */
    public static void disconnectAndSetResult(
            final ProfileData result,
            final ProfileConsumer<ProfileData> consumer
    ) {
        SALog.i("SaProfileServiceUtil", "disconnectAndSetResult");
        ProfileData resultData = result;
        if (resultData == null) {
            resultData = new ProfileData();
        }

        final ProfileData finalResultData = resultData;
        if (session != null) {
            session.disconnect();
            session = null;
            consumer.accept(finalResultData); // Invoke consumer with result data
        }

        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * A null Profile yields empty data. Otherwise each null name or URL becomes an empty string,
     * and profileImageResult is read only when a profile exists.
     */
    public static ProfileData mapToProfileData(final ProfileResult profileResult, final ProfileImageUrlResult profileImageResult) {
        SALog.i("SaProfileServiceUtil", "mapToProfileData");
        final Profile profile = profileResult.getResult();
        if (profile == null) {
            SALog.w("SaProfileServiceUtil", "mapToProfileData - no result");
            return new ProfileData();
        }
        ProfileData result = new ProfileData();
        String value = profile.getAccountNameInstance().getGivenName();
        result.givenName = value != null ? value : "";
        value = profile.getAccountNameInstance().getFamilyName();
        result.familyName = value != null ? value : "";
        value = profileImageResult.getResult();
        result.profilePicture = value != null ? value : "";
        return result;
    }

    /**
     * Tears everything down without notifying any consumer. Any later disconnectAndSetResult call
     * finds no session and skips the consumer, and the next getProfileData starts a new session.
     */
    public static void destroyService() {
        SALog.i("SaProfileServiceUtil", "destroyService");
        if (session != null) {
            session.disconnect();
            session = null;
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
