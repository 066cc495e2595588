package com.tallera.eventbus;

/**
 * Asks the statistics pager to move one page back (isPageOn) or forward.
 */
public class OnPageChange {
    public boolean isPageOn;

    /**
     * true moves one page back, and false moves one page forward.
     */
    public OnPageChange(boolean isPageOn) {
        this.isPageOn = isPageOn;
    }
}
