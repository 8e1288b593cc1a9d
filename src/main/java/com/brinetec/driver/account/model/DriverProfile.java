/*
 * Holds driver profile details set once through the constructor; the class has no getters or
 * setters.
 */
package com.brinetec.driver.account.model;

public class DriverProfile {

    private String driverId;
    private String address;
    private String state;
    private String city;
    private String zipCode;
    private String driversLicense;
    private String stateOfIssuance;
    private String socialSecurity;
    private String phoneNumber;
    private String dob;

    /**
     * Parameters take city before state, while the fields are declared state before city, so
     * callers must pass arguments in this parameter order.
     */
    public DriverProfile(String driverId,String address, String city, String state, String zipCode, String driversLicense, String stateOfIssuance, String socialSecurity, String phoneNumber, String dob) {
        this.driverId = driverId;
        this.address = address;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.driversLicense = driversLicense;
        this.stateOfIssuance = stateOfIssuance;
        this.socialSecurity = socialSecurity;
        this.phoneNumber = phoneNumber;
        this.dob = dob;
    }
}
