/*
 * Base request result: the default onSuccess records common state on the state handler and then
 * calls onSuccessAction; subclasses replace it to record a specific state.
 */
package com.samsung.accessory.fotaprovider.controller;

import com.samsung.accessory.fotaprovider.AccessoryController;

public abstract class RequestController$RequestCallback$Result {

    public abstract void onSuccessAction(ConsumerInfo consumerInfo);
    public abstract void onFailure(RequestError error);

    public void onSuccess(ConsumerInfo consumerInfo) {
        AccessoryController.getInstance().getAccessoryStateHandler().setCommonState(consumerInfo);
        onSuccessAction(consumerInfo);
    };
}
