/*
 * Reports whether the connection is up, together with an integer status code.
 */
package com.tallera.ProductNeed.Jinterface;

public interface IConnectionStateCallback {
    void OnConnetionStateResult(boolean connected,int commStatus);
}
