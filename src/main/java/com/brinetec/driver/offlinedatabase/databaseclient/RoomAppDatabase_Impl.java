/*
 * Concrete Room database behind RoomAppDatabase for the three offline tables DriverMyJobs,
 * DriverUpdateWorkStatus and OrderProcessingImages. Room calls createOpenHelper and
 * createInvalidationTracker while building the database. On a new file the helper's callback first
 * creates the tables; on an existing file it checks the stored schema. On each open it keeps the
 * connection and starts change tracking. The DAO getters build one DAO of each kind on first use,
 * locking on this instance and passing it to each DAO implementation.
 */
package com.brinetec.driver.offlinedatabase.databaseclient;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.brinetec.driver.offlinedatabase.myjobs.MyJobsDao;
import com.brinetec.driver.offlinedatabase.myjobs.MyJobsDaoImpl;
import com.brinetec.driver.offlinedatabase.processingimages.ProcessingImagesDao;
import com.brinetec.driver.offlinedatabase.processingimages.ProcessingImagesDaoImpl;
import com.brinetec.driver.offlinedatabase.workstatus.WorkStatusDao;
import com.brinetec.driver.offlinedatabase.workstatus.WorkStatusDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database class whose open helper, invalidation tracker and DAO getters are all defined
 * below; the annotation only silences unchecked and deprecation warnings for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomAppDatabase_Impl extends RoomAppDatabase {
  // Volatile so that a thread taking the fast path in a getter sees a fully built DAO and never a
  // half-constructed one; the same holds for the two fields below.
  private volatile MyJobsDao _driverMyJobsDao;

  private volatile WorkStatusDao _driverUpdateWorkStatusDao;

  private volatile ProcessingImagesDao _orderProcessingImagesDao;

  // The RoomOpenHelper built here is passed schema version 1 and two hash strings. The first
  // string must equal the identity hash that createAllTables writes into room_master_table; Room
  // compares them when an existing file is opened.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DriverMyJobs` (`id` INTEGER NOT NULL, `orderDetail` TEXT, `orderId` TEXT NOT NULL, `isSynced` INTEGER, PRIMARY KEY(`orderId`))");
        // Here id is an AUTOINCREMENT key, so many rows may share one orderId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DriverUpdateWorkStatus` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderDetail` TEXT, `orderId` TEXT, `orderStatus` TEXT, `multiWOStatus` TEXT, `stopPoint` TEXT, `Images` TEXT, `driverId` TEXT, `imagesList` TEXT, `podImagesList` TEXT, `startTime` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderProcessingImages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderStatus` TEXT, `orderId` TEXT, `beforeImages` TEXT, `afterImages` TEXT, `stopPoint` INTEGER NOT NULL, `podImages` TEXT)");
        // room_master_table keeps the identity hash in the database file. If a table changes
        // without this hash and the one passed after the delegate changing too, opening an
        // existing file fails the hash check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2979a8e24b06f63acb4c2f80316e3e72')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three app tables and not room_master_table. Callbacks are told about the
        // destructive migration only after all three are gone.
        _db.execSQL("DROP TABLE IF EXISTS `DriverMyJobs`");
        _db.execSQL("DROP TABLE IF EXISTS `DriverUpdateWorkStatus`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderProcessingImages`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables, so registered callbacks already see the empty tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before tracker setup and before user callbacks run, so both
        // work on this same open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step. This schema is at version 1 and declares no migrations
        // of its own.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column lists its name, its type, whether it is NOT NULL, its position in the
        // primary key (0 means not in the key), a default value and a source flag. Example:
        // orderId is NOT NULL and at key position 1, while id is NOT NULL with position 0,
        // matching the PRIMARY KEY(orderId) clause in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsDriverMyJobs = new HashMap<String, TableInfo.Column>(4);
        _columnsDriverMyJobs.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsDriverMyJobs.put("orderDetail", new TableInfo.Column("orderDetail", "TEXT", false, 0, null, 1));
        _columnsDriverMyJobs.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
        _columnsDriverMyJobs.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDriverMyJobs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDriverMyJobs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDriverMyJobs = new TableInfo("DriverMyJobs", _columnsDriverMyJobs, _foreignKeysDriverMyJobs, _indicesDriverMyJobs);
        // Reads the real column, foreign key and index layout from the file and compares it with
        // the expected layout. On the first mismatch it returns a failure holding both layouts as
        // text, and the remaining tables are not checked.
        final TableInfo _existingDriverMyJobs = TableInfo.read(_db, "DriverMyJobs");
        if (! _infoDriverMyJobs.equals(_existingDriverMyJobs)) {
          return new RoomOpenHelper.ValidationResult(false, "DriverMyJobs(com.brinetec.driver.offlinedatabase.databaseentites.drivermyjobs.DriverMyJobs).\n"
                  + " Expected:\n" + _infoDriverMyJobs + "\n"
                  + " Found:\n" + _existingDriverMyJobs);
        }
        // The map size hint of 11 equals the number of columns in this table.
        final HashMap<String, TableInfo.Column> _columnsDriverUpdateWorkStatus = new HashMap<String, TableInfo.Column>(11);
        _columnsDriverUpdateWorkStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDriverUpdateWorkStatus.put("orderDetail", new TableInfo.Column("orderDetail", "TEXT", false, 0, null, 1));
        _columnsDriverUpdateWorkStatus.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0, null, 1));
        _columnsDriverUpdateWorkStatus.put("orderStatus", new TableInfo.Column("orderStatus", "TEXT", false, 0, null, 1));
        _columnsDriverUpdateWorkStatus.put("multiWOStatus", new TableInfo.Column("multiWOStatus", "TEXT", false, 0, null, 1));
        _columnsDriverUpdateWorkStatus.put("stopPoint", new TableInfo.Column("stopPoint", "TEXT", false, 0, null, 1));
        _columnsDriverUpdateWorkStatus.put("Images", new TableInfo.Column("Images", "TEXT", false, 0, null, 1));
        _columnsDriverUpdateWorkStatus.put("driverId", new TableInfo.Column("driverId", "TEXT", false, 0, null, 1));
        _columnsDriverUpdateWorkStatus.put("imagesList", new TableInfo.Column("imagesList", "TEXT", false, 0, null, 1));
        _columnsDriverUpdateWorkStatus.put("podImagesList", new TableInfo.Column("podImagesList", "TEXT", false, 0, null, 1));
        _columnsDriverUpdateWorkStatus.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDriverUpdateWorkStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDriverUpdateWorkStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDriverUpdateWorkStatus = new TableInfo("DriverUpdateWorkStatus", _columnsDriverUpdateWorkStatus, _foreignKeysDriverUpdateWorkStatus, _indicesDriverUpdateWorkStatus);
        final TableInfo _existingDriverUpdateWorkStatus = TableInfo.read(_db, "DriverUpdateWorkStatus");
        if (! _infoDriverUpdateWorkStatus.equals(_existingDriverUpdateWorkStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "DriverUpdateWorkStatus(com.brinetec.driver.offlinedatabase.databaseentites.driverorderprocessing.DriverUpdateWorkStatus).\n"
                  + " Expected:\n" + _infoDriverUpdateWorkStatus + "\n"
                  + " Found:\n" + _existingDriverUpdateWorkStatus);
        }
        final HashMap<String, TableInfo.Column> _columnsOrderProcessingImages = new HashMap<String, TableInfo.Column>(7);
        _columnsOrderProcessingImages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOrderProcessingImages.put("orderStatus", new TableInfo.Column("orderStatus", "TEXT", false, 0, null, 1));
        _columnsOrderProcessingImages.put("orderId", new TableInfo.Column("orderId", "TEXT", false, 0, null, 1));
        _columnsOrderProcessingImages.put("beforeImages", new TableInfo.Column("beforeImages", "TEXT", false, 0, null, 1));
        _columnsOrderProcessingImages.put("afterImages", new TableInfo.Column("afterImages", "TEXT", false, 0, null, 1));
        // stopPoint is an INTEGER NOT NULL here but nullable TEXT in DriverUpdateWorkStatus, so
        // values copied between the two tables need converting.
        _columnsOrderProcessingImages.put("stopPoint", new TableInfo.Column("stopPoint", "INTEGER", true, 0, null, 1));
        _columnsOrderProcessingImages.put("podImages", new TableInfo.Column("podImages", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderProcessingImages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderProcessingImages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderProcessingImages = new TableInfo("OrderProcessingImages", _columnsOrderProcessingImages, _foreignKeysOrderProcessingImages, _indicesOrderProcessingImages);
        final TableInfo _existingOrderProcessingImages = TableInfo.read(_db, "OrderProcessingImages");
        if (! _infoOrderProcessingImages.equals(_existingOrderProcessingImages)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderProcessingImages(com.brinetec.driver.offlinedatabase.databaseentites.storeorderimages.OrderProcessingImages).\n"
                  + " Expected:\n" + _infoOrderProcessingImages + "\n"
                  + " Found:\n" + _existingOrderProcessingImages);
        }
        // Reached only when all three tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2979a8e24b06f63acb4c2f80316e3e72", "791b449c9090cfaf44405ae7592a5578");
    // Takes the file name from the builder's configuration, which DatabaseClient sets to
    // dbOffline.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker watches only the three named tables.
    // Writes to them notify observers of those tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DriverMyJobs","DriverUpdateWorkStatus","OrderProcessingImages");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The three deletes share one transaction, so either all tables are emptied or, if one fails,
    // none are.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DriverMyJobs`");
      _db.execSQL("DELETE FROM `DriverUpdateWorkStatus`");
      _db.execSQL("DELETE FROM `OrderProcessingImages`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction rolls back unless setTransactionSuccessful was reached. It runs in finally,
      // so the transaction is closed even when a delete throws.
      super.endTransaction();
      // A full WAL checkpoint comes first. VACUUM follows only when no enclosing transaction is
      // still open, because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking: the unlocked read serves the common case, and the second null check
  // under the lock stops two threads from each building a DAO. The two getters below follow the
  // same pattern.
  @Override
  public MyJobsDao driverMyJobsDao() {
    if (_driverMyJobsDao != null) {
      return _driverMyJobsDao;
    } else {
      synchronized(this) {
        if(_driverMyJobsDao == null) {
          _driverMyJobsDao = new MyJobsDaoImpl(this);
        }
        return _driverMyJobsDao;
      }
    }
  }

  @Override
  public WorkStatusDao workOrderStatus() {
    if (_driverUpdateWorkStatusDao != null) {
      return _driverUpdateWorkStatusDao;
    } else {
      synchronized(this) {
        if(_driverUpdateWorkStatusDao == null) {
          _driverUpdateWorkStatusDao = new WorkStatusDaoImpl(this);
        }
        return _driverUpdateWorkStatusDao;
      }
    }
  }

  @Override
  public ProcessingImagesDao orderProcessingImagesDao() {
    if (_orderProcessingImagesDao != null) {
      return _orderProcessingImagesDao;
    } else {
      synchronized(this) {
        if(_orderProcessingImagesDao == null) {
          _orderProcessingImagesDao = new ProcessingImagesDaoImpl(this);
        }
        return _orderProcessingImagesDao;
      }
    }
  }
}
