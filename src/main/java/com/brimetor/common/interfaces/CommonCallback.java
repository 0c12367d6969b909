/*
 * Generic one-method callback that hands a single result value to its receiver.
 */
package com.brimetor.common.interfaces;

public abstract class CommonCallback<T> {
    public abstract void callback(T bean);
}
