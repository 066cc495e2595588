/*
 * Delivers a result object together with a status flag and an integer type.
 */
package com.tallera.ProductNeed.Jinterface;

public interface IDataCallback {
    void onResult(Object result,boolean statusFlag,int dataType);
}
