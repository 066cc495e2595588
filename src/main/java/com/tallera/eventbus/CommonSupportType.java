package com.tallera.eventbus;

/**
 * Posted when the band has reported what it supports (packet 2E).
 */
public class CommonSupportType {
}
