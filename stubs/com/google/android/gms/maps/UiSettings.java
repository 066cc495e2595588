package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' UI settings: the stand-in map shows no controls.
 */
public class UiSettings {

    /**
     * Ignored here; Google Maps shows or hides zoom buttons.
     */
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
