/*
 * Stores and reads offline work-order status records in the DriverUpdateWorkStatus table through
 * Room. insert binds an OfflineWorkOrderStatus into an INSERT OR ABORT inside a transaction,
 * delete empties the table with a shared compiled statement, and getOrderData reads every row back
 * into new entities. The two image-list fields pass through one ListStringConverter instance:
 * fromArray on the way in and toArray on the way out. SQLite matches table names without regard to
 * case, so the lowercase name used by delete and getOrderData refers to the same table that insert
 * writes.
 */
package com.brinetec.driver.offlinedatabase.workstatus;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class WorkStatusDaoImpl implements WorkStatusDao {
  private final RoomDatabase __db;

  /**
   * Builds the insert for one entity. A constraint conflict aborts the statement with an exception
   * instead of replacing the existing row.
   */
  private final EntityInsertionAdapter<OfflineWorkOrderStatus> __insertionAdapterOfDriverUpdateWorkStatus;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Shared by bind and getOrderData, so writing and reading use the same string form for lists.
   * That form is defined by ListStringConverter.
   */
  private final ListStringConverter __listToStringConverter = new ListStringConverter();


  public WorkStatusDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDriverUpdateWorkStatus = new EntityInsertionAdapter<OfflineWorkOrderStatus>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, which lets SQLite assign the key when id is an
        // integer primary key. Any other id, such as 7, is stored as 7.
        return "INSERT OR ABORT INTO `DriverUpdateWorkStatus` (`id`,`orderDetail`,`orderId`,`orderStatus`,`multiWOStatus`,`stopPoint`,`Images`,`driverId`,`imagesList`,`podImagesList`,`startTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }
      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineWorkOrderStatus value) {
        // The id is always bound. The nullif in the SQL decides whether 0 becomes NULL.
        stmt.bindLong(1, value.getId());
        if (value.getOrderDetail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderDetail());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrderId());
        }
        if (value.getOrderStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrderStatus());
        }
        if (value.getMultiWOStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMultiWOStatus());
        }
        // In this entity stopPoint is a String, so it is bound and stored as text, unlike the int
        // stop point of OrderProcessingImages.
        if (value.getStopPoint() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStopPoint());
        }
        if (value.getImages() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImages());
        }
        if (value.getDriverId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDriverId());
        }
        // image lists are stored as single strings
        final String _tmp;
        // The converter's result is bound as it stands: NULL when it returns null, otherwise its
        // string. What a null or empty list becomes is up to fromArray.
        _tmp = __listToStringConverter.fromArray(value.getImagesList());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __listToStringConverter.fromArray(value.getPodImagesList());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStartTime());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM driverupdateworkstatus";
        return _query;
      }
    };
  }

  /**
   * Returns the new row ID, boxed into Long. For an entity whose id was 0 this is the id SQLite
   * assigned.
   */
  @Override
  public Long insert(OfflineWorkOrderStatus call) {
    // Throws before any transaction is opened if the caller is inside a suspending Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint conflict throws here and skips setTransactionSuccessful, so endTransaction
      // rolls the insert back.
      long _result = __insertionAdapterOfDriverUpdateWorkStatus.insertAndReturnId(call);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends. A failed delete still
    // returns the shared statement for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // Every row is removed. The returned count is 0 when the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<OfflineWorkOrderStatus> getOrderData() {
    final String _sql = "SELECT * FROM driverupdateworkstatus";
    // A pooled query object with no bind arguments, released in finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name before the loop. A missing column throws
      // IllegalArgumentException rather than reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDetail");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
      final int _cursorIndexOfMultiWOStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "multiWOStatus");
      final int _cursorIndexOfStopPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "stopPoint");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "Images");
      final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driverId");
      final int _cursorIndexOfImagesList = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesList");
      final int _cursorIndexOfPodImagesList = CursorUtil.getColumnIndexOrThrow(_cursor, "podImagesList");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      // The list is pre-sized to the row count, so an empty table returns an empty list, never
      // null.
      final List<OfflineWorkOrderStatus> _result = new ArrayList<OfflineWorkOrderStatus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OfflineWorkOrderStatus _item;
        _item = new OfflineWorkOrderStatus();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpOrderDetail;
        _tmpOrderDetail = _cursor.getString(_cursorIndexOfOrderDetail);
        _item.setOrderDetail(_tmpOrderDetail);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        _item.setOrderId(_tmpOrderId);
        final String _tmpOrderStatus;
        _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
        _item.setOrderStatus(_tmpOrderStatus);
        final String _tmpMultiWOStatus;
        _tmpMultiWOStatus = _cursor.getString(_cursorIndexOfMultiWOStatus);
        _item.setMultiWOStatus(_tmpMultiWOStatus);
        final String _tmpStopPoint;
        // The stop point comes back as the same text it was stored as, not as a number.
        _tmpStopPoint = _cursor.getString(_cursorIndexOfStopPoint);
        _item.setStopPoint(_tmpStopPoint);
        final String _tmpImages;
        _tmpImages = _cursor.getString(_cursorIndexOfImages);
        _item.setImages(_tmpImages);
        final String _tmpDriverId;
        _tmpDriverId = _cursor.getString(_cursorIndexOfDriverId);
        _item.setDriverId(_tmpDriverId);
        final String _tmp;
        // The raw column string, possibly null, goes to toArray. A stored list survives the round
        // trip only as faithfully as fromArray and toArray reverse each other.
        _tmp = _cursor.getString(_cursorIndexOfImagesList);
        _item.setImagesList(__listToStringConverter.toArray(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPodImagesList);
        _item.setPodImagesList(__listToStringConverter.toArray(_tmp_1));
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before its query object returns to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
