package com.brinetec.customer.order.model;

/**
 * All three values are fixed at construction, and the class has no getters.
 */
public class ImageUpload {
    private String image,role,imageType;

    public ImageUpload(String image, String role, String imageType) {
        this.image = image;
        this.role = role;
        this.imageType = imageType;
    }
}
