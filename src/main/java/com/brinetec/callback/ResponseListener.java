/*
 * Two overloads let one listener receive either a directions reply or a routes reply.
 */
package com.brinetec.callback;

import com.brinetec.customer.order.model.DirectionsResponse;
import com.brinetec.customer.order.model.RoutesResponse;

public interface ResponseListener {
    void onResponse(DirectionsResponse response);

    void onResponse(RoutesResponse response);
}
