/*
 * Keeps one shared holder that lazily creates objects and caches them by their class, so the
 * self-diagnostics code can share a single Gson, Bundle, Message, response model or message
 * handler instead of building new ones each time. Most getters take a reusable flag: false returns
 * a new object, and true returns the cached one, creating and storing it on the first request. The
 * holder also keeps request state: the last requested message, three stored client requests, and a
 * bind flag that decides whether the buds message handler can be handed out. removeInstance
 * empties the cache, resets that state and drops the singleton reference, so the next getInstance
 * call builds a new holder.
 */
package com.samsung.accessory.obsato.core.selfdiagnostics.utils;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.ConnectionStateManager;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.ApiVersionResponseFormat;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.BudsFotaUpdateResponseFormat;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.ClientRequestFormat;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.ClientTestResponseFormat;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.ClientTestResultFormat;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.DeviceInfoResponseFormat;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.ErrorDetails;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.ErrorMessageFormat;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.WearDetectionResponseFormat;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.WearDetectionTestResult;
import com.samsung.accessory.obsato.core.selfdiagnostics.handler.SDBudsMessageHandler;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.handler.SDClientMessageHandler;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;

import java.util.HashMap;
import java.util.Map;

public class SDInstanceHolder {
    /**
     * Singleton reference, set by getInstance and cleared by removeInstance.
     */
    public static SDInstanceHolder instance;
    /**
     * Holds at most one object per class key, so a second put for the same class replaces the
     * first. Each getter casts the stored value back to its own type.
     */
    public Map <Class,Object> instanceMap;
    /**
     * Held outside instanceMap, so clearing the map alone would not drop it. Only
     * getSDClientMessageHandler creates it and only removeInstance resets it.
     */
    public SDClientMessageHandler sdClientMessageHandler;

    /**
     * Starts false and changes only through setServiceBindStatus. Because it is a boxed Boolean,
     * storing null would make the unboxing check in getSDBudsMessageHandler throw
     * NullPointerException.
     */
    public Boolean isBoundService;

    public String lastRequestedMessage;
    /**
     * The constructor and removeInstance leave these three fields alone, so they are null until
     * set. A holder created after removeInstance starts with all three null.
     */
    public ClientRequestFormat speakerTestRequestedJson;
    public ClientRequestFormat touchTestRequestedJson;
    public ClientRequestFormat pinchTestRequestedJson;

    public SDInstanceHolder() {
        instanceMap = new HashMap<Class,Object>();
        sdClientMessageHandler = null;
        isBoundService = false;
        lastRequestedMessage= null;
    }

    /**
     * Creation happens under the class lock, so the first caller builds the holder. Every later
     * call returns that same object until removeInstance clears the reference.
     */
    public static SDInstanceHolder getInstance() {
        synchronized (SDInstanceHolder.class) {
            if (instance == null) {
                instance = new SDInstanceHolder();
            }
        }
        return instance;
    }

    /**
     * After this call the next getInstance builds a new holder with an empty map. Any caller that
     * kept a reference to this object goes on using it with its cache emptied.
     */
    public void removeInstance() {
        instanceMap.clear();
        instance = null;
        sdClientMessageHandler = null;
        isBoundService = false;
        lastRequestedMessage= null;
    }

    public void setLastRequestedMessage(String message){
        this.lastRequestedMessage=message;
    }
    public String getLastRequestedMessage(){
        return this.lastRequestedMessage;
    }

    public ClientRequestFormat getSpeakerTestRequestedJson() {
        return speakerTestRequestedJson;
    }

    public void setSpeakerTestRequestedJson(ClientRequestFormat speakerTestRequestedJson) {
        this.speakerTestRequestedJson = speakerTestRequestedJson;
    }

    public ClientRequestFormat getTouchTestRequestedJson() {
        return touchTestRequestedJson;
    }

    public void setTouchTestRequestedJson(ClientRequestFormat touchTestRequestedJson) {
        this.touchTestRequestedJson = touchTestRequestedJson;
    }

    public void setPinchTestRequestedJson(ClientRequestFormat pinchTestRequestedJson) {
        this.pinchTestRequestedJson = pinchTestRequestedJson;
    }
    /**
     * Gson has no reusable flag. The first call builds it and every later call returns the same
     * cached instance until the map is cleared.
     */
    public Gson getGson() {
        Gson gson = (Gson) instanceMap.get(Gson.class);
        if (gson == null) {
            gson = new Gson();
            instanceMap.put(Gson.class, gson);
        }
        return gson;
    }
    /**
     * Shows the pattern most getters below follow. For example, two calls to getBundle(false) give
     * two separate bundles, and neither is stored. Two calls to getBundle(true) give the same
     * bundle, so keys put in by the first caller are still there for the second.
     */
    public Bundle getBundle(boolean reusable) {
        Bundle b;
        if (!reusable) {
            b = new Bundle();
            return b;
        }
        b = (Bundle) instanceMap.get(Bundle.class);
        if (b == null) {
            b = new Bundle();
            instanceMap.put(Bundle.class, b);
        }
        return b;
    }
    public ConnectionStateManager getConnectionStateManager(boolean reusable){
        SDLog.enter("SDInstanceHolder","getConnectionStateManager");
        // Unlike the other getters, the non-reusable path also stores the new manager and replaces
        // any cached one. A later getConnectionStateManager(true) therefore returns this newest
        // instance.
        if(! reusable){
            ConnectionStateManager csm = new ConnectionStateManager();
            instanceMap.put(ConnectionStateManager.class, csm);
            return csm;
        }
        ConnectionStateManager csm = (ConnectionStateManager) instanceMap.get(ConnectionStateManager.class);
        if(csm == null){
            csm = new ConnectionStateManager();
            instanceMap.put(ConnectionStateManager.class, csm);
        }
        return csm;
    }
    public SDClientMessageHandler getSDClientMessageHandler(){
        SDLog.enter("SDInstanceHolder","SDClientMessageHandler");
        // Built once on first use and then returned on every call until removeInstance sets the
        // field back to null.
        if(sdClientMessageHandler==null){
            SDLog.i("SDInstanceHolder", "getSDClientMessageHandler", "Create SDClientMessageHandler instance");
            sdClientMessageHandler = new SDClientMessageHandler();
        }
        return sdClientMessageHandler;
    }
    public void setServiceBindStatus(Boolean isBound){
        this.isBoundService=isBound;
    }
    /**
     * Returns null while the bind flag is false, so callers must check the result. Once bound, the
     * handler is built with the first context passed in and cached. Contexts passed in later calls
     * are ignored while a handler is cached.
     */
    public SDBudsMessageHandler getSDBudsMessageHandler(Context context){
        if(!isBoundService){
            SDLog.i("SDInstanceHolder","getSDBudsMessageHandler", "Service not Bound");
            return null;
        }
        SDBudsMessageHandler budsMsgHandler = (SDBudsMessageHandler) instanceMap.get(SDBudsMessageHandler.class);
        if (budsMsgHandler == null) {
            budsMsgHandler =  new SDBudsMessageHandler(context);
            instanceMap.put(SDBudsMessageHandler.class, budsMsgHandler);
        }
        return budsMsgHandler;
    }
    /**
     * Same reusable pattern as getBundle: false gives an uncached model, and true gives the one
     * shared cached model.
     */
    public ApiVersionResponseFormat getApiVersionResponseFormat(boolean reusable) {
        ApiVersionResponseFormat api;
        if (!reusable) {
            api = new ApiVersionResponseFormat();
            return api;
        }
        api = (ApiVersionResponseFormat) instanceMap.get(ApiVersionResponseFormat.class);
        if (api == null) {
            api = new ApiVersionResponseFormat();
            instanceMap.put(ApiVersionResponseFormat.class, api);
        }
        return api;
    }
    /**
     * A reusable response is shared, so fields set by an earlier caller remain unless overwritten.
     */
    public ClientTestResponseFormat getClientTestResponseFormat(boolean reusable) {
        ClientTestResponseFormat clientTestResTemp;
        if (!reusable) {
            clientTestResTemp = new ClientTestResponseFormat();
            return clientTestResTemp;
        }
        clientTestResTemp = (ClientTestResponseFormat) instanceMap.get(ClientTestResponseFormat.class);
        if (clientTestResTemp == null) {
            clientTestResTemp = new ClientTestResponseFormat();
            instanceMap.put(ClientTestResponseFormat.class, clientTestResTemp);
        }
        return clientTestResTemp;
    }
    public ClientTestResultFormat getClientTestResultFormat(boolean reusable) {
        ClientTestResultFormat ctrf;
        if (!reusable) {
            ctrf = new ClientTestResultFormat();
            return ctrf;
        }
        ctrf = (ClientTestResultFormat) instanceMap.get(ClientTestResultFormat.class);
        if (ctrf == null) {
            ctrf = new ClientTestResultFormat();
            instanceMap.put(ClientTestResultFormat.class, ctrf);
        }
        return ctrf;
    }
    public ErrorMessageFormat getErrorMessageFormat(boolean reusable) {
        ErrorMessageFormat emf;
        if (!reusable) {
            emf = new ErrorMessageFormat();
            return emf;
        }
        emf = (ErrorMessageFormat) instanceMap.get(ErrorMessageFormat.class);
        if (emf == null) {
            emf = new ErrorMessageFormat();
            instanceMap.put(ErrorMessageFormat.class, emf);
        }
        return emf;
    }

    /**
     * ErrorDetails and ErrorMessageFormat each sit under their own class key, so reusing one does
     * not reuse the other.
     */
    public ErrorDetails getErrorDetails(boolean reusable) {
        ErrorDetails ed;
        if (!reusable) {
            ed = new ErrorDetails();
            return ed;
        }
        ed = (ErrorDetails) instanceMap.get(ErrorDetails.class);
        if (ed == null) {
            ed = new ErrorDetails();
            instanceMap.put(ErrorDetails.class, ed);
        }
        return ed;
    }
    public WearDetectionResponseFormat getWearDetectionResponseFormat(boolean reusable) {
        WearDetectionResponseFormat wdtf;
        if (!reusable) {
            wdtf = new WearDetectionResponseFormat();
            return wdtf;
        }
        wdtf = (WearDetectionResponseFormat) instanceMap.get(WearDetectionResponseFormat.class);
        if (wdtf == null) {
            wdtf = new WearDetectionResponseFormat();
            instanceMap.put(WearDetectionResponseFormat.class, wdtf);
        }
        return wdtf;
    }
    /**
     * The test result and the wear detection response are cached separately, each under its own
     * class key.
     */
    public WearDetectionTestResult getWearDetectionTestResult(boolean reusable) {
        WearDetectionTestResult wdtr;
        if (!reusable) {
            wdtr = new WearDetectionTestResult();
            return wdtr;
        }
        wdtr = (WearDetectionTestResult) instanceMap.get(WearDetectionTestResult.class);
        if (wdtr == null) {
            wdtr = new WearDetectionTestResult();
            instanceMap.put(WearDetectionTestResult.class, wdtr);
        }
        return wdtr;
    }
    public DeviceInfoResponseFormat getDeviceInfoResponseFormat(boolean reusable) {
        DeviceInfoResponseFormat dirt;
        if (!reusable) {
            dirt = new DeviceInfoResponseFormat();
            return dirt;
        }
        dirt = (DeviceInfoResponseFormat) instanceMap.get(DeviceInfoResponseFormat.class);
        if (dirt == null) {
            dirt = new DeviceInfoResponseFormat();
            instanceMap.put(DeviceInfoResponseFormat.class, dirt);
        }
        return dirt;
    }
    /**
     * Follows the same reusable pattern. The cached instance lasts until removeInstance clears the
     * map.
     */
    public BudsFotaUpdateResponseFormat getBudsFotaUpdateResponseFormat(boolean reusable) {
        BudsFotaUpdateResponseFormat budsFotaUpdateRes;
        if (!reusable) {
            budsFotaUpdateRes = new BudsFotaUpdateResponseFormat();
            return budsFotaUpdateRes;
        }
        budsFotaUpdateRes = (BudsFotaUpdateResponseFormat) instanceMap.get(BudsFotaUpdateResponseFormat.class);
        if (budsFotaUpdateRes == null) {
            budsFotaUpdateRes = new BudsFotaUpdateResponseFormat();
            instanceMap.put(BudsFotaUpdateResponseFormat.class, budsFotaUpdateRes);
        }
        return budsFotaUpdateRes;
    }
    /**
     * Built with the plain constructor. With reusable true, every caller gets one shared Message,
     * so values written by one caller are seen by the next.
     */
    public Message getMessage(boolean reusable) {
        Message msg;
        if (!reusable) {
            msg= new Message();
            return msg;
        }
        msg= (Message) instanceMap.get(Message.class);
        if (msg == null) {
            msg= new Message();
            instanceMap.put(Message.class, msg);
        }
        return msg;
    }
    /**
     * A reusable ContentValues keeps every key put in by earlier callers, because nothing here
     * clears it between uses.
     */
    public ContentValues getContentValues(boolean reusable) {
        ContentValues cv;
        if (!reusable) {
            cv = new ContentValues();
            return cv;
        }
        cv = (ContentValues) instanceMap.get(ContentValues.class);
        if (cv == null) {
            cv = new ContentValues();
            instanceMap.put(ContentValues.class, cv);
        }
        return cv;
    }
}
