/*
 * Vehicle details request built on DriverLocation and filled only through setters. Make, model,
 * year, plate, vehicle type and six image fields are all strings, and any field never set stays
 * null.
 */
package com.brinetec.driver.account.model;

public class VehicleRequest extends DriverLocation {

    private String make;
    private String model;
    /**
     * Year is kept as a string, so no range or format check happens here.
     */
    private String year;
    private String licensePlate;
    private String vehicleTypeId;
    /**
     * Each image field stores whatever string the caller passes; nothing here checks it.
     */
    private String insuranceImage;
    private String registrationImage;
    private String frontImage;
    private String rightImage;
    private String leftImage;
    private String backImage;
    private String bedImage;


    public void setMake(String make) {
        this.make = make;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setInsuranceImage(String insuranceImage) {
        this.insuranceImage = insuranceImage;
    }

    public void setRegistrationImage(String registrationImage) {
        this.registrationImage = registrationImage;
    }

    public void setFrontImage(String frontImage) {
        this.frontImage = frontImage;
    }

    public void setRightImage(String rightImage) {
        this.rightImage = rightImage;
    }

    public void setLeftImage(String leftImage) {
        this.leftImage = leftImage;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public void setBedImage(String bedImage) {
        this.bedImage = bedImage;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
