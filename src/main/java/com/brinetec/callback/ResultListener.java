/*
 * Callback that is handed a parsed reply envelope when a request succeeds.
 */
package com.brinetec.callback;

import com.brinetec.api.JsonObjectResponse;

public interface ResultListener {
    void resultSuccess(JsonObjectResponse response);
}
