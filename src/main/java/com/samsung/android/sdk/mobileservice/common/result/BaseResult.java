package com.samsung.android.sdk.mobileservice.common.result;

/** base result*/
public interface BaseResult<T> extends Result{

}
