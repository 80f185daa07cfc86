// Stand-in for the mobile-service SDK (com.samsung.android.sdk.mobileservice, not served): profile result.
package com.samsung.android.sdk.mobileservice.profile.result;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;

public class ProfileImageUrlResult implements Result {
    public final CommonResultStatus status;
    public final String result;

    public ProfileImageUrlResult(CommonResultStatus status, String result) {
        this.status = status;
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
