/*
 * Single-method callback that receives one int position from its caller.
 */
package com.brinetec.callback;

public interface AdapterNotifyListener {
    void onAdapterNotify(int position);
}
