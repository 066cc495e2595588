/*
 * Holds one process-wide event bus and the event types posted on it. MainBus delivers every post
 * on the main thread, so Bluetooth callbacks can post from background threads.
 */
package com.tallera.core;

import android.os.Handler;
import android.os.Looper;

import com.tallera.entry.SportEntry;
import com.tallera.entry.ZWTenEntity;
import com.squareup.otto.Bus;

import java.util.List;

public class BusProvider {
    private static final MainBus bus = new MainBus();

    public static MainBus getBus() {
        return bus;
    }

    public static  class OnConnectionEvent {
        public final boolean connected;

        public OnConnectionEvent(boolean connected) {

            this.connected = connected;
        }
    }
    public static  class MainBus extends Bus {
        private final Handler handler = new Handler(Looper.getMainLooper());
        @Override
        public void post(final Object event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                // Off the main thread, the event is re-posted through a main-looper Handler. The
                // retried post then finds itself on the main looper and calls the Otto post.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        post(event);
                    }
                });
            }
        }
    }

    /**
     * Carries either one SportEntry or a list of entries, depending on the constructor used; the
     * other field stays null. type holds the record kind from 1 to 4 set by RuiRuiController.
     */
    public static class OnGetSportEntryEvent {
        public List<ZWTenEntity> entries;
        public SportEntry sportEntry;
        public int type;
        public OnGetSportEntryEvent(SportEntry sportEntry,int type){
            this.sportEntry=sportEntry;
            this.type=type;
        }
        public OnGetSportEntryEvent(List<ZWTenEntity> entries,int type){
            this.entries=entries;
            this.type=type;
        }

    }


}
