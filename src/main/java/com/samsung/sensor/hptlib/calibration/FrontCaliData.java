/*
 * Holds a calibration result code together with roll, pitch and initial X/Y, the same four values
 * that the FindPsi constructor takes.
 */
package com.samsung.sensor.hptlib.calibration;

public class FrontCaliData {
	public int ret;
	public float roll;
	public float pitch;
	public float initX;
	public float initY;
	
	public FrontCaliData(int ret, float roll, float pitch, float initX, float initY) {
		this.ret = ret;
		this.roll = roll;
		this.pitch = pitch;
		this.initX = initX;
		this.initY = initY;
	}
	
	public float getRoll(){
		return roll;
	}
	
	public float getPitch(){
		return pitch;
	}
	
	public float getInitX(){
		return initX;
	}
	public float getInitY(){
		return initY;
	}
}
