/*
 * Reacts to a freshly received access token by queuing one network request, chosen by which
 * constructor built the task. With kind 0, it fetches the user profile from a given URL using
 * SaAuthorizedRequest and SaRequestCallbacks. With kind 1, it posts the earbuds' serial number and
 * model code with SaUploadDeviceRequest.
 */
package obsato.samsungaccount.request;

import android.content.Context;

import app.message.DeviceStrings;
import app.message.HearableAction;
import app.receiver.NeckManager;
import app.util2.SaDataHelper;
import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;

import auth.AccessToken;

import authflow.TokenListener;

import components.ComponentFactory;

import kotlinx.coroutines.c0_2;

import net.RequestDispatcher;

import org.json.JSONObject;

public final class SaRequestTask implements TokenListener {
    /**
     * Set only by the constructors: 1 for the device-upload form, 0 for the profile-fetch form.
     */
    public final int kind;
    public final Object first;
    /**
     * Holds the profile URL for kind 0, or the device serial number for kind 1.
     */
    public final String tag;
    /**
     * Holds the NeckManager for kind 0, or the model code string for kind 1.
     */
    public final Object third;
    public final Context context;

    public SaRequestTask(HearableAction hearableAction, String string, String string2, Context context) {
        this.kind = 1;
        this.first = hearableAction;
        this.tag = string;
        this.third = string2;
        this.context = context;
    }

    public SaRequestTask(DeviceStrings deviceStrings, Context context, String string, NeckManager neckManager) {
        this.kind = 0;
        this.first = deviceStrings;
        this.context = context;
        this.tag = string;
        this.third = neckManager;
    }

    @Override
    public final void onTokenReceived(AccessToken accessToken) {
        int n = this.kind;
        Object object = this.first;
        Object object2 = this.third;
        switch (n) {
            case 0: {
                DeviceStrings deviceStrings = (DeviceStrings) object;
                String url = this.tag;
                NeckManager neckManager = (NeckManager) object2;
                SaDataHelper dataHelper = new SaDataHelper(this.context);
                RequestDispatcher dispatcher = c0_2.t();
                // If no dispatcher is available, the profile request is silently skipped and no
                // callback runs.
                if (dispatcher != null) {
                    // Kind 6 and kind 1 callbacks route to the profile-storing and relay-closing
                    // branches, which read only the NeckManager.
                    dispatcher.add(new SaAuthorizedRequest(url, new SaRequestCallbacks(deviceStrings, 6, neckManager), new SaRequestCallbacks(deviceStrings, 1, neckManager), accessToken, dataHelper));
                }
                return;
            }
            default: {
                String serialNumber = this.tag;
                String modelCode = (String) object2;
                Context ctx = this.context;
                RequestDispatcher dispatcher = c0_2.t();
                // A failed put is only logged. The request is still sent with whatever fields were
                // added before the failure.
                JSONObject body = new JSONObject();
                try {
                    body.put("productType", "Earbuds");
                    body.put("serialNumber", serialNumber);
                    body.put("modelCode", modelCode);
                    body.put("type", "auto");
                }
                catch (Exception exception) {
                    SALog.d("SaUploadDeviceInformation", exception.getMessage());
                }
                // The serial number also becomes the device key under which the upload result is
                // stored.
                dispatcher.add(new SaUploadDeviceRequest(new ComponentFactory(5), new SaUploadErrorListener(), accessToken, ctx, body, serialNumber));
                return;
            }
        }
    }
}
