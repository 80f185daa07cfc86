/*
 * Gson-mapped result body for a single test, with a status and a detail string plus optional
 * selection, capacity, operation and separate buds and case statuses.
 */
package com.samsung.accessory.obsato.core.selfdiagnostics.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClientTestResultFormat {

	@SerializedName("testStatus")
	@Expose
	public String testStatus;

	@Expose
	@SerializedName("testDetail")
	public String testDetail;

	/**
	 * These optional fields start null, and Gson by default omits null fields when serializing, so
	 * a result carries only the keys a caller set.
	 */
	@SerializedName("selection")
	@Expose
	public String selection = null;

	@SerializedName("capacity")
	@Expose
	public Integer capacity = null;

	@SerializedName("operation")
	@Expose
	public String operation = null;

	/**
	 * The Java names differ from the JSON keys: budsTestStatus maps to buds and caseTestStatus to
	 * case.
	 */
	@SerializedName("buds")
	@Expose
	public String budsTestStatus = null;

	@SerializedName("case")
	@Expose
	public String caseTestStatus = null;

	public void setTestDetail(String testDetail) {
		this.testDetail = testDetail;
	}

	public void setTestStatus(String testStatus) {
		this.testStatus = testStatus;
	}

	public void setSelection(String selection) {
		this.selection = selection;
	}

	public void setCapacity(Integer capacity) {
		this.capacity = capacity;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public void setBudsTestStatus(String budsTestStatus) {
		this.budsTestStatus = budsTestStatus;
	}

	public void setCaseTestStatus(String caseTestStatus) {
		this.caseTestStatus = caseTestStatus;
	}
}
