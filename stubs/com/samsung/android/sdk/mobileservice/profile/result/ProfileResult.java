// Stand-in for the mobile-service SDK (com.samsung.android.sdk.mobileservice, not served): profile result.
package com.samsung.android.sdk.mobileservice.profile.result;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;
import com.samsung.android.sdk.mobileservice.profile.Profile;

public class ProfileResult implements Result {
    public final CommonResultStatus status;
    public final Profile result;

    public ProfileResult(CommonResultStatus status, Profile result) {
        this.status = status;
        this.result = result;
    }

    public Profile getResult() {
        return result;
    }

    public CommonResultStatus getStatus() {
        return status;
    }
}
