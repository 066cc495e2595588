/*
 * Decodes packets from the band by their first byte and their length, and turns them into
 * SportEntry records. Some records are stored, and each one is announced on the bus. Commands go
 * the other way, as RuiRuiCmd packets through sendBytes.
 */
package com.tallera.core;

import android.content.Context;

import com.tallera.entry.SportEntry;
import com.tallera.entry.ZWTenEntity;
import com.tallera.sqlite.ZWFootEntityManager;
import com.tallera.sqlite.ZWTenManager;
import com.tallera.tool.ByteBox;
import com.tallera.tool.LogBox;

import java.util.ArrayList;
import java.util.List;

public class RuiRuiController extends BandController {
    public final String tag = "RuiRuiController";
        private ZWTenManager tenManager;
        private ZWFootEntityManager footManager;

    /**
     * The database managers are created after the superclass constructor, which has already looked
     * up the Bluetooth adapter.
     */
    public RuiRuiController(Context context) {
        super(context);
        tenManager = new ZWTenManager(context);
        footManager = new ZWFootEntityManager(context);
    }

    @Override
    public void onReceive(byte[] data) {
        LogBox.logLong(tag,"收到包了");
        parsePacket(data);
    }
    public void parsePacket(byte[] data){
        if (data==null||data.length==0) return;
        LogBox.logLong(tag,ByteBox.toHexString(data));
        // A packet is dropped without an error if its first byte is not listed, or if its length
        // differs from the one expected for that byte. Type 1 live data is only posted; types 2
        // and 3 are also saved to the database before posting.
        switch (data[0]){
            case 0x33:
                LogBox.logLong(tag,"运动实时数据");
                if (data.length == 15) {
                    SportEntry sportEntry = new SportEntry(1, getConnectedAddress(), data);
                    BusProvider.getBus().post(new BusProvider.OnGetSportEntryEvent(sportEntry, 1));
                }
                break;
            case 0x36:
                LogBox.logLong(tag,"运动日记录");
                if (data.length ==19) {
                    SportEntry sportEntry = new SportEntry(2, getConnectedAddress(), data);
                    footManager.insertFootEntity(sportEntry.toFootDaoEntity());
                    BusProvider.getBus().post(new BusProvider.OnGetSportEntryEvent(sportEntry, 2));
                }
                break;
            // 0x39 and 0x3A are handled alike, each as one 8-byte record.
            case 0x39:
            case 0x3A:
                LogBox.logLong(tag,"10分钟单数据格式");
                if (data.length ==8) {
                    SportEntry sportEntry = new SportEntry(3, getConnectedAddress(), data);
                    tenManager.insertTenEntity(sportEntry.toTenEntity());
                    BusProvider.getBus().post(new BusProvider.OnGetSportEntryEvent(sportEntry, 3));
                }
                break;
            case 0x52:
                LogBox.logLong(tag,"10分钟多数据格式");
                List<ZWTenEntity> entriesTen=new ArrayList<>();
                // A 19-byte packet holds three 4-byte slices at offsets 1, 7 and 13, that is bytes
                // 1-4, 7-10 and 13-16; bytes 5-6, 11-12 and 17-18 are skipped. These entries are
                // posted as a list but not saved here.
                if (data.length==19){
                    byte[] ten1=new byte[4];
                    System.arraycopy(data,1,ten1,0,4);
                    byte[] ten2=new byte[4];
                    System.arraycopy(data,7,ten2,0,4);
                    byte[] ten3=new byte[4];
                    System.arraycopy(data,13,ten3,0,4);
                    entriesTen.add(new SportEntry(4,getConnectedAddress(),ten1).toTenEntity());
                    entriesTen.add(new SportEntry(4,getConnectedAddress(),ten2).toTenEntity());
                    entriesTen.add(new SportEntry(4,getConnectedAddress(),ten3).toTenEntity());
                    BusProvider.getBus().post(new BusProvider.OnGetSportEntryEvent(entriesTen,4));
                }
                break;
        }
    }

    @Override
    public void requestInfo() {
        // Both commands go through sendBytes, so they are dropped, with only a log line, while no
        // write characteristic is known.
        sendBytes(RuiRuiCmd.getRequestCommand());
    }

    @Override
    public void syncTime() {
        sendBytes(RuiRuiCmd.getTimeSyncCommand());
    }
}
