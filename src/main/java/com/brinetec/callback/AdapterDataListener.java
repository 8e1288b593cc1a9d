/*
 * Single-method callback that receives a string together with a row position.
 */
package com.brinetec.callback;

public interface AdapterDataListener {
    void adapterData(String data, int position);
}
