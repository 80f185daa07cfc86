package com.samsung.android.sdk.mobileservice.common.result;

/** common status codes*/
public class CommonStatusCodes {
}
