package com.tallera.eventbus;

/**
 * Posted when a firmware upgrade has finished.
 */
public class UpgradeStatus {
}
