/*
 * Write-only holder of device and app strings, each filled by its own setter; with no getters, the
 * values are read only by reflection, such as the JSON converter.
 */
package com.brinetec.customer.order.model;

/**
 * The device an order is placed from. Setters only: the class is just sent.
 */
public class DeviceDetail {
    /**
     * All seven fields start null, and a setter that is never called leaves its field null.
     */
    private String platformName, model, manufacturer, osVersion, network, appVersion, appVersionCode;

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }
}
