package com.brinetec.driver.account.model;

public class VehicleType {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
