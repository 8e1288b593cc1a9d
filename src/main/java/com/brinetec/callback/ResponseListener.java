package com.brinetec.callback;

import com.brinetec.customer.order.model.DirectionsResponse;
import com.brinetec.customer.order.model.RoutesResponse;

/**
 * Callers override only the reply they ask for.
 */
public interface ResponseListener {
    default void onResponse(DirectionsResponse response) {
    }

    default void onResponse(RoutesResponse response) {
    }
}
