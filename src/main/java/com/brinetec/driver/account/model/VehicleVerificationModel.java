package com.brinetec.driver.account.model;

/**
 * One vehicle photo row: which photo it is and the URL it was uploaded to.
 */
public class VehicleVerificationModel {
    private String imageType;
    private String imageURL;

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
