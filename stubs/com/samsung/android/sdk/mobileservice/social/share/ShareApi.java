// Stand-in for the mobile-service SDK (com.samsung.android.sdk.mobileservice, not served): share API result callbacks.
package com.samsung.android.sdk.mobileservice.social.share;

import com.samsung.android.sdk.mobileservice.common.result.BooleanResult;
import com.samsung.android.sdk.mobileservice.social.share.result.SpaceListResult;
import com.samsung.android.sdk.mobileservice.social.share.result.SpaceResult;

public class ShareApi {
    public interface SpaceResultCallback {
        void onResult(SpaceResult result);
    }

    public interface SpaceListResultCallback {
        void onResult(SpaceListResult result);
    }

    public interface SpaceDeletionResultCallback {
        void onResult(BooleanResult result);
    }

    public interface SpaceListSyncResultCallback {
        void onResult(BooleanResult result);
    }
}
