package com.samsung.android.sdk.mobileservice.common.result;

/** int result*/
public class IntResult implements Result {
}
