/*
 * Holds the summary of one numbered circle of an activity for an account: date and time strings,
 * step, duration and calorie ints, max and average heart rate, a float distance with uphill and
 * downhill totals, and a float latitude and longitude.
 */
package com.tallera.entry;

import java.io.Serializable;

public class SingleCircleData  implements Serializable{

	public String account;//账户
	public String date;//日期
	public String time;//时间
	public int number;//圈数
	public int step;//步数
	public int duration;//时长
	public int calories;//卡路里
	/**
	 * distance is a float here, but an int in ExciseSimpleData and SportEntry.
	 */
	public float distance;//距离
	public int maxHeart;//最大心率
	public int avgHeart;//平均心率
	public float upDistance;//累计上坡
	public float downDistance;//累计下坡
	public float latitude;//纬度
	public float longitude;//经度

	public String getAccount() {
		return account;
	}
	public int getAvgHeart() {
		return avgHeart;
	}
	public int getCalories() {
		return calories;
	}
	public String getDate() {
		return date;
	}
	public float getDistance() {
		return distance;
	}
	public float getDownDistance() {
		return downDistance;
	}
	public int getDuration() {
		return duration;
	}
	/**
	 * The getter widens the stored float to double without regaining precision: 0.1f reads back as
	 * 0.10000000149011612, and near 116 degrees a float moves in steps of about 7.6e-6.
	 */
	public double getLatitude() {
		return latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public int getMaxHeart() {
		return maxHeart;
	}
	public int getNumber() {
		return number;
	}
	public int getStep() {
		return step;
	}
	public String getTime() {
		return time;
	}
	public float getUpDistance() {
		return upDistance;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setAvgHeart(int avgHeart) {
		this.avgHeart = avgHeart;
	}
	public void setCalories(int calories) {
		this.calories = calories;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setDistance(float distance) {
		this.distance = distance;
	}
	public void setDownDistance(float downDistance) {
		this.downDistance = downDistance;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	/**
	 * Setters take a float while getters return a double, so passing a getter's value to a setter
	 * needs a cast.
	 */
	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}
	public void setMaxHeart(int maxHeart) {
		this.maxHeart = maxHeart;
	}
	public void setNumber(int number) {
		this.number = number;
	}
	public void setStep(int step) {
		this.step = step;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setUpDistance(float upDistance) {
		this.upDistance = upDistance;
	}

}
