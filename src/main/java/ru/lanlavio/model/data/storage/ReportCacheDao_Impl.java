/*
 * Stores and reads cached full reports in the Room table tab_cache, keyed by the report token in
 * its identifier column. insertAll upserts its rows in one transaction on the caller's thread; get
 * returns a Maybe that runs its SELECT on each subscription and completes empty when no row has
 * the token.
 */
package ru.lanlavio.model.data.storage;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.lanlavio.entity.report.ReportCacheDb;

@SuppressWarnings("unchecked")
public final class ReportCacheDao_Impl implements ReportCacheDao {
  /**
   * The same database runs the insert transaction and each query of get.
   */
  private final RoomDatabase __db;

  /**
   * Built once per DAO and reused for every insertAll; it prepares the INSERT statement and binds
   * each entity through bind below.
   */
  private final EntityInsertionAdapter<ReportCacheDb> __insertionAdapterOfReportCacheDb;

  public ReportCacheDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportCacheDb = new EntityInsertionAdapter<ReportCacheDb>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose identifier already exists is overwritten as a whole, so
        // columns that are now null are cleared too.
        return "INSERT OR REPLACE INTO `tab_cache` (`identifier`,`registration_number`,`vin`,`brandLogo`,`queryType`,`queryValue`,`html`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportCacheDb value) {
        // Bind indexes 1 to 7 follow the column order of the query, and the token goes into
        // identifier. A null token or null html is bound as NULL, which fails the NOT NULL columns
        // with a constraint error.
        if (value.getToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getToken());
        }
        if (value.getRegistrationNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRegistrationNumber());
        }
        if (value.getVin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVin());
        }
        if (value.getBrandLogo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBrandLogo());
        }
        if (value.getQueryType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getQueryType());
        }
        if (value.getQueryValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQueryValue());
        }
        if (value.getHtml() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHtml());
        }
      }
    };
  }

  @Override
  public void insertAll(final ReportCacheDb... reports) {
    // Room's guard against running this blocking insert inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers every row: if any insert throws, endTransaction runs without success
    // and none of the rows are kept. An empty array commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportCacheDb.insert(reports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<ReportCacheDb> get(final String token) {
    final String _sql = "SELECT * FROM tab_cache WHERE identifier = ? LIMIT 1";
    // Takes a pooled statement with one argument slot. It is bound once here, and every
    // subscription reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null token binds NULL, and identifier = NULL matches no row in SQL, so the result is
    // empty.
    if (token == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, token);
    }
    // A null result makes the Maybe complete without a value.
    return Maybe.fromCallable(new Callable<ReportCacheDb>() {
      @Override
      public ReportCacheDb call() throws Exception {
        // Runs on whatever thread subscribes, once per subscription; false asks for no copied
        // cursor and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name because the query uses SELECT *; a missing column throws
          // rather than reading the wrong one.
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "identifier");
          final int _cursorIndexOfRegistrationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "registration_number");
          final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
          final int _cursorIndexOfBrandLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "brandLogo");
          final int _cursorIndexOfQueryType = CursorUtil.getColumnIndexOrThrow(_cursor, "queryType");
          final int _cursorIndexOfQueryValue = CursorUtil.getColumnIndexOrThrow(_cursor, "queryValue");
          final int _cursorIndexOfHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "html");
          final ReportCacheDb _result;
          // The key and LIMIT 1 allow at most one row, so only the first one is read.
          if(_cursor.moveToFirst()) {
            final String _tmpToken;
            // identifier and html are read without a null check because their columns are NOT
            // NULL.
            _tmpToken = _cursor.getString(_cursorIndexOfToken);
            final String _tmpRegistrationNumber;
            if (_cursor.isNull(_cursorIndexOfRegistrationNumber)) {
              _tmpRegistrationNumber = null;
            } else {
              _tmpRegistrationNumber = _cursor.getString(_cursorIndexOfRegistrationNumber);
            }
            final String _tmpVin;
            if (_cursor.isNull(_cursorIndexOfVin)) {
              _tmpVin = null;
            } else {
              _tmpVin = _cursor.getString(_cursorIndexOfVin);
            }
            final String _tmpBrandLogo;
            if (_cursor.isNull(_cursorIndexOfBrandLogo)) {
              _tmpBrandLogo = null;
            } else {
              _tmpBrandLogo = _cursor.getString(_cursorIndexOfBrandLogo);
            }
            final String _tmpQueryType;
            if (_cursor.isNull(_cursorIndexOfQueryType)) {
              _tmpQueryType = null;
            } else {
              _tmpQueryType = _cursor.getString(_cursorIndexOfQueryType);
            }
            final String _tmpQueryValue;
            if (_cursor.isNull(_cursorIndexOfQueryValue)) {
              _tmpQueryValue = null;
            } else {
              _tmpQueryValue = _cursor.getString(_cursorIndexOfQueryValue);
            }
            final String _tmpHtml;
            _tmpHtml = _cursor.getString(_cursorIndexOfHtml);
            // Constructor order matches the columns: token, registration number, vin, brand logo,
            // query type, query value, html.
            _result = new ReportCacheDb(_tmpToken,_tmpRegistrationNumber,_tmpVin,_tmpBrandLogo,_tmpQueryType,_tmpQueryValue,_tmpHtml);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping throws. The bound statement stays open for
          // later subscriptions.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement returns to RoomSQLiteQuery's pool only when this callable is
        // finalised, since every subscription to the Maybe reuses it.
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed because every column maps to a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
