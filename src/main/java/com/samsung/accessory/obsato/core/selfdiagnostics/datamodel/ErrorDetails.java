/*
 * Gson-mapped error body holding one errorReason string, set through its setter and nested inside
 * ErrorMessageFormat.
 */
package com.samsung.accessory.obsato.core.selfdiagnostics.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorDetails {

	@SerializedName("errorReason")
	@Expose
	public String errorReason;

	public void setErrorReason(String errorReason) {
		this.errorReason = errorReason;
	}
}
