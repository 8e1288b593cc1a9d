/*
 * Holds one route as an array of legs and an encoded overview polyline; both are private and read
 * only through getters.
 */
package com.brinetec.customer.order.model;

import com.brinetec.customer.order.model.route.EncodedPolyline;
import com.brinetec.customer.order.model.route.RouteLeg;

public class Route {
    private RouteLeg[] legs;

    public RouteLeg[] getLegs() {
        return legs;
    }

    private EncodedPolyline overview_polyline;

    public EncodedPolyline getOverview_polyline() {
        return overview_polyline;
    }
}
