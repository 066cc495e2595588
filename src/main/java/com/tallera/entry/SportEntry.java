/*
 * Decodes one device packet, whose layout is chosen by a dataType code from 1 to 4, into public
 * counters, logs them through LogBox, and converts them into a ZWFootDaoEntity or a ZWTenEntity.
 * Only type 2 fills the date and the max and min heart rate that toFootDaoEntity reads. Only types
 * 3 and 4 fill tenMinuteCount, which toTenEntity reads. Any other code leaves every field except
 * account at 0.
 */
package com.tallera.entry;

import com.tallera.tool.ByteBox;
import com.tallera.tool.LogBox;
import com.tallera.tool.TimeBox;

public class SportEntry {
	public int activeCalories;//动卡路里
	public int day;
	public int month;
	public int restCalories;//静卡路里
	public int year;
	public int battery;//电池
	public int distance;//距离
	public int heartRate;//心率
	public int maxHeartRate;//最大心率
	public int minHeartRate;//最小心率
	public int steps;//步数
	public int tenMinuteCount;//N
	public String account;//账户

	/**
	 * Type 1 needs at least 12 bytes, type 2 at least 17, type 3 at least 6 and type 4 at least 4;
	 * a shorter array makes the copy or the index read throw.
	 */
	public SportEntry(int dataType,String account, byte[] daysByte) {
		this.account=account;
		// Two-byte steps, distance, active calories and rest calories sit at offsets 1, 3, 5 and
		// 7.
		if(dataType==1){
			byte[] stepByte = new byte[2];
			System.arraycopy(daysByte, 1, stepByte, 0, 2);
			byte[] distanceByte = new byte[2];
			System.arraycopy(daysByte, 3, distanceByte, 0, 2);
			byte[] calActiveByte = new byte[2];//卡路里
			System.arraycopy(daysByte, 5, calActiveByte, 0, 2);
			byte[] calRestByte = new byte[2];//卡路里
			System.arraycopy(daysByte, 7, calRestByte, 0, 2);
			steps = ByteBox.bytesToIntLittleEndian(stepByte);
			distance = ByteBox.bytesToIntLittleEndian(distanceByte);
			activeCalories = ByteBox.bytesToIntLittleEndian(calActiveByte);
			restCalories =  ByteBox.bytesToIntLittleEndian(calRestByte);
			// Battery (0 to 100) is read as a signed byte; the heart rate is unsigned.
			heartRate = daysByte[11] & 0xFF;//心率
			battery = daysByte[9];
			LogBox.logLong("", "步数:" +steps+ " 距离:" +distance+" 动卡路里:" +activeCalories +" 静卡路里:" +restCalories +" 心率:" +heartRate+" 电量:" +battery);
		}else if(dataType == 2){
			byte[] stepByte = new byte[2];
			System.arraycopy(daysByte, 1, stepByte, 0, 2);
			byte[] distanceByte = new byte[2];
			System.arraycopy(daysByte, 3, distanceByte, 0, 2);
			byte[] calActiveByte = new byte[2];//卡路里
			System.arraycopy(daysByte, 5, calActiveByte, 0, 2);
			byte[] calRestByte = new byte[2];//卡路里
			System.arraycopy(daysByte, 7, calRestByte, 0, 2);
			byte[] yearByte = new byte[2];
			System.arraycopy(daysByte, 9, yearByte, 0, 2);
			steps = ByteBox.bytesToIntLittleEndian(stepByte);
			distance = ByteBox.bytesToIntLittleEndian(distanceByte);
			activeCalories = ByteBox.bytesToIntLittleEndian(calActiveByte);
			restCalories =  ByteBox.bytesToIntLittleEndian(calRestByte);
			year = ByteBox.bytesToIntLittleEndian(yearByte);
			month = daysByte[11];
			day = daysByte[12];
			// Masking turns the byte 0xB4, which Java reads as -76, into 180.
			maxHeartRate = daysByte[15] & 0xFF;
			minHeartRate = daysByte[16] & 0xFF;
			LogBox.logLong("", "步数:" +steps+ " 距离:" +distance+" 动卡路里:" +activeCalories +" 静卡路里:" +restCalories +" 心率Max:" +maxHeartRate +" 心率Min:" +minHeartRate + " 日期:" +year +"-" + month+ "-" +day);
		}else  if(dataType == 3){
			byte[] stepByte = new byte[2];
			System.arraycopy(daysByte, 2, stepByte, 0, 2);
			byte[] tenMinuteByte = new byte[2];
			System.arraycopy(daysByte, 4, tenMinuteByte, 0, 2);
			
			steps =  ByteBox.bytesToIntBigEndian(stepByte);
			tenMinuteCount =  ByteBox.bytesToIntBigEndian(tenMinuteByte);
			heartRate = daysByte[1] & 0xFF;//心率

			LogBox.logLong("", "步数:" +steps + " 心率:" +heartRate + " 十分钟N:" + tenMinuteCount);
		}else  if(dataType == 4){
			byte[] stepByte = new byte[2];
			System.arraycopy(daysByte, 1, stepByte, 0, 2);
			steps = ByteBox.bytesToIntBigEndian(stepByte);
			tenMinuteCount = daysByte[3] & 0xFF;
			heartRate = daysByte[0] & 0xFF;//心率
			LogBox.logLong("", "步数:" +steps + " 心率:" +heartRate + " 十分钟N:" + tenMinuteCount);
		}
	}


	/**
	 * Stores active calories in step, steps in calories, a fixed 10000 in heartRate, and the max
	 * and min heart rate in minute and second; a distance of 123 becomes 1230.
	 */
	public ZWFootDaoEntity toFootDaoEntity() {

		ZWFootDaoEntity zwFootDaoEntity = new ZWFootDaoEntity();
		zwFootDaoEntity.setDistance(distance*10);//距离为10的倍数
		zwFootDaoEntity.setAccount(account);//地址
		zwFootDaoEntity.setStep(activeCalories);//动卡路里
		zwFootDaoEntity.setCalories(steps);//步数
		zwFootDaoEntity.setHeartRate(10000);//默认目标为10000
		zwFootDaoEntity.setMinute(maxHeartRate);//最大心率
		zwFootDaoEntity.setSecond(minHeartRate);//最小心率
		// The parts are not zero-padded, so month 5 and day 7 end the string in ":5:7".
		zwFootDaoEntity.setTime(TimeBox.dateStringToMillis(year + ":" + month + ":" + day));
		return zwFootDaoEntity;
	}

	/**
	 * Reads only steps, heartRate and tenMinuteCount, so it fits packet types 3 and 4.
	 */
	public ZWTenEntity toTenEntity() {
		ZWTenEntity zwTenEntity = new ZWTenEntity();
		zwTenEntity.setMac(account);//地址
		zwTenEntity.setFootFinish(steps);//步数
		zwTenEntity.setFootTarget(10000);
		zwTenEntity.setHeartRate(heartRate);
		// 每个计数代表10分钟
		zwTenEntity.setDate(TimeBox.getDayStartMillis()+tenMinuteCount * 10 * 60 * 1000);
		return zwTenEntity;
	}
}
