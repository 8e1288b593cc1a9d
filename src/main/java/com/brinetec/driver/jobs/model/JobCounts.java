/*
 * Parcelable pair of counters, myJobs and availableJobs, both starting at 0, so the pair can be
 * passed between Android components in a Bundle or Intent.
 */
package com.brinetec.driver.jobs.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Represents count of jobs availabe
 */

public class JobCounts implements Parcelable {
    private int myJobs = 0;
    private int availableJobs = 0;
    public static final Creator<JobCounts> CREATOR = new Creator<JobCounts>() {
        @Override
        public JobCounts createFromParcel(Parcel in) {
            return new JobCounts(in);
        }

        @Override
        public JobCounts[] newArray(int size) {
            return new JobCounts[size];
        }
    };

    public JobCounts() {

    }

    /**
     * Must read in the same order writeToParcel writes, myJobs first and then availableJobs;
     * swapping either side would silently exchange the two counts.
     */
    public JobCounts(Parcel in) {
        myJobs = in.readInt();
        availableJobs = in.readInt();
    }

    public int getMyJobs() {
        return myJobs;
    }

    public void setMyJobs(int myJobs) {
        this.myJobs = myJobs;
    }

    public int getAvailableJobs() {
        return availableJobs;
    }

    public void setAvailableJobs(int availableJobs) {
        this.availableJobs = availableJobs;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(myJobs);
        dest.writeInt(availableJobs);
    }

}
