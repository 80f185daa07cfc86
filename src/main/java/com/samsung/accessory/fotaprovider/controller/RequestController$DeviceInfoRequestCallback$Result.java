/*
 * Device-info request result that rejects a response from a different device as
 * ERROR_DIFFERENT_DEVICE and otherwise records the device-info state before running the subclass's
 * success action.
 */
package com.samsung.accessory.fotaprovider.controller;

import com.samsung.accessory.fotaprovider.AccessoryController;

public abstract class RequestController$DeviceInfoRequestCallback$Result extends RequestController$RequestCallback$Result {

    @Override
    public final void onSuccess(ConsumerInfo consumerInfo) {
        if (AccessoryUtil.isDifferentDevice(consumerInfo)) {
            onFailure(RequestError.ERROR_DIFFERENT_DEVICE);
            return;
        }

        AccessoryController.getInstance().getAccessoryStateHandler().setDeviceInfoState(consumerInfo);
        onSuccessAction(consumerInfo);
    }
}
