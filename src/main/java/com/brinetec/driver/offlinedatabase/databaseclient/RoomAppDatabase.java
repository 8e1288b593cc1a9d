package com.brinetec.driver.offlinedatabase.databaseclient;

import androidx.room.RoomDatabase;

import com.brinetec.driver.offlinedatabase.myjobs.MyJobsDao;
import com.brinetec.driver.offlinedatabase.processingimages.ProcessingImagesDao;
import com.brinetec.driver.offlinedatabase.workstatus.WorkStatusDao;

/**
 * It provides instances of those DAOs whose class has already implemented inside database.
 */
public abstract class RoomAppDatabase extends RoomDatabase {
    /**
     * Each accessor returns the DAO for this database; the implementing class builds it once and
     * reuses it afterwards.
     */
    public abstract MyJobsDao driverMyJobsDao();

    public abstract WorkStatusDao workOrderStatus();
    public abstract ProcessingImagesDao orderProcessingImagesDao();

}
