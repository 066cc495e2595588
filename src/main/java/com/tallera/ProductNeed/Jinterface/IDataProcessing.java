/*
 * Hands a raw byte array to an implementation for processing.
 */
package com.tallera.ProductNeed.Jinterface;

public interface IDataProcessing {
    void processingData(byte[] value);
}
