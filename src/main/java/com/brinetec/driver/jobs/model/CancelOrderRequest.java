/*
 * Extends OrderRequest with a cancellation reason, which can be set but has no getter here.
 */
package com.brinetec.driver.jobs.model;

public class CancelOrderRequest extends OrderRequest {

    private String cancelReason;

    public CancelOrderRequest() {
        super();
    }

    public void setCancelReason( String cancelReason ) {
        this.cancelReason = cancelReason;
    }
}
