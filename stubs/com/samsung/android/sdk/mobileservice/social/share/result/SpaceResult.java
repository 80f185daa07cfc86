// Stand-in for the mobile-service SDK (com.samsung.android.sdk.mobileservice, not served): share-space result.
package com.samsung.android.sdk.mobileservice.social.share.result;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;
import com.samsung.android.sdk.mobileservice.social.share.Space;

import java.util.List;

public class SpaceResult implements Result {
    public final CommonResultStatus status;
    public final Space result;

    public SpaceResult(CommonResultStatus status, Space result) {
        this.status = status;
        this.result = result;
    }
}
