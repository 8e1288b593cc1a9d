/*
 * Adds driver job counts, weekly and monthly payments, a cancel rate and a client rating to the
 * inherited DriverLocation data. The fields have no setters, so they are filled by means other
 * than these methods or keep Java's defaults of 0, or 0.0 for cancelRate.
 */
package com.brinetec.driver.model;

import com.brinetec.driver.account.model.DriverLocation;

public class DriverStatistics extends DriverLocation {
    private int myJobs;
    private int currentMonthJobCount;
    private int availableJobs;
    private int monthlyPayment;
    private int weeklyPayment;
    private double cancelRate;
    private int totalJobCount;
    private int clientRating;

    public int getMyJobs() {
        return myJobs;
    }

    public int getCurrentMonthJobCount() {
        return currentMonthJobCount;
    }


    public int getAvailableJobs() {
        return availableJobs;
    }

    public int getMonthlyPayment() {
        return monthlyPayment;
    }

    public int getWeeklyPayment() {
        return weeklyPayment;
    }

    public double getCancelRate() {
        return cancelRate;
    }


    public int getTotalJobCount() {
        return totalJobCount;
    }

    public int getClientRating() {
        return clientRating;
    }
}
