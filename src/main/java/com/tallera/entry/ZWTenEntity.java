/*
 * A plain record of one band reading. It is built either empty and filled through the setters, or
 * all at once through the full constructor.
 */
package com.tallera.entry;

/**
 * One ten-minute record of the band: steps done, the step target and heart rate, at date (ms).
 */
public class ZWTenEntity {
    /**
     * Boxed, so it can be null; the no-argument constructor leaves it null.
     */
    private Long id;
    private String mac;
    private int footFinish;
    private int footTarget;
    private int heartRate;
    private long date;

    public ZWTenEntity(Long id, String mac, int footFinish, int footTarget, int heartRate, long date) {
        this.id = id;
        this.mac = mac;
        this.footFinish = footFinish;
        this.footTarget = footTarget;
        this.heartRate = heartRate;
        this.date = date;
    }

    /**
     * Leaves id and mac null and every number 0 until the setters fill them.
     */
    public ZWTenEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getFootFinish() {
        return footFinish;
    }

    public void setFootFinish(int footFinish) {
        this.footFinish = footFinish;
    }

    public int getFootTarget() {
        return footTarget;
    }

    public void setFootTarget(int footTarget) {
        this.footTarget = footTarget;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
