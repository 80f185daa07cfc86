/*
 * Pairs a CommonResultStatus with a result of any type T; the constructor assigns both public
 * fields as given.
 */
package com.samsung.android.sdk.mobileservice.place;

import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;

/** place result*/
public class PlaceResult<T> implements Result {
  public CommonResultStatus mStatus;
  public T mResult;

  public PlaceResult(CommonResultStatus status, T result) {
    mStatus = status;
    mResult = result;
  }
}
