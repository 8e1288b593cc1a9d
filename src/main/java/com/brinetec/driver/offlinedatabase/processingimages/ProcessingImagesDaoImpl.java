/*
 * Reads and clears rows of the OrderProcessingImages table through Room. delete empties the whole
 * table inside a transaction, using a shared compiled statement, and reports how many rows were
 * removed. getImages finds one record by order status and stop point with a pooled query. It maps
 * the first matching row into an OrderProcessingImages, or returns null when nothing matches. Each
 * statement or query object is handed back in a finally block so later calls can reuse it.
 */
package com.brinetec.driver.offlinedatabase.processingimages;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProcessingImagesDaoImpl implements ProcessingImagesDao {
  /**
   * The database that every query here runs against and that owns the transaction opened by
   * delete.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OrderProcessingImages> __insertionAdapterOfOrderProcessingImages;

  /**
   * Compiled once and shared. delete acquires it for each call and must release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBeforeImages;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAfterImages;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePODImages;

  public ProcessingImagesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderProcessingImages = new EntityInsertionAdapter<OrderProcessingImages>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `OrderProcessingImages` (`id`,`orderStatus`,`orderId`,`beforeImages`,`afterImages`,`stopPoint`,`podImages`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }
      @Override
      public void bind(SupportSQLiteStatement stmt, OrderProcessingImages value) {
        stmt.bindLong(1, value.getId());
        if (value.getOrderStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderStatus());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrderId());
        }
        if (value.getBeforeImages() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBeforeImages());
        }
        if (value.getAfterImages() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAfterImages());
        }
        stmt.bindLong(6, value.getStopPoint());
        if (value.getPodImages() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPodImages());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OrderProcessingImages";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBeforeImages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE orderprocessingimages SET beforeImages = ? where orderStatus = ? AND stopPoint =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAfterImages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE orderprocessingimages SET afterImages = ? where orderStatus = ? AND stopPoint =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePODImages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE orderprocessingimages SET podImages = ? where orderStatus = ? AND stopPoint =?";
        return _query;
      }
    };
  }

  /**
   * Runs a DELETE with no WHERE clause, so every row goes regardless of status or stop point.
   */
  @Override
  public int delete() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in finally after endTransaction. Even a delete
    // that throws returns the statement for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, 0 for an empty table. If execution throws, success is
      // never marked and endTransaction rolls back.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Both arguments must match exactly for a row to be found.
   */
  @Override
  public OrderProcessingImages getImages(String orderStatus, int stopPoint) {
    final String _sql = "SELECT * FROM OrderProcessingImages where orderStatus =? AND stopPoint =?";
    // The 2 reserves room for the two placeholders in the SQL. It has to match their count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null status binds SQL NULL. Because orderStatus = NULL is never true in SQLite, a null
    // argument matches no row and the method returns null.
    if (orderStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderStatus);
    }
    _argIndex = 2;
    // stopPoint is widened to long for binding. A call with stopPoint 3 matches only rows whose
    // stopPoint column holds 3.
    _statement.bindLong(_argIndex, stopPoint);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory and runs without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name because SELECT * fixes no order. A missing column
      // throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfBeforeImages = CursorUtil.getColumnIndexOrThrow(_cursor, "beforeImages");
      final int _cursorIndexOfAfterImages = CursorUtil.getColumnIndexOrThrow(_cursor, "afterImages");
      final int _cursorIndexOfStopPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "stopPoint");
      final int _cursorIndexOfPodImages = CursorUtil.getColumnIndexOrThrow(_cursor, "podImages");
      final OrderProcessingImages _result;
      // only the first matching row is returned, or null if none
      if(_cursor.moveToFirst()) {
        // The query has no ORDER BY. When several rows share the same status and stop point, the
        // query does not decide which one comes first.
        _result = new OrderProcessingImages();
        final int _tmpId;
        // The id is read as a 32-bit int to fit the entity's int id.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpOrderStatus;
        // getString yields null for NULL columns, so any unset status, order or image string comes
        // back as null.
        _tmpOrderStatus = _cursor.getString(_cursorIndexOfOrderStatus);
        _result.setOrderStatus(_tmpOrderStatus);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        _result.setOrderId(_tmpOrderId);
        final String _tmpBeforeImages;
        _tmpBeforeImages = _cursor.getString(_cursorIndexOfBeforeImages);
        _result.setBeforeImages(_tmpBeforeImages);
        final String _tmpAfterImages;
        _tmpAfterImages = _cursor.getString(_cursorIndexOfAfterImages);
        _result.setAfterImages(_tmpAfterImages);
        final int _tmpStopPoint;
        // The stop point is read back as an int, the same type used to bind it in the query.
        _tmpStopPoint = _cursor.getInt(_cursorIndexOfStopPoint);
        _result.setStopPoint(_tmpStopPoint);
        final String _tmpPodImages;
        _tmpPodImages = _cursor.getString(_cursorIndexOfPodImages);
        _result.setPodImages(_tmpPodImages);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query object returns to the shared pool.
      _cursor.close();
      _statement.release();
    }
  }
}
