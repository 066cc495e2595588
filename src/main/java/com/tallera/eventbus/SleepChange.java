package com.tallera.eventbus;

/**
 * Posted when the sleep records of a sync are stored.
 */
public class SleepChange {
}
