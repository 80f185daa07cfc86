// Stand-in for the mobile-service SDK (com.samsung.android.sdk.mobileservice, not served): share-space result.
package com.samsung.android.sdk.mobileservice.social.share.result;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;
import com.samsung.android.sdk.mobileservice.social.share.Space;

import java.util.List;

public class SpaceListResult implements Result {
    public final CommonResultStatus status;
    public final List<Space> result;

    public SpaceListResult(CommonResultStatus status, List<Space> result) {
        this.status = status;
        this.result = result;
    }
}
