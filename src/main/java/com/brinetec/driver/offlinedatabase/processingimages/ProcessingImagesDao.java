/*
 * Declares clearing of stored processing images and lookup by status and stop point.
 */
package com.brinetec.driver.offlinedatabase.processingimages;

public interface ProcessingImagesDao {

    int delete();

    OrderProcessingImages getImages(String orderStatus,int stopPoint);

}
