/*
 * Lets a search result turn spatial audio on or off. doAction stores the flag in the earbuds info
 * shared through the core service, sends that info to the earbuds, notifies the sensor manager and
 * then asks the registered listener to refresh the item. getData reads the same field back.
 * setOnUIUpdate must be called before doAction, because doAction invokes the listener without
 * checking it.
 */
package com.samsung.accessory.obsato.core.searchable.command;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.core.searchable.util.SearchLog;
import com.samsung.accessory.obsato.core.service.SpatialSensorManager;
import app.message.HearableAction;

import braladex.android.util.Log;

public class SpatialAudioController implements Controller {
    /**
     * Set by setOnUIUpdate and stays null until then.
     */
    public OnUIUpdateListener uiUpdateListener = null;

    @Override
    public void setOnUIUpdate(OnUIUpdateListener listener) {
        SearchLog.d("Pearl_SpatialAudioController", "setOnUIUpdate()");
        this.uiUpdateListener = listener;
    }

    @Override
    public void doAction(Object data, int state_index) {
        SearchLog.d("Pearl_SpatialAudioController", "doAction() value : " + data + ", index : " + state_index);
        try {
            // data must be a Boolean; null or any other type throws here, the catch logs it, and
            // the earbuds info is left unchanged.
            boolean enable_spatialaudio = (boolean) data;
            Application.getCoreService().getEarBudsInfo().spatialAudio = enable_spatialaudio;
            // set to EarBud
            HearableAction.sendSpatialAudioInfo(Application.getCoreService().getEarBudsInfo());
            SpatialSensorManager.notifySpatialAudioSettingUpdated(enable_spatialaudio);
        } catch (Throwable e) {
            Log.e("Pearl_SpatialAudioController",  "doAction() : Exception : " + e);
        }
        // Outside the try, so the item is refreshed with state_index even when applying the
        // setting failed.
        uiUpdateListener.onUIUpdate(1002, state_index, true);
    }

    @Override
    public Object getData(Object data) {
        SearchLog.d("Pearl_SpatialAudioController", "getData() : " + Application.getCoreService().getEarBudsInfo().spatialAudio);
        // The argument is ignored; the value is whatever the shared earbuds info currently holds.
        return Application.getCoreService().getEarBudsInfo().spatialAudio;
    }
}
