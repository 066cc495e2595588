package com.tallera.ProductNeed.Jinterface;

import java.util.List;

/**
 * Gets the result of linking or disconnecting, and changes to the scan list.
 */
public interface LinkDeviceChange {
    /**
     *
     * @param linkResult 连接结果，或者断开提醒
     */
    void onLinkResult(Object linkResult);

    /**
     * 手环找到，并提供给APP 扫描列表显示
     */
    void onDeviceListUpdated(List data);

    /**
     * 手环找到，并提供给APP 移除扫描列表
     */
    void onDeviceListRemoved(List data);

}
