/*
 * Gson-mapped result body for the latest-software test, holding a status plus separate device and
 * wearable strings, each set through its own setter and null until set.
 */
package com.samsung.accessory.obsato.core.selfdiagnostics.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LatestSoftwareTestResultResponseFormat {

	@Expose
	@SerializedName("testStatus")
	public String testStatus;

	@Expose
	@SerializedName("device")
	public String device;

	@Expose
	@SerializedName("wearable")
	public String wearable;

	public void setTestStatus(String testStatus) {
		this.testStatus = testStatus;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setWearable(String wearable) {
		this.wearable = wearable;
	}
}
