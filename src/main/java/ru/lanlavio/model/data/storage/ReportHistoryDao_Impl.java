/*
 * Stores and reads report history rows in the Room table ReportHistoryDb. Writes run synchronously
 * on the caller's thread. insertAll upserts a batch, clearTable deletes every row, and
 * clearReports deletes only the rows whose paid flag matches. Reads return RxJava Maybe sources
 * that run their SELECT on each subscription, either over the whole table, one LIMIT/OFFSET page,
 * or one page filtered by paid. Every read maps the same seven columns into the seven-argument
 * ReportHistoryDb constructor, turning SQL NULL into Java null and the paid integer into a
 * boolean.
 */
package ru.lanlavio.model.data.storage;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.lanlavio.entity.report.ReportHistoryDb;

@SuppressWarnings("unchecked")
public final class ReportHistoryDao_Impl implements ReportHistoryDao {
  /**
   * Database every statement runs on; each write opens its own transaction here, so a failure
   * rolls back only that call's work.
   */
  private final RoomDatabase __db;

  /**
   * Binds one ReportHistoryDb per row of the upsert; the order of the bind calls must match the
   * column list in its query.
   */
  private final EntityInsertionAdapter<ReportHistoryDb> __insertionAdapterOfReportHistoryDb;

  /**
   * Compiled DELETE of the whole table, reused between calls through acquire/release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * Compiled DELETE filtered by paid; its single argument is rebound on every clearReports call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearReports;

  public ReportHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportHistoryDb = new EntityInsertionAdapter<ReportHistoryDb>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique or primary key overwrite the stored
        // row instead of failing the batch.
        return "INSERT OR REPLACE INTO `ReportHistoryDb` (`token`,`date`,`vin`,`model`,`brandLogo`,`registration_number`,`paid`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportHistoryDb value) {
        // Text columns may be null, so each nullable getter chooses bindNull or bindString at its
        // placeholder index (token is 1, vin 3, and so on).
        if (value.getToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getToken());
        }
        // The date is a primitive long, so it is always bound as a number and never as NULL.
        stmt.bindLong(2, value.getDate());
        if (value.getVin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVin());
        }
        if (value.getModel() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getModel());
        }
        if (value.getBrandLogo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBrandLogo());
        }
        if (value.getRegistrationNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRegistrationNumber());
        }
        final int _tmp;
        // SQLite has no boolean type, so paid is stored as 1 for true and 0 for false; the readers
        // map it back with != 0.
        _tmp = value.getPaid() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ReportHistoryDb";
        return _query;
      }
    };
    this.__preparedStmtOfClearReports = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ReportHistoryDb WHERE ReportHistoryDb.paid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<ReportHistoryDb> reports) {
    // Room's guard against running this blocking call inside a suspending transaction; it runs
    // before the transaction opens.
    __db.assertNotSuspendingTransaction();
    // One transaction around the whole list, so either every report is stored or none is.
    __db.beginTransaction();
    try {
      // Runs the upsert once per element; an empty list runs nothing and the transaction commits
      // with no change.
      __insertionAdapterOfReportHistoryDb.insert(reports);
      __db.setTransactionSuccessful();
    } finally {
      // If insert threw, setTransactionSuccessful was skipped, so ending the transaction here
      // rolls back every row written earlier in the batch.
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction opens and is handed back in finally, so it is
    // returned to the shared holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is not reused while this transaction
      // is still open.
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public void clearReports(final boolean isPaid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearReports.acquire();
    int _argIndex = 1;
    final int _tmp;
    // Matches the 1/0 encoding used by bind: clearReports(true) runs DELETE ... WHERE paid = 1,
    // which keeps every unpaid row.
    _tmp = isPaid ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearReports.release(_stmt);
    }
  }

  @Override
  public Maybe<List<ReportHistoryDb>> getAll() {
    final String _sql = "SELECT * FROM ReportHistoryDb";
    // Takes a pooled query object sized for zero arguments; it is kept by the Callable below so
    // that every subscription can run it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing runs until subscription, and each subscriber runs the SELECT again and sees the
    // table as it is at that moment. The list is never null, so the Maybe always emits one value,
    // which may be an empty list, and never completes empty.
    return Maybe.fromCallable(new Callable<List<ReportHistoryDb>>() {
      @Override
      public List<ReportHistoryDb> call() throws Exception {
        // Opens a cursor over the bound query; the finally below closes it on success and on
        // failure.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once before the loop; a column missing from the
          // result throws here instead of returning wrong data.
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfBrandLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "brandLogo");
          final int _cursorIndexOfRegistrationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_number");
          final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
          // Presizes the list to the row count; the loop adds exactly one item per row.
          final List<ReportHistoryDb> _result = new ArrayList<ReportHistoryDb>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReportHistoryDb _item;
            final String _tmpToken;
            // A NULL in a text column becomes a Java null field rather than an empty string.
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final long _tmpDate;
            // getLong is read without a null check, matching the always-bound date in the writer.
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpVin;
            if (_cursor.isNull(_cursorIndexOfVin)) {
              _tmpVin = null;
            } else {
              _tmpVin = _cursor.getString(_cursorIndexOfVin);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpBrandLogo;
            if (_cursor.isNull(_cursorIndexOfBrandLogo)) {
              _tmpBrandLogo = null;
            } else {
              _tmpBrandLogo = _cursor.getString(_cursorIndexOfBrandLogo);
            }
            final String _tmpRegistrationNumber;
            if (_cursor.isNull(_cursorIndexOfRegistrationNumber)) {
              _tmpRegistrationNumber = null;
            } else {
              _tmpRegistrationNumber = _cursor.getString(_cursorIndexOfRegistrationNumber);
            }
            final boolean _tmpPaid;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPaid);
            // Any nonzero value reads as paid, so 1 becomes true and 0 becomes false.
            _tmpPaid = _tmp != 0;
            _item = new ReportHistoryDb(_tmpToken,_tmpDate,_tmpVin,_tmpModel,_tmpBrandLogo,_tmpRegistrationNumber,_tmpPaid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this Callable is finalized, because every
        // subscription reuses the same bound query and it must stay valid.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<ReportHistoryDb>> get(final int offset, final int limit) {
    // The SQL puts LIMIT before OFFSET, so the placeholders run in the opposite order from the
    // method's (offset, limit) parameters.
    final String _sql = "SELECT * FROM ReportHistoryDb ORDER BY date DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // limit goes to index 1 and offset to index 2. For example, get(20, 10) skips the 20 newest
    // rows and returns at most the next 10.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    return Maybe.fromCallable(new Callable<List<ReportHistoryDb>>() {
      @Override
      public List<ReportHistoryDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfBrandLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "brandLogo");
          final int _cursorIndexOfRegistrationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_number");
          final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
          final List<ReportHistoryDb> _result = new ArrayList<ReportHistoryDb>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReportHistoryDb _item;
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpVin;
            if (_cursor.isNull(_cursorIndexOfVin)) {
              _tmpVin = null;
            } else {
              _tmpVin = _cursor.getString(_cursorIndexOfVin);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpBrandLogo;
            if (_cursor.isNull(_cursorIndexOfBrandLogo)) {
              _tmpBrandLogo = null;
            } else {
              _tmpBrandLogo = _cursor.getString(_cursorIndexOfBrandLogo);
            }
            final String _tmpRegistrationNumber;
            if (_cursor.isNull(_cursorIndexOfRegistrationNumber)) {
              _tmpRegistrationNumber = null;
            } else {
              _tmpRegistrationNumber = _cursor.getString(_cursorIndexOfRegistrationNumber);
            }
            final boolean _tmpPaid;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPaid);
            _tmpPaid = _tmp != 0;
            _item = new ReportHistoryDb(_tmpToken,_tmpDate,_tmpVin,_tmpModel,_tmpBrandLogo,_tmpRegistrationNumber,_tmpPaid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<ReportHistoryDb>> getFiltered(final int offset, final int limit,
      final boolean isPaid) {
    // Three placeholders in SQL order: paid, then limit, then offset.
    final String _sql = "SELECT * FROM ReportHistoryDb WHERE ReportHistoryDb.paid = ? ORDER BY date DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isPaid ? 1 : 0;
    // For example, getFiltered(0, 5, false) binds 0, 5, 0 and returns the first five unpaid rows.
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    return Maybe.fromCallable(new Callable<List<ReportHistoryDb>>() {
      @Override
      public List<ReportHistoryDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
          final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
          final int _cursorIndexOfBrandLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "brandLogo");
          final int _cursorIndexOfRegistrationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_number");
          final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "paid");
          final List<ReportHistoryDb> _result = new ArrayList<ReportHistoryDb>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReportHistoryDb _item;
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpVin;
            if (_cursor.isNull(_cursorIndexOfVin)) {
              _tmpVin = null;
            } else {
              _tmpVin = _cursor.getString(_cursorIndexOfVin);
            }
            final String _tmpModel;
            if (_cursor.isNull(_cursorIndexOfModel)) {
              _tmpModel = null;
            } else {
              _tmpModel = _cursor.getString(_cursorIndexOfModel);
            }
            final String _tmpBrandLogo;
            if (_cursor.isNull(_cursorIndexOfBrandLogo)) {
              _tmpBrandLogo = null;
            } else {
              _tmpBrandLogo = _cursor.getString(_cursorIndexOfBrandLogo);
            }
            final String _tmpRegistrationNumber;
            if (_cursor.isNull(_cursorIndexOfRegistrationNumber)) {
              _tmpRegistrationNumber = null;
            } else {
              _tmpRegistrationNumber = _cursor.getString(_cursorIndexOfRegistrationNumber);
            }
            final boolean _tmpPaid;
            final int _tmp_1;
            // Named _tmp_1 because _tmp in the enclosing method already holds the bound paid
            // value; like the other readers, any nonzero value maps to true.
            _tmp_1 = _cursor.getInt(_cursorIndexOfPaid);
            _tmpPaid = _tmp_1 != 0;
            _item = new ReportHistoryDb(_tmpToken,_tmpDate,_tmpVin,_tmpModel,_tmpBrandLogo,_tmpRegistrationNumber,_tmpPaid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because the only conversions, long for the date and 1/0 for paid, are
   * written inline above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
