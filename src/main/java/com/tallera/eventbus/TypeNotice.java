package com.tallera.eventbus;

/**
 * The exercise type picked on the sport detail screen.
 */
public class TypeNotice {
    public int type;

    /**
     * The int code is passed through as picked; no range check is made here.
     */
    public TypeNotice(int type) {
        this.type = type;
    }
}
