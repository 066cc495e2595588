package com.tallera.eventbus;

/**
 * Posted when the step or sleep goal has changed.
 */
public class InfoChanged {
}
