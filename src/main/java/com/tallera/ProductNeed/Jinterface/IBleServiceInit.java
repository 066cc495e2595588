/*
 * Tells a listener that the BLE service has finished initializing.
 */
package com.tallera.ProductNeed.Jinterface;

public interface IBleServiceInit {
    void onBleServiceInitOK();
}
