/*
 * Room's implementation of Database at schema version 1. It creates the two tables that the DAO
 * implementations query, ReportHistoryDb and tab_cache, together with Room's master table that
 * holds the identity hash, and hands out one lazily built instance of each DAO.
 */
package ru.lanlavio.model.data.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * Room creates one instance and calls createOpenHelper and createInvalidationTracker while it
 * initialises; that instance then owns both DAO fields below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // volatile, so the unlocked first read in the getter sees a DAO that another thread has fully
  // built.
  private volatile ReportCacheDao _reportCacheDao;

  private volatile ReportHistoryDao _reportHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1. When the file is opened, RoomOpenHelper compares the
    // stored identity hash with the first string after the delegate (the second is the legacy
    // hash) and calls the delegate to create, open or drop.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // identifier and html are NOT NULL, so SQLite rejects a row that lacks either; identifier
        // is the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tab_cache` (`identifier` TEXT NOT NULL, `registration_number` TEXT, `vin` TEXT, `brandLogo` TEXT, `queryType` TEXT, `queryValue` TEXT, `html` TEXT NOT NULL, PRIMARY KEY(`identifier`))");
        // token is the key; date and paid are integers that may not be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReportHistoryDb` (`token` TEXT NOT NULL, `date` INTEGER NOT NULL, `vin` TEXT, `model` TEXT, `brandLogo` TEXT, `registration_number` TEXT, `paid` INTEGER NOT NULL, PRIMARY KEY(`token`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps a single row, which INSERT OR REPLACE overwrites with the same hash
        // string that is passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7c1a4f0e2d94c3f8a6e5d2c1b0a9f87')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called on a destructive migration before the tables are created again, so every stored
        // row in both tables is lost; registered callbacks hear of it only after both drops.
        _db.execSQL("DROP TABLE IF EXISTS `tab_cache`");
        _db.execSQL("DROP TABLE IF EXISTS `ReportHistoryDb`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialised on it, and user
        // callbacks run last so they see a database that is ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }
    }, "b7c1a4f0e2d94c3f8a6e5d2c1b0a9f87", "5e0d3c2b1a9f8e7d6c5b4a3f2e1d0c9b");
    // The file name comes from the builder configuration; the callback built above is what runs
    // Room's create and open steps.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are tracked; there are no shadow tables or views, so both maps stay
    // empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tab_cache","ReportHistoryDb");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both tables are emptied in one transaction, so a failure leaves both as they were.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tab_cache`");
      _db.execSQL("DELETE FROM `ReportHistoryDb`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even when the deletes failed. The checkpoint writes the write-ahead log back into the
      // file, and VACUUM runs only outside a transaction because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ReportCacheDao reportCacheDao() {
    // Double-checked locking: once the DAO exists the fast path skips the lock, and the second
    // check under the lock stops two threads from each building one.
    if (_reportCacheDao != null) {
      return _reportCacheDao;
    } else {
      synchronized(this) {
        if(_reportCacheDao == null) {
          _reportCacheDao = new ReportCacheDao_Impl(this);
        }
        return _reportCacheDao;
      }
    }
  }

  @Override
  public ReportHistoryDao reportHistoryDao() {
    // Same lazy single instance as reportCacheDao, with its own field but the same lock on this.
    if (_reportHistoryDao != null) {
      return _reportHistoryDao;
    } else {
      synchronized(this) {
        if(_reportHistoryDao == null) {
          _reportHistoryDao = new ReportHistoryDao_Impl(this);
        }
        return _reportHistoryDao;
      }
    }
  }
}
