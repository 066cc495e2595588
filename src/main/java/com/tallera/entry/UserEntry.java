package com.tallera.entry;

import java.io.Serializable;

/**
 * User profile. Height, weight and sex are kept as strings, while birth year, step goal and sleep
 * hours are ints.
 */
public class UserEntry implements Serializable{
	private String heightUser;//身高
	private String weightUser;//体重
	private String sexUser;//性别

	private String upTime;
	private String sleepTime;

	/**
	 * The birth year picked on the first setup screen.
	 */
	private int yearUser;//出生年份
	private int footUser;//脚步
	private int sleepHour;


	public int getFootUser() {
		return footUser;
	}

	public String getHeightUser() {
		return heightUser;
	}

	public String getSexUser() {
		return sexUser;
	}

	public String getUpTime() {
		return upTime;
	}

	public String getWeightUser() {
		return weightUser;
	}

	public int getYearUser() {
		return yearUser;
	}

	public void setFootUser(int footUser) {
		this.footUser = footUser;
	}

	public void setHeightUser(String heightUser) {
		this.heightUser = heightUser;
	}

	public void setSexUser(String sexUser) {
		this.sexUser = sexUser;
	}

	public void setUpTime(String upTime) {
		this.upTime = upTime;
	}

	public void setWeightUser(String weightUser) {
		this.weightUser = weightUser;
	}

	public void setYearUser(int yearUser) {
		this.yearUser = yearUser;
	}

	public int getSleepHour() {
		return sleepHour;
	}

	public void setSleepHour(int sleepHour) {
		this.sleepHour = sleepHour;
	}

	public String getSleepTime() {
		return sleepTime;
	}

	public void setSleepTime(String sleepTime) {
		this.sleepTime = sleepTime;
	}
}
