/*
 * Holds one stored foot-activity row whose field names differ from their contents. As
 * SportEntry.toFootDaoEntity fills it, step holds active calories, calories holds steps and
 * heartRate holds a 10000 target. minute and second hold the max and min heart rate, and hour is
 * left at 0.
 */
package com.tallera.entry;

public class ZWFootDaoEntity {

	/**
	 * id is a boxed Long, so it is null until set, unlike every other field.
	 */
	private Long id;//主键
	private String account;//用户
	private float distance;//距离
	private int step;//动卡路里
	private int calories;//步数
	private int heartRate;//目标
	/**
	 * Holds the long that SportEntry gets from TimeBox.dateStringToMillis.
	 */
	private long time;//默认时间
	private int  hour;
	private int minute;//最大心率
	private int second;//最小心率

	/**
	 * Arguments are matched by position; step and calories are both int, so swapping them still
	 * compiles.
	 */
	public ZWFootDaoEntity(Long id, String account, float distance, int step, int calories, int heartRate, long time, int hour, int minute, int second) {
		this.id = id;
		this.account = account;
		this.distance = distance;
		this.step = step;
		this.calories = calories;
		this.heartRate = heartRate;
		this.time = time;
		this.hour = hour;
		this.minute = minute;
		this.second = second;
	}

	public ZWFootDaoEntity() {
	}

	public Long getId() {
		return id;
	}

	public void setDistance(float distance) {
		this.distance = distance;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getAccount() {
		return account;
	}

	public void setCalories(int calories) {
		this.calories = calories;
	}

	public float getDistance() {
		return distance;
	}

	public void setHeartRate(int heartRate) {
		this.heartRate = heartRate;
	}

	public int getStep() {
		return step;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getCalories() {
		return calories;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public int getHeartRate() {
		return heartRate;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	public long getTime() {
		return time;
	}

	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}

	public int getSecond() {
		return second;
	}
}
