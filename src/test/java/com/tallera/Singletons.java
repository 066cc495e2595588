package com.tallera;

import java.lang.reflect.Field;

/**
 * Robolectric gives every test a new application, but static singletons outlive it: this drops
 * them so each test opens its own database and parser.
 */
public class Singletons {
    public static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        // The target is null because the field is static; a non-static field would throw here
        // instead.
        f.set(null, null);
    }
}
