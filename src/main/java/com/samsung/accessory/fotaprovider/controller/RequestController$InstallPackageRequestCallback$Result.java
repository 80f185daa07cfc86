/*
 * Install-package request result: records the install-package state through the state handler,
 * then runs the subclass's success action; the final onSuccess keeps that order.
 */
package com.samsung.accessory.fotaprovider.controller;

import com.samsung.accessory.fotaprovider.AccessoryController;

public abstract class RequestController$InstallPackageRequestCallback$Result extends RequestController$RequestCallback$Result {

    @Override
    public final void onSuccess(ConsumerInfo consumerInfo) {
        AccessoryController.getInstance().getAccessoryStateHandler().setInstallPackageState(consumerInfo);
        onSuccessAction(consumerInfo);
    }
}
