// Stand-in for the mobile-service SDK's result marker interface (com.samsung.android.sdk.mobileservice).
package com.samsung.android.sdk.mobileservice.common.result;

public interface Result {
}
