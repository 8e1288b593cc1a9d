/*
 * Declares insert, clear-all and read-all operations over stored job entities.
 */
package com.brinetec.driver.offlinedatabase.myjobs;

import java.util.List;

public interface MyJobsDao {

    Long insert(MyJobEntity call);

    int deleteAll();

    List<MyJobEntity> getAllJobs();

}
