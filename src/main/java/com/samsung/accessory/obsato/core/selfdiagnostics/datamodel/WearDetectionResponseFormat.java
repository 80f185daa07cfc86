/*
 * Gson-mapped wear-detection reply holding only a test item and a nested WearDetectionTestResult,
 * with no message id or type fields, unlike the other response formats.
 */
package com.samsung.accessory.obsato.core.selfdiagnostics.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WearDetectionResponseFormat {

	@Expose
	@SerializedName("testItem")
	public String testItem;

	@Expose
	@SerializedName("testResult")
	public WearDetectionTestResult testResult;

	public void setTestItem(String testItem) {
		this.testItem = testItem;
	}

	public void setTestResult(WearDetectionTestResult testResult) {
		this.testResult = testResult;
	}
}
