/*
 * Reads the version list returned by an update check and decides whether the accessory's current
 * firmware version appears in it. Parsing collects the text of every value element into
 * mVersionList in document order; isUpdateAvailable then compares each entry with the firmware
 * version and with the lowercase hex MD5 of its bytes. Retries are requested for error types 0,
 * 510 and 500.
 */
package com.samsung.android.fotaagent.network.action;

import android.text.TextUtils;

import com.welveza.db.file.AccessoryInfoAdapter;
import com.samsung.android.fotaagent.network.rest.RestResponse;
import com.samsung.android.fotaprovider.log.Log;

import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UpdateCheckerResult extends NetworkResult {

    /**
     * Stays null when no value elements were found, which makes isUpdateAvailable return false.
     */
    public ArrayList<String> mVersionList = null;

    public UpdateCheckerResult(RestResponse response) {
        super(response);
        parseResponseIfPossible();
    }

    @Override
    public boolean needToRetry() {
        return getErrorType() == 0
                || getErrorType() == 510
                || getErrorType() == HttpURLConnection.HTTP_INTERNAL_ERROR;
    }

    @Override
    public void parse(Element response) {
        updateVersionList(response);
    }

    public final void updateVersionList(Element response) {
        NodeList nodeList = response.getElementsByTagName("value");
        if (existsNode(nodeList)) {
            // A fresh list replaces any earlier one; with no matching elements the previous value
            // is kept.
            mVersionList = new ArrayList<>();
            for (int i = 0; i < nodeList.getLength(); i++) {
                mVersionList.add(i, nodeList.item(i).getTextContent());
            }
        }
    }

    public final boolean existsNode(NodeList nodeList) {
        return nodeList != null && nodeList.getLength() > 0;
    }

    @Override
    public boolean isUpdateAvailable() {
        String firmwareVersion = new AccessoryInfoAdapter().getFirmwareVersion();
        if (mVersionList == null || TextUtils.isEmpty(firmwareVersion)) {
            Log.I("[UpdateChecker] Can not check update");
            return false;
        }

        // The version list may hold either the plain firmware version or its MD5 hex digest
        String hashedFirmwareVersion = bytesToHex(generateHash(hexToBytes(firmwareVersion), "MD5"));

        for (String version : mVersionList) {
            if (firmwareVersion.equals(version) || hashedFirmwareVersion.equalsIgnoreCase(version)) {
                Log.I("[UpdateChecker] Find Firmware version in Version List");
                return true;
            }
        }
        Log.I("[UpdateChecker] Can not find Firmware version in Version List");
        return false;
    }

    public static byte[] generateHash(byte[] hexBytes, String algorithm) {
        // Falls back to the input bytes, unhashed, if the algorithm is unavailable or digesting
        // throws.
        byte[] generatedHash = hexBytes;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.reset();
            generatedHash = messageDigest.digest(hexBytes);
        } catch (Exception e) {
            Log.W(e.toString());
        }
        return generatedHash;
    }

    public static byte[] hexToBytes(String hex) {
        // Returns the string's characters encoded in the platform default charset.
        return hex.getBytes(Charset.defaultCharset());
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte aByte : bytes) {
            // Adding 0x100 forces three hex digits so substring(1) keeps a zero-padded pair, e.g.
            // byte 0x0a gives 10a then 0a; output is lowercase.
            sb.append(Integer.toString((aByte & 0xff) + 0x100, 16).substring(1));
        }
        return sb.toString();
    }
}
