package com.samsung.android.sdk.mobileservice.common.result;

/** string result*/
public class StringResult implements Result {
}
