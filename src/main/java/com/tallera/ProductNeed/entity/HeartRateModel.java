package com.tallera.ProductNeed.entity;

import java.util.Map;

/**
 * One heart-rate measurement: the heartRateinfo row, with its trend as time (ms) to rate.
 */
public class HeartRateModel {
    public String account;
    public int currentRate;
    public int durationTime;
    public String testMomentTime;
    /**
     * Kept as an integer in heartRateinfo.
     */
    public boolean isRunning;
    /**
     * Kept in heartRateinfo as text.
     */
    public Map<Long, Integer> heartTrendMap;
}
