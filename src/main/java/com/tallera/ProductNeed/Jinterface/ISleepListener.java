/*
 * Interface that declares no methods at all.
 */
package com.tallera.ProductNeed.Jinterface;

public interface ISleepListener {
}
