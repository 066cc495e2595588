/*
 * Holds one sleep record for an account: the sleep data as a single string, a date string and an
 * int upload flag.
 */
package com.tallera.entry;

import java.io.Serializable;

public class SleepActivity implements Serializable {

	public String account;//账户
	public String sleepData;//睡眠活动
	public String date;//时间
	/**
	 * Stored as an int; nothing here limits it to 0 or 1.
	 */
	public int isLoad;//是否上传

	public String getAccount() {
		return account;
	}
	public String getDate() {
		return date;
	}
	public int getIsLoad() {
		return isLoad;
	}
	public String getSleepData() {
		return sleepData;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setIsLoad(int isLoad) {
		this.isLoad = isLoad;
	}
	public void setSleepData(String sleepData) {
		this.sleepData = sleepData;
	}
}
