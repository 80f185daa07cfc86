// Stand-in for the mobile-service SDK (com.samsung.android.sdk.mobileservice, not served): share API implementation: log and space parsing.
package com.samsung.android.sdk.mobileservice.social.share;

import android.os.Bundle;
import android.util.Log;

public class ShareApiImpl {
    public void debugLog(String message) {
        Log.d("ShareApi", message);
    }

    public Space createSpaceResult(Bundle bundle) {
        Space space = new Space();
        space.spaceId = bundle.getString("space_id");
        space.groupId = bundle.getString("group_id");
        space.ownerId = bundle.getString("owner_id");
        return space;
    }
}
