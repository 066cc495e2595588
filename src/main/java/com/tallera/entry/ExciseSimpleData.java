/*
 * Holds one exercise summary: int steps, distance, calories, duration, times and type, plus a date
 * string, with getters and setters for every field except week.
 */
package com.tallera.entry;

import java.io.Serializable;

public class ExciseSimpleData implements Serializable{

	public int step;//步数
	public int distance;//距离
	public int calories;//卡路里
	public int duration;//时长
	public int times;//次数
	public int type; //类型
	/**
	 * target, circle and week are transient, so Java serialization skips them and a deserialized
	 * copy has 0 or null there.
	 */
	public transient int target;//目标
	public transient int circle;//圈数
	public String date;//日期
	public transient String week;//星期

	/**
	 * Leaves type at 0.
	 */
	public ExciseSimpleData() {
	}

	/**
	 * Sets only type; every count starts at 0 and date starts as null.
	 */
	public ExciseSimpleData(int type) {
		this.type = type;
	}

	public int getCalories() {
		return calories;
	}

	public int getCircle() {
		return circle;
	}

	public String getDate() {
		return date;
	}

	public int getDistance() {
		return distance;
	}

	public int getDuration() {
		return duration;
	}

	public int getStep() {
		return step;
	}

	public int getTarget() {
		return target;
	}

	public int getTimes() {
		return times;
	}

	public int getType() {
		return type;
	}

	public void setCalories(int calories) {
		this.calories = calories;
	}

	public void setCircle(int circle) {
		this.circle = circle;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public void setTarget(int target) {
		this.target = target;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	public void setType(int type) {
		this.type = type;
	}



}
