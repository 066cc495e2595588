package com.tallera.eventbus;

/**
 * Posted when a sync with the band starts (true) and when it has ended (false).
 */
public class SyncStatus {
    public boolean synced;

    public SyncStatus(boolean synced) {
        this.synced = synced;
    }
}
