/*
 * Holds one alarm as a serializable bean: a serial number, a time string, an enabled flag, an int
 * repeat value and tip text.
 */
package com.tallera.entry;

import java.io.Serializable;

public class Clock implements Serializable{

	public int serial;//序号
	public String time;//时间
	public boolean isEnable;//状态
	public int repeat;//重复
	/**
	 * tip starts as an empty string, while time starts as null.
	 */
	public String tip = "";

	public int getRepeat() {
		return repeat;
	}

	public int getSerial() {
		return serial;
	}

	public String getTime() {
		return time;
	}

	public boolean isEnable() {
		return isEnable;
	}

	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	public void setRepeat(int repeat) {
		this.repeat = repeat;
	}

	public void setSerial(int serial) {
		this.serial = serial;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
