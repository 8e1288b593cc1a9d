/*
 * Declares insert, clear and read-all operations for offline work-order status records.
 */
package com.brinetec.driver.offlinedatabase.workstatus;

import java.util.List;

public interface WorkStatusDao {

    Long insert(OfflineWorkOrderStatus call);

    int delete();

    List<OfflineWorkOrderStatus> getOrderData();

}
