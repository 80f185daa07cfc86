/*
 * Enumerates battery diagnosis outcomes, each bound to the string that getValue returns.
 */
package com.samsung.accessory.obsato.core.selfdiagnostics.enums;

public enum BatteryDiagnosisStatus {

	BATTERY_DIAGNOSIS_OK ("DIAGNOSIS_OK"),
	BATTERY_DIAGNOSIS_ERR_BATTERY ("BATTERY_DIAGNOSIS_ERR_BATTERY"),
	BATTERY_DIAGNOSIS_ERR_PLACEMENT ("DIAGNOSIS_ERR_PLACEMENT"),
	BATTERY_DIAGNOSIS_ERR_ABNORMAL_CABLE ("DIAGNOSIS_ERR_ABNORMAL_CABLE"),
	BATTERY_DIAGNOSIS_ERR_HEALTH_OVERHEAT ("DIAGNOSIS_ERR_HEALTH_OVERHEAT"),
	BATTERY_DIAGNOSIS_ERR_HEALTH_COLD ("DIAGNOSIS_ERR_HEALTH_COLD"),
	BATTERY_DIAGNOSIS_ERR_ABNORMAL_CRADLE_HEALTH ("DIAGNOSIS_ERR_ABNORMAL_CRADLE_HEALTH");

	/**
	 * Compare or emit this string rather than the constant name, since the two do not always
	 * match; BATTERY_DIAGNOSIS_OK, for example, carries DIAGNOSIS_OK.
	 */
	public final String value;

	BatteryDiagnosisStatus(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}
}
