package com.tallera.eventbus;

/**
 * Asks LinkService to start looking for the band again.
 */
public class StartReConnectTimer {
}
