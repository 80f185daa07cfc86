/*
 * Builds each reply by taking a format object from SDInstanceHolder, setting its fields and
 * serializing it with the Gson from the same holder. Incoming requests are parsed with that Gson
 * too. Test replies go through result, which sets the test status, and then testResponse, which
 * adds msgId, msgType and the test item and logs the JSON. Mic and latest-software replies carry
 * the fixed msgId "testResult", while apiVersion and budsFotaUpdate replies use the request name
 * as msgId. Battery and software helpers turn raw codes into the detail and status strings these
 * replies carry.
 */
package com.samsung.accessory.obsato.core.selfdiagnostics.utils;

import com.google.gson.Gson;
import com.samsung.accessory.hearablemgr.core.selfdiagnostics.log.SDLog;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.ApiVersionResponseFormat;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.BudsFotaUpdateResponseFormat;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.ClientRequestFormat;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.ClientTestResponseFormat;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.ClientTestResultFormat;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.ErrorDetails;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.ErrorMessageFormat;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.LatestSoftwareResponseFormat;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.LatestSoftwareTestResultResponseFormat;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.WearDetectionResponseFormat;
import com.samsung.accessory.obsato.core.selfdiagnostics.datamodel.WearDetectionTestResult;
import com.samsung.accessory.obsato.core.selfdiagnostics.enums.BatteryDiagnosisStatus;

/**
 * Reads the client's JSON requests and writes the JSON replies of the self-diagnostics service.
 * Every reply is msgType 3002 (a response), an error 3003.
 */
public final class SDJsonFormatterUtil {
    public static final int MSG_TYPE_RESPONSE = 3002;
    public static final int MSG_TYPE_ERROR = 3003;

    /**
     * Private, so the class is used only through its static helpers.
     */
    private SDJsonFormatterUtil() {
    }

    /**
     * Looked up on every call rather than cached, so each call uses whatever Gson SDInstanceHolder
     * holds at that moment.
     */
    private static Gson gson() {
        return SDInstanceHolder.getInstance().getGson();
    }

    /**
     * Gson.fromJson returns null for a null or empty message and throws JsonSyntaxException for
     * malformed JSON, so callers must handle both.
     */
    public static ClientRequestFormat getClientRequestedJson(String message) {
        return gson().fromJson(message, ClientRequestFormat.class);
    }

    /**
     * Sets msgId, msgType, item and result, then serializes; the string logged is the same string
     * returned.
     */
    private static String testResponse(String msgId, String testItem, ClientTestResultFormat result) {
        ClientTestResponseFormat response = SDInstanceHolder.getInstance().getClientTestResponseFormat(false);
        response.setMsgId(msgId);
        response.setMsgType(MSG_TYPE_RESPONSE);
        response.setTestItem(testItem);
        response.setTestResult(result);
        String json = gson().toJson(response);
        SDLog.i("SDJsonFormatterUtil", "testResponse", json);
        return json;
    }

    /**
     * Each test reply starts here, and the caller adds one extra field (selection, detail,
     * capacity or operation) before calling testResponse.
     */
    private static ClientTestResultFormat result(String testStatus) {
        ClientTestResultFormat result = SDInstanceHolder.getInstance().getClientTestResultFormat(false);
        result.setTestStatus(testStatus);
        return result;
    }

    public static String getClientTestResponseJsonString(String msgId, String testItem, int selection, String testStatus) {
        ClientTestResultFormat result = result(testStatus);
        // The selection is sent as text, so 2 becomes "2".
        result.setSelection(String.valueOf(selection));
        return testResponse(msgId, testItem, result);
    }

    public static String getChargingTestStatusResponseJsonString(String msgId, String testItem, String testDetail, String testStatus) {
        ClientTestResultFormat result = result(testStatus);
        result.setTestDetail(testDetail);
        return testResponse(msgId, testItem, result);
    }

    public static String getBatteryStatusResponseJsonString(String msgId, String testItem, String testStatus, int capacity) {
        ClientTestResultFormat result = result(testStatus);
        result.setCapacity(capacity);
        return testResponse(msgId, testItem, result);
    }

    /**
     * Takes testItem before msgId, the reverse order of the other builders; the status is fixed to
     * "stopped".
     */
    public static String getStopTestResponseFormat(String testItem, String msgId) {
        return testResponse(msgId, testItem, result("stopped"));
    }

    public static String getMicResponseMessageJsonString(String operation, String testStatus) {
        ClientTestResultFormat result = result(testStatus);
        result.setOperation(operation);
        // Uses the fixed msgId "testResult" instead of a request's id, and the item is always
        // "mic".
        return testResponse("testResult", "mic", result);
    }

    /** The earbuds' diagnosis code (0 ok, 1.. the errors of BatteryDiagnosisStatus in order). */
    public static String getBatteryTestDetailsString(int status) {
        BatteryDiagnosisStatus[] values = BatteryDiagnosisStatus.values();
        // Codes outside the enum fall back to the number as text. 0 gives values[0].getValue(), -1
        // gives "-1", and a code equal to values.length gives that number.
        return status >= 0 && status < values.length ? values[status].getValue() : String.valueOf(status);
    }

    public static String getBatteryTestStatusString(int status) {
        // Any non-zero code gives "actionRequired", negative codes included: 0 gives "normal" and
        // 3 gives "actionRequired".
        return status == 0 ? "normal" : "actionRequired";
    }

    public static String getWearDetectionResponseMessageJsonString(boolean right, boolean left) {
        WearDetectionTestResult result = SDInstanceHolder.getInstance().getWearDetectionTestResult(false);
        // The status is fixed to "normal"; the two worn flags carry the actual result.
        result.testStatus = "normal";
        result.right = right;
        result.left = left;
        WearDetectionResponseFormat response = SDInstanceHolder.getInstance().getWearDetectionResponseFormat(false);
        response.setTestItem("wearDetection");
        response.setTestResult(result);
        return gson().toJson(response);
    }

    public static String getLatestSoftwareInformationResponseMessageJsonString(String device, String wearable) {
        // Both objects here are created with new rather than taken from SDInstanceHolder.
        LatestSoftwareTestResultResponseFormat result = new LatestSoftwareTestResultResponseFormat();
        result.setDevice(device);
        result.setWearable(wearable);
        // Both values must equal "latest" exactly. "latest" with "update", or any null, gives
        // "actionRequired"; the constant-first equals cannot throw on null.
        result.setTestStatus("latest".equals(device) && "latest".equals(wearable) ? "normal" : "actionRequired");
        LatestSoftwareResponseFormat response = new LatestSoftwareResponseFormat();
        response.setMsgId("testResult");
        response.setMsgType(MSG_TYPE_RESPONSE);
        response.setTestItem("latestSoftware");
        response.setTestResult(result);
        return gson().toJson(response);
    }

    public static String getApiVersionJsonString(String apiVersion) {
        ApiVersionResponseFormat response = SDInstanceHolder.getInstance().getApiVersionResponseFormat(false);
        // The msgId is the request's name rather than an id taken from the request.
        response.msgId = "apiVersion";
        response.msgType = MSG_TYPE_RESPONSE;
        response.apiVersion = apiVersion;
        return gson().toJson(response);
    }

    public static String getBudsFotaUpdateResponseMessageString(String result) {
        BudsFotaUpdateResponseFormat response = SDInstanceHolder.getInstance().getBudsFotaUpdateResponseFormat(false);
        response.msgId = "budsFotaUpdate";
        response.msgType = MSG_TYPE_RESPONSE;
        response.result = result;
        return gson().toJson(response);
    }

    /** The error names the request it answers by that request's msgId. */
    public static String getErrorMessageJsonString(String errorReason, String requestJson) {
        // Stays null when the request cannot be read. Malformed JSON throws, and a null or empty
        // request makes fromJson return null so getMsgId throws; both cases are caught and logged.
        String msgId = null;
        try {
            msgId = getClientRequestedJson(requestJson).getMsgId();
        } catch (Exception e) {
            SDLog.e("SDJsonFormatterUtil", "getErrorMessageJsonString", "exception occurred " + e.getMessage());
        }
        // The reason goes into a nested details object, while the outer message carries msgId and
        // msgType.
        ErrorDetails details = SDInstanceHolder.getInstance().getErrorDetails(false);
        details.setErrorReason(errorReason);
        ErrorMessageFormat error = SDInstanceHolder.getInstance().getErrorMessageFormat(false);
        error.setMsgId(msgId);
        error.setMsgType(MSG_TYPE_ERROR);
        error.setErrorDetails(details);
        return gson().toJson(error);
    }
}
