// Stand-in for the mobile-service SDK (com.samsung.android.sdk.mobileservice, not served): reads the profile of the session's account
// from the account's user data (given_name, family_name, birthday as yyyyMMdd, picture).
package com.samsung.android.sdk.mobileservice.profile;

import android.accounts.AccountManager;

import com.samsung.android.sdk.mobileservice.SeMobileServiceSession;
import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException;
import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.profile.result.ProfileImageUrlResult;
import com.samsung.android.sdk.mobileservice.profile.result.ProfileResult;

public class ProfileApi {
    public final SeMobileServiceSession session;

    public ProfileApi(SeMobileServiceSession session) throws NotConnectedException {
        if (session.account == null) {
            throw new NotConnectedException("session is not connected");
        }
        this.session = session;
    }

    private String userData(String key) {
        return AccountManager.get(session.context).getUserData(session.account, key);
    }

    public ProfileResult getProfile() {
        Profile profile = new Profile(new Profile.AccountName(userData("given_name"), userData("family_name")));
        String birthday = userData("birthday");
        if (birthday != null && birthday.length() == 8) {
            profile.accountBirthday = new Profile.AccountBirthday(birthday.substring(0, 4), birthday.substring(4, 6), birthday.substring(6));
        }
        return new ProfileResult(new CommonResultStatus(1), profile);
    }

    public ProfileImageUrlResult getProfileImageUrl() {
        return new ProfileImageUrlResult(new CommonResultStatus(1), userData("picture"));
    }
}
