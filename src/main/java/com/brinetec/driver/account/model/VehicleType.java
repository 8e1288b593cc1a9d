/*
 * Holds a vehicle type's id and name; the id has no setter, so it is read-only here.
 */
package com.brinetec.driver.account.model;

public class VehicleType {
    private String _id;
    private String name;

    public String getId() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
