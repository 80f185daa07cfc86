/*
 * Pairs a CommonResultStatus with a boolean outcome; the constructor assigns both public fields as
 * given.
 */
package com.samsung.android.sdk.mobileservice.common.result;

/** boolean result*/
public class BooleanResult implements Result {
  public CommonResultStatus mStatus;
  public boolean mResult;

public BooleanResult(CommonResultStatus mStatus, boolean mResult) {
    this.mStatus = mStatus;
    this.mResult = mResult;
  }
}
