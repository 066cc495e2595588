package com.tallera.eventbus;

/**
 * Requests about the step data.
 */
public class StepChangeNotify {
    /**
     * Asks LinkService to sync the band now.
     */
    public static class SyncData {
    }
}
