/*
 * Implements BookMarkDao over a RoomDatabase. The constructor builds an insertion adapter whose
 * bind copies each Bookmark field into the INSERT's eight placeholders. insert runs that adapter
 * inside one transaction. getBookmarkByUniqueId binds the id into a pooled query and maps the
 * first cursor row back to a Bookmark. Each method opens and closes its own transaction or cursor,
 * so calls need no set order.
 */
package com.almetor.latestnews.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.almetor.latestnews.model.Bookmark;

/**
 * Room DAO for the Bookmark table, in the form of MostLikeDao_Impl.
 */
@SuppressWarnings("unchecked")
public class BookMarkDao_Impl implements BookMarkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBookmark;

  public BookMarkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, and the column order here fixes the
        // placeholder numbers that bind uses.
        return "INSERT OR ABORT INTO `Bookmark`(`newsId`,`uniqueId`,`userId`,`id`,`syncStatus`,`type`,`timeStamp`,`createdTimeStamp`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bookmark value) {
        // Every field is checked for null first: bindLong takes a primitive long, so unboxing a
        // null would throw, and NULL is bound instead.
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
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getId());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSyncStatus());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTimeStamp());
        }
        if (value.getCreatedTimeStamp() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCreatedTimeStamp());
        }
      }
    };
  }

  @Override
  public long[] insert(Bookmark... bookmark) {
    __db.beginTransaction();
    try {
      // The ids come back in argument order, one per bookmark.
      long[] _result = __insertionAdapterOfBookmark.insertAndReturnIdsArray(bookmark);
      // Reached only if the adapter returned; if it throws, this is skipped and endTransaction
      // rolls back, so a failing second bookmark also undoes the first.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Bookmark getBookmarkByUniqueId(String uniqueId) {
    final String _sql = "SELECT * FROM Bookmark WHERE uniqueId =? LIMIT 1";
    // Takes a query object from a shared pool, sized for one argument; release in finally hands it
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uniqueId binds NULL, and uniqueId = NULL is never true, so the lookup then returns
    // null.
    if (uniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent.
      final int _cursorIndexOfNewsId = _cursor.getColumnIndexOrThrow("newsId");
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final int _cursorIndexOfCreatedTimeStamp = _cursor.getColumnIndexOrThrow("createdTimeStamp");
      final Bookmark _result;
      // Only the first row is read, and an empty cursor yields null.
      if(_cursor.moveToFirst()) {
        _result = new Bookmark();
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        _result.setNewsId(_tmpNewsId);
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        _result.setUniqueId(_tmpUniqueId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final Integer _tmpId;
        // Numeric columns are checked with isNull because what getInt returns for NULL is
        // implementation-defined, and 0 would hide a missing value.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
        _result.setSyncStatus(_tmpSyncStatus);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _result.setType(_tmpType);
        final Long _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        _result.setTimeStamp(_tmpTimeStamp);
        final Long _tmpCreatedTimeStamp;
        if (_cursor.isNull(_cursorIndexOfCreatedTimeStamp)) {
          _tmpCreatedTimeStamp = null;
        } else {
          _tmpCreatedTimeStamp = _cursor.getLong(_cursorIndexOfCreatedTimeStamp);
        }
        _result.setCreatedTimeStamp(_tmpCreatedTimeStamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing in finally keeps both from leaking when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
