/*
 * Holds one accessory's identity, network, version and host details as twenty public string
 * fields, each with a plain getter and setter, plus a toString that lists every field. The class
 * extends JSONObject, but its values live only in the Java fields and are never put into the JSON
 * map. JSON methods on it therefore see none of them unless a caller puts entries directly.
 * AccessoryObject reads the getters to build its JSON, and nothing here checks or formats the
 * values.
 */
package com.samsung.accessory.obsato.common.soagent;

import org.json.JSONObject;

/**
 * Setters can be called in any order. All fields start as null and stay null until set.
 */
public class AccessoryVO extends JSONObject {

    /**
     * The fields are public, so code can write them directly without the setters; the getters and
     * toString read the same fields either way.
     */
    public String mModelName;
    public String mDeviceID;
    public String mSecondDeviceID;
    public String mCustomerCode;
    public String mUniqueNumber;
    public String mSerialNumber;
    public String mMccByNetwork;
    public String mMncByNetwork;
    public String mMccBySim;
    public String mMncBySim;
    public String mFingerPrint;
    public String mFwVersion;
    public String mClientVersion;
    public String mEulaVersion;
    public String mCountryIso;
    public String mDeviceHostModelID;
    public String mDeviceHostModelOS;
    public String mBTAddress;
    public String mTimeStamp;
    /**
     * The token is the only field with a getter and setter that AccessoryObject does not copy into
     * its deviceVO JSON, though it still appears in toString.
     */
    public String mToken;

    /**
     * Getters return the stored reference unchanged, including null.
     */
    public String getModelName() {
        return mModelName;
    }

    /**
     * The setter parameters have the same names as the fields, so the this. prefix is what makes
     * each assignment reach the field.
     */
    public void setModelName(String mModelName) {
        this.mModelName = mModelName;
    }

    public String getDeviceID() {
        return mDeviceID;
    }

    public void setDeviceID(String mDeviceID) {
        this.mDeviceID = mDeviceID;
    }

    public String getSecondDeviceID() {
        return mSecondDeviceID;
    }

    public void setSecondDeviceID(String mSecondDeviceID) {
        this.mSecondDeviceID = mSecondDeviceID;
    }

    public String getCustomerCode() {
        return mCustomerCode;
    }

    public void setCustomerCode(String mCustomerCode) {
        this.mCustomerCode = mCustomerCode;
    }

    public String getUniqueNumber() {
        return mUniqueNumber;
    }

    public void setUniqueNumber(String mUniqueNumber) {
        this.mUniqueNumber = mUniqueNumber;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public void setSerialNumber(String mSerialNumber) {
        this.mSerialNumber = mSerialNumber;
    }

    public String getMccByNetwork() {
        return mMccByNetwork;
    }

    public void setMccByNetwork(String mMccByNetwork) {
        this.mMccByNetwork = mMccByNetwork;
    }

    public String getMncByNetwork() {
        return mMncByNetwork;
    }

    public void setMncByNetwork(String mMncByNetwork) {
        this.mMncByNetwork = mMncByNetwork;
    }

    public String getMccBySim() {
        return mMccBySim;
    }

    public void setMccBySim(String mMccBySim) {
        this.mMccBySim = mMccBySim;
    }

    public String getMncBySim() {
        return mMncBySim;
    }

    public void setMncBySim(String mMncBySim) {
        this.mMncBySim = mMncBySim;
    }

    public String getFingerPrint() {
        return mFingerPrint;
    }

    public void setFingerPrint(String mFingerPrint) {
        this.mFingerPrint = mFingerPrint;
    }

    public String getFwVersion() {
        return mFwVersion;
    }

    public void setFwVersion(String mFwVersion) {
        this.mFwVersion = mFwVersion;
    }

    public String getClientVersion() {
        return mClientVersion;
    }

    public void setClientVersion(String mClientVersion) {
        this.mClientVersion = mClientVersion;
    }

    public String getEulaVersion() {
        return mEulaVersion;
    }

    public void setEulaVersion(String mEulaVersion) {
        this.mEulaVersion = mEulaVersion;
    }

    public String getCountryIso() {
        return mCountryIso;
    }

    public void setCountryIso(String mCountryIso) {
        this.mCountryIso = mCountryIso;
    }

    public String getDeviceHostModelID() {
        return mDeviceHostModelID;
    }

    public void setDeviceHostModelID(String mDeviceHostModelID) {
        this.mDeviceHostModelID = mDeviceHostModelID;
    }

    public String getDeviceHostModelOS() {
        return mDeviceHostModelOS;
    }

    public void setDeviceHostModelOS(String mDeviceHostModelOS) {
        this.mDeviceHostModelOS = mDeviceHostModelOS;
    }

    public String getBTAddress() {
        return mBTAddress;
    }

    /**
     * Stored as given; AccessoryObject writes this value under the accessoryBDAddress key.
     */
    public void setBTAddress(String mBTAddress) {
        this.mBTAddress = mBTAddress;
    }

    public String getTimeStamp() {
        return mTimeStamp;
    }

    /**
     * The timestamp is a string, so its format is whatever the caller supplies; nothing here
     * parses or checks it.
     */
    public void setTimeStamp(String mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String mToken) {
        this.mToken = mToken;
    }

    /**
     * Overriding toString replaces JSONObject's JSON text with a debug listing. Any code that
     * serializes this object by calling toString gets this text, not JSON.
     */
    @Override
    public String toString() {
        // The text starts with DeviceVO rather than the class name. String concatenation turns an
        // unset field into null inside the quotes: a value object with only the model name X set
        // reads DeviceVO{mModelName='X', mDeviceID='null', ...}. The token is included like every
        // other field.
        return "DeviceVO{" +
                "mModelName='" + mModelName + '\'' +
                ", mDeviceID='" + mDeviceID + '\'' +
                ", mSecondDeviceID='" + mSecondDeviceID + '\'' +
                ", mCustomerCode='" + mCustomerCode + '\'' +
                ", mUniqueNumber='" + mUniqueNumber + '\'' +
                ", mSerialNumber='" + mSerialNumber + '\'' +
                ", mMccByNetwork='" + mMccByNetwork + '\'' +
                ", mMncByNetwork='" + mMncByNetwork + '\'' +
                ", mMccBySim='" + mMccBySim + '\'' +
                ", mMncBySim='" + mMncBySim + '\'' +
                ", mFingerPrint='" + mFingerPrint + '\'' +
                ", mFwVersion='" + mFwVersion + '\'' +
                ", mClientVersion='" + mClientVersion + '\'' +
                ", mEulaVersion='" + mEulaVersion + '\'' +
                ", mCountryIso='" + mCountryIso + '\'' +
                ", mDeviceHostModelID='" + mDeviceHostModelID + '\'' +
                ", mDeviceHostModelOS='" + mDeviceHostModelOS + '\'' +
                ", mBTAddress='" + mBTAddress + '\'' +
                ", mTimeStamp='" + mTimeStamp + '\'' +
                ", mToken='" + mToken + '\'' +
                '}';
    }
}
