package com.tallera.eventbus;

/**
 * Posted when a sync with the band starts (true) and when it has ended (false).
 */
public class SyncStatus {
    public boolean syncing;

    /**
     * One instance per change of state; subscribers tell start from end by syncing alone.
     */
    public SyncStatus(boolean syncing) {
        this.syncing = syncing;
    }
}
