/*
 * Shared base of both token helpers, holding the single static list of consumers waiting for a
 * token. isPreconditionFailed queues a consumer only when the context and the consumer are present
 * and the account is signed in. notifyConsumers then answers every queued consumer, and
 * clearTokenConsumers empties the list, in that order.
 */
package com.samsung.accessory.hearablemgr.module.samsungaccount.publicinterface;

import android.content.Context;

import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SaCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SaTokenHelper {

    public static final List<SaDataConsumer<SaTokenData>> tokenConsumers = new ArrayList<>();

    public static boolean isPreconditionFailed(Context aContext, SaDataConsumer<SaTokenData> aConsumer) {
        SALog.i("SaTokenHelper", "checkPreCondition()");

        if (aContext == null) {
            SALog.i("SaTokenHelper", "Context is null");
            return true;
        }

        if(aConsumer == null){
            SALog.i("SaTokenHelper", "consumer is null");
            return true;
        }

        // A signed-out account is answered at once with error SAC_0102, and its consumer is not
        // queued.
        if (!SaCommonUtils.isSignedIn(aContext)) {
            SALog.i("SaTokenHelper", "Account is not signed-in -> need to sign in first");
            aConsumer.onReceiveResult(new SaTokenData.Builder()
                    .isSuccess(false)
                    .errorCode("SAC_0102")
                    .errorMessage("Samsung account does not exist")
                    .build());
            return true;
        }

        tokenConsumers.add(aConsumer);
        return false;
    }

    public static void notifyConsumers(SaTokenData saTokenData) {
        SALog.i("SaTokenHelper", "notifyConsumers() size : " + tokenConsumers.size());
        // Each consumer is called inside its own try, so an exception from one is logged and the
        // rest are still notified.
        tokenConsumers.forEach(saTokenDataSaDataConsumer -> {
            try {
                saTokenDataSaDataConsumer.onReceiveResult(saTokenData);
            } catch (Exception exception){
                SALog.i("SaTokenHelper", "notifyConsumers() - error:" + exception.getMessage());
            }
        });
    }


    public static void clearTokenConsumers(){
        SALog.i("SaTokenHelper", "clearTokenConsumers()");
        tokenConsumers.clear();
    }

}
