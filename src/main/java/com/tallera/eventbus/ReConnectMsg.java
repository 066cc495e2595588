package com.tallera.eventbus;

/**
 * Posted while the band is being connected again, or when it has been disconnected.
 */
public class ReConnectMsg {
    private boolean connecting;
    private boolean disconnected;

    /**
     * connecting true means a reconnect is under way. disconnected true means the link is down.
     */
    public ReConnectMsg(boolean connecting, boolean disconnected) {
        this.connecting = connecting;
        this.disconnected = disconnected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public boolean isDisconnected() {
        return disconnected;
    }
}
