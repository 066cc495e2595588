/*
 * Declares the hooks each controller supplies: time sync, info request and received bytes.
 */
package com.tallera.core;

public abstract class BaseController {
    public abstract void syncTime();
    public abstract void requestInfo();
    public abstract void onReceive(byte[] data);
}
