package com.tallera.eventbus;

/**
 * Posted when the picture of an exercise route has been made.
 */
public class MapNotice {
}
