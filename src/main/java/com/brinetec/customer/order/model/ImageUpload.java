package com.brinetec.customer.order.model;

/**
 * Set at construction or through the setters; the class has no getters.
 */
public class ImageUpload {
    private String image,role,imageType;

    public ImageUpload(String image, String role, String imageType) {
        this.image = image;
        this.role = role;
        this.imageType = imageType;
    }

    public ImageUpload() {
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }
}
