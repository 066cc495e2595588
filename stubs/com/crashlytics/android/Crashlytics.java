package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics crash-report kit, which no registry serves here. Plain: it holds
 * nothing and reports nothing.
 */
public class Crashlytics {
}
