/*
 * Holds one record for an account at a date and an int moment: a step count, a heart rate, and
 * systolic (sbp) and diastolic (dbp) pressure.
 */
package com.tallera.entry;

import java.io.Serializable;

public class TenData implements Serializable {

	public String account;//账户
	public String date;//日期
	public int moment;//时间
	public int step;//步数
	public int heart;//心率
	/**
	 * sbp and dbp are separate ints; nothing here checks that sbp exceeds dbp, and every field
	 * starts at 0 or null.
	 */
	public int sbp;//高压
	public int dbp;//低压

	public String getAccount() {
		return account;
	}
	public String getDate() {
		return date;
	}
	public int getDbp() {
		return dbp;
	}
	public int getHeart() {
		return heart;
	}
	public int getMoment() {
		return moment;
	}
	public int getSbp() {
		return sbp;
	}
	public int getStep() {

		return step;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setDbp(int dbp) {
		this.dbp = dbp;
	}
	public void setHeart(int heart) {
		this.heart = heart;
	}
	public void setMoment(int moment) {
		this.moment = moment;
	}
	public void setSbp(int sbp) {
		this.sbp = sbp;
	}
	public void setStep(int step) {
		this.step = step;
	}

}
