/*
 * Gson-mapped error reply pairing a message id and type with a nested ErrorDetails that carries
 * the reason.
 */
package com.samsung.accessory.obsato.core.selfdiagnostics.datamodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorMessageFormat {

	@SerializedName("msgId")
	@Expose
	public String msgId;

	/**
	 * Boxed Integer, so an unset type stays null instead of 0.
	 */
	@SerializedName("msgType")
	@Expose
	public Integer msgType;

	@SerializedName("errorDetails")
	@Expose
	public ErrorDetails errorDetails;

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setMsgType(Integer msgType) {
		this.msgType = msgType;
	}

	public void setErrorDetails(ErrorDetails errorDetails) {
		this.errorDetails = errorDetails;
	}
}
