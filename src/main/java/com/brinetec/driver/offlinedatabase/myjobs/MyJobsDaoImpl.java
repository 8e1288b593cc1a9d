/*
 * Reads and writes the DriverMyJobs table through a Room database. insert stores one entity
 * through an insertion adapter, deleteAll empties the table through a reusable compiled statement,
 * and getAllJobs maps every row back into a MyJobEntity. Both write methods run inside a database
 * transaction that commits only once setTransactionSuccessful has run. The read runs a single
 * query with no transaction. Every method acquires its statement or query object and hands it back
 * in a finally block, so the same compiled SQL is reused from call to call.
 */
package com.brinetec.driver.offlinedatabase.myjobs;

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

public final class MyJobsDaoImpl implements MyJobsDao {
  private final RoomDatabase __db;

  /**
   * Turns a MyJobEntity into an INSERT OR REPLACE. A row that collides on a key constraint is
   * replaced rather than raising an error.
   */
  private final EntityInsertionAdapter<MyJobEntity> __insertionAdapterOfDriverMyJobs;

  /**
   * One compiled DELETE shared across deleteAll calls. Each use must acquire it and then release
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByOrderId;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public MyJobsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDriverMyJobs = new EntityInsertionAdapter<MyJobEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DriverMyJobs` (`id`,`orderDetail`,`orderId`,`isSynced`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyJobEntity value) {
        // The id is bound exactly as given, with no mapping of 0 to NULL, so the caller supplies
        // the stored id.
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
        // the synced flag is stored as 1/0, or NULL when unknown
        final Integer _tmp;
        _tmp = value.getSynced() == null ? null : (value.getSynced() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DriverMyJobs";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByOrderId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DriverMyJobs WHERE orderId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DriverMyJobs SET orderDetail = ? WHERE orderId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the row ID SQLite reports for the written row, boxed from long into Long.
   */
  @Override
  public Long insert(MyJobEntity call) {
    // Throws before any transaction is opened if the caller is inside a suspending Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // transaction back.
      long _result = __insertionAdapterOfDriverMyJobs.insertAndReturnId(call);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released after it ends, inside
    // finally. A failed delete still returns the statement, so the next deleteAll can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause every row is removed. The count of removed rows is returned, which is
      // 0 when the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<MyJobEntity> getAllJobs() {
    final String _sql = "SELECT * FROM DriverMyJobs";
    // A pooled query object with zero bind arguments. It goes back to the pool in the finally
    // block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, because SELECT * fixes no
      // column order here. A missing column throws IllegalArgumentException instead of reading the
      // wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDetail");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
      // The list is pre-sized to the row count, so an empty table yields an empty list, never
      // null.
      final List<MyJobEntity> _result = new ArrayList<MyJobEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyJobEntity _item;
        _item = new MyJobEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpOrderDetail;
        _tmpOrderDetail = _cursor.getString(_cursorIndexOfOrderDetail);
        _item.setOrderDetail(_tmpOrderDetail);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        _item.setOrderId(_tmpOrderId);
        final Integer _tmpSynced;
        // getInt cannot report NULL, so isNull is checked first. This keeps an unknown flag as
        // null instead of reading it as false.
        if (_cursor.isNull(_cursorIndexOfSynced)) {
          _tmpSynced = null;
        } else {
          _tmpSynced = _cursor.getInt(_cursorIndexOfSynced);
        }
        // Any nonzero value counts as true: 1 gives true, 0 gives false, and a stored 2 would also
        // give true.
        _item.setSynced(_tmpSynced == null ? null : _tmpSynced != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before its query object is released back to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
