package com.brinetec.driver.jobs.model;

import com.brinetec.driver.account.model.ShippingItem;

/**
 * One row of the item list: a shipping item's values with the description to show. The top
 * record is the order's own first item.
 */
public class ItemDescription extends ShippingItem {
    private String description;
    private boolean topRecord;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isTopRecord() {
        return topRecord;
    }

    public void setTopRecord(boolean topRecord) {
        this.topRecord = topRecord;
    }
}
