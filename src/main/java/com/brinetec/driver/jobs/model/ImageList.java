package com.brinetec.driver.jobs.model;

import java.util.List;

/**
 * Before and after photos of one loading or unloading step, with the time it started.
 */
public class ImageList {
    private List<String> beforeImages;
    private List<String> afterImages;
    private String startTime;

    public List<String> getBeforeImages() {
        return beforeImages;
    }

    public void setBeforeImages(List<String> beforeImages) {
        this.beforeImages = beforeImages;
    }

    public List<String> getAfterImages() {
        return afterImages;
    }

    public void setAfterImages(List<String> afterImages) {
        this.afterImages = afterImages;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
