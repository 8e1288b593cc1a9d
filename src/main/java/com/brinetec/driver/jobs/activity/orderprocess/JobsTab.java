/*
 * Declares two tab values, AVAILABLE and MYJOBS, with no fields or methods.
 */
package com.brinetec.driver.jobs.activity.orderprocess;

enum JobsTab {
    AVAILABLE,MYJOBS
}
