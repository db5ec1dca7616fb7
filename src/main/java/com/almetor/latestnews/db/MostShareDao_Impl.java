/*
 * Implements MostShareDao over a RoomDatabase. Writes go through two adapters built in the
 * constructor, both filling their first eight placeholders via __bindMostShare, and each write
 * call runs in its own transaction. Reads acquire a pooled query, bind any argument with
 * __bindString, and hand it to __queryList or __queryFirst, which run it, convert rows with the
 * cursor converter, then close the cursor and release the query. The count query is the one read
 * that reads its cursor directly.
 */
package com.almetor.latestnews.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.almetor.latestnews.model.MostShare;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the MostShare table, in the form of MostLikeDao_Impl. Every query maps its rows
 * through __entityCursorConverter_comAlmetorLatestnewsModelMostShare.
 */
@SuppressWarnings("unchecked")
public class MostShareDao_Impl implements MostShareDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMostShare;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMostShare;

  public MostShareDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMostShare = new EntityInsertionAdapter<MostShare>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, and this column list fixes the placeholder
        // order that __bindMostShare follows.
        return "INSERT OR ABORT INTO `MostShare`(`newsId`,`uniqueId`,`id`,`syncStatus`,`timeStamp`,`createdTimeStamp`,`isDeleted`,`type`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MostShare value) {
        __bindMostShare(stmt, value);
      }
    };
    this.__updateAdapterOfMostShare = new EntityDeletionOrUpdateAdapter<MostShare>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is rewritten, and the row is chosen by the ninth placeholder;
        // an object whose id matches no row changes nothing and counts 0.
        return "UPDATE OR ABORT `MostShare` SET `newsId` = ?,`uniqueId` = ?,`id` = ?,`syncStatus` = ?,`timeStamp` = ?,`createdTimeStamp` = ?,`isDeleted` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MostShare value) {
        __bindMostShare(stmt, value);
        // The ninth placeholder is the WHERE clause.
        if (value.getId() == null) {
          // A null id binds NULL, and id = NULL matches no row, so such an object updates nothing.
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }
      }
    };
  }

  /**
   * Binds the eight columns in the order both adapters list them.
   */
  private static void __bindMostShare(SupportSQLiteStatement stmt, MostShare value) {
    if (value.getNewsId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getNewsId());
    }
    if (value.getUniqueId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getUniqueId());
    }
    // Placeholder 3 is the primary key: on insert a null id lets SQLite assign one, and on update
    // it rewrites id with the same value the WHERE clause matched.
    if (value.getId() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindLong(3, value.getId());
    }
    if (value.getSyncStatus() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getSyncStatus());
    }
    if (value.getTimeStamp() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, value.getTimeStamp());
    }
    if (value.getCreatedTimeStamp() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindLong(6, value.getCreatedTimeStamp());
    }
    // isDeleted is bound as an integer, and null stays NULL rather than becoming 0.
    if (value.getIsDeleted() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindLong(7, value.getIsDeleted());
    }
    if (value.getType() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getType());
    }
  }

  @Override
  public long[] insert(MostShare... mostShare) {
    // One transaction covers the whole batch: if any row fails, setTransactionSuccessful is
    // skipped and endTransaction rolls back rows already inserted.
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfMostShare.insertAndReturnIdsArray(mostShare);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(MostShare... mostShare) {
    // handleMultiple returns how many rows its statements changed; for example, three objects of
    // which one has an unknown id give 2.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfMostShare.handleMultiple(mostShare);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MostShare> getAllMostShare() {
    final String _sql = "SELECT * FROM MostShare";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryList(_statement);
  }

  @Override
  public List<MostShare> getAllNonSyncedMostShare() {
    // The status literal is fixed in the SQL, so only rows whose syncStatus is exactly notSynced
    // are returned.
    final String _sql = "SELECT * FROM MostShare WHERE syncStatus = 'notSynced'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryList(_statement);
  }

  @Override
  public List<MostShare> getAllMostShareByType(String type) {
    final String _sql = "SELECT * FROM MostShare WHERE type =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindString(_statement, type);
    return __queryList(_statement);
  }

  @Override
  public MostShare getMostShareByUniqueId(String uniqueId) {
    // LIMIT 1 keeps the cursor to at most one row, and __queryFirst maps that row or returns null.
    final String _sql = "SELECT * FROM MostShare WHERE uniqueId =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindString(_statement, uniqueId);
    return __queryFirst(_statement);
  }

  @Override
  public MostShare getMostShare(String uniqueId) {
    // Has no LIMIT, so every match is fetched, but __queryFirst maps only the first; without ORDER
    // BY, which row comes first is not fixed.
    final String _sql = "SELECT * FROM MostShare WHERE uniqueId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindString(_statement, uniqueId);
    return __queryFirst(_statement);
  }

  @Override
  public Integer getMostShareCountForType(String type) {
    final String _sql = "SELECT COUNT(*) FROM MostShare WHERE type =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindString(_statement, type);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      // COUNT(*) always yields exactly one row, so a type with no rows returns 0, not null.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * A null argument binds NULL, which no row equals.
   */
  private static void __bindString(RoomSQLiteQuery _statement, String value) {
    if (value == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, value);
    }
  }

  private List<MostShare> __queryList(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is sized from the row count, so an empty result gives an empty list, never null.
      final List<MostShare> _result = new ArrayList<MostShare>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comAlmetorLatestnewsModelMostShare(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private MostShare __queryFirst(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // Returns null when nothing matched; otherwise only the first row is converted.
      if(_cursor.moveToFirst()) {
        return __entityCursorConverter_comAlmetorLatestnewsModelMostShare(_cursor);
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Columns are found by name on each call with getColumnIndexOrThrow, which throws
   * IllegalArgumentException when one is missing. Nullable numeric columns go through isNull so
   * that NULL stays null instead of the implementation-defined value that getInt or getLong give.
   */
  private MostShare __entityCursorConverter_comAlmetorLatestnewsModelMostShare(Cursor cursor) {
    final MostShare _entity = new MostShare();
    _entity.setNewsId(cursor.getString(cursor.getColumnIndexOrThrow("newsId")));
    _entity.setUniqueId(cursor.getString(cursor.getColumnIndexOrThrow("uniqueId")));
    final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
    _entity.setId(cursor.isNull(_cursorIndexOfId) ? null : cursor.getInt(_cursorIndexOfId));
    _entity.setSyncStatus(cursor.getString(cursor.getColumnIndexOrThrow("syncStatus")));
    final int _cursorIndexOfTimeStamp = cursor.getColumnIndexOrThrow("timeStamp");
    _entity.setTimeStamp(cursor.isNull(_cursorIndexOfTimeStamp) ? null : cursor.getLong(_cursorIndexOfTimeStamp));
    final int _cursorIndexOfCreatedTimeStamp = cursor.getColumnIndexOrThrow("createdTimeStamp");
    _entity.setCreatedTimeStamp(cursor.isNull(_cursorIndexOfCreatedTimeStamp) ? null : cursor.getLong(_cursorIndexOfCreatedTimeStamp));
    final int _cursorIndexOfIsDeleted = cursor.getColumnIndexOrThrow("isDeleted");
    _entity.setIsDeleted(cursor.isNull(_cursorIndexOfIsDeleted) ? null : cursor.getLong(_cursorIndexOfIsDeleted));
    _entity.setType(cursor.getString(cursor.getColumnIndexOrThrow("type")));
    return _entity;
  }
}
