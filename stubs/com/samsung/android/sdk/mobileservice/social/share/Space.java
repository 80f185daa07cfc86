// Stand-in for the mobile-service SDK (com.samsung.android.sdk.mobileservice, not served): one share space.
package com.samsung.android.sdk.mobileservice.social.share;

public class Space {
    public String spaceId;
    public String groupId;
    public String ownerId;
}
