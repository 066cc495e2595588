/*
 * Builds the two packets the controller sends: a time sync carrying the current hour and minute,
 * and a one-byte request.
 */
package com.tallera.core;

import com.tallera.tool.TimeBox;

public class RuiRuiCmd {
    public static byte[] getTimeSyncCommand(){
        return new byte[]{0x27,0x00,0x00, (byte) TimeBox.getHour(), (byte) TimeBox.getMinute()};
    }
    public static byte[] getRequestCommand(){
        return new byte[]{0x15};
    }
}
