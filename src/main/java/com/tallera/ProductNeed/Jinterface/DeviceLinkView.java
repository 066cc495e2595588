/*
 * Callbacks that give a view link results and changes to the scanned-device list.
 */
package com.tallera.ProductNeed.Jinterface;

import java.util.List;

public interface DeviceLinkView {
    void onLinkResult(Object linkResult);

    void onDeviceListUpdated(List data);

    void onDeviceListRemoved(List data);
}
