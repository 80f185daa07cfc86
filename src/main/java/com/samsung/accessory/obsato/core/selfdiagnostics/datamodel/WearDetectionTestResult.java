package com.samsung.accessory.obsato.core.selfdiagnostics.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Nested object of WearDetectionResponseFormat: whether each earbud is worn.
 */
public class WearDetectionTestResult {

	@SerializedName("testStatus")
	@Expose
	public String testStatus;

	@SerializedName("right")
	@Expose
	public Boolean right;

	@SerializedName("left")
	@Expose
	public Boolean left;
}
