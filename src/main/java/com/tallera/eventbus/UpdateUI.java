package com.tallera.eventbus;

/**
 * Posted at midnight so the screens show the new day.
 */
public class UpdateUI {
}
