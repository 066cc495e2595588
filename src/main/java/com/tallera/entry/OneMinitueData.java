/*
 * Holds one heart-rate reading for an account: a date string, an int moment within that date and
 * the heart value, each behind a getter and a setter.
 */
package com.tallera.entry;

import java.io.Serializable;

public class OneMinitueData implements Serializable{

	public String account;//账户
	public String date;//日期
	public int moment;//获取时间
	public int heart;//心率

	public String getAccount() {
		return account;
	}
	public String getDate() {
		return date;
	}
	public int getHeart() {
		return heart;
	}
	public int getMoment() {
		return moment;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setHeart(int heart) {
		this.heart = heart;
	}
	public void setMoment(int moment) {
		this.moment = moment;
	}

}
