/*
 * Implements MostLikeDao over a RoomDatabase, moving MostLike objects to and from the MostLike
 * table. Two statement adapters are built once in the constructor and reused: one for inserts, and
 * one for updates matched by id. Both bind the nine columns in the same fixed order. insert and
 * update wrap each batch in one transaction. The four readers acquire a pooled query, map each
 * cursor row into a new MostLike with the same per-column null handling, then close the cursor and
 * release the query in a finally block. The nullable Boolean like is stored as 1, 0 or NULL, and
 * wrapper numbers keep NULL as null when read back.
 */
package com.almetor.latestnews.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.almetor.latestnews.model.MostLike;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class MostLikeDao_Impl implements MostLikeDao {
  /**
   * Database shared by both adapters and all readers; insert and update open their transactions on
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert; its statement binds the nine columns in the order listed in
   * createQuery, so bind must use that same index order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMostLike;

  /**
   * Reused for every update; the statement matches rows by id, so an object whose id is null or
   * absent from the table changes no row.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMostLike;

  public MostLikeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMostLike = new EntityInsertionAdapter<MostLike>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception instead of
        // replacing a row; inside insert that exception also rolls back the rest of the batch.
        return "INSERT OR ABORT INTO `MostLike`(`newsId`,`uniqueId`,`id`,`syncStatus`,`like`,`type`,`timeStamp`,`createdTimeStamp`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MostLike value) {
        // Each nullable getter maps to bindNull, so a missing value is stored as SQL NULL rather
        // than failing on unboxing; placeholders are 1-based, so newsId is 1 and isDeleted is 9.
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
        // SQLite has no boolean type, so like is stored as an integer: true becomes 1, false
        // becomes 0, and null stays NULL rather than defaulting to false.
        final Integer _tmp;
        if (value.getLike() == null) {
          _tmp = null;
        } else {
          _tmp = value.getLike() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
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
        if (value.getIsDeleted() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getIsDeleted());
        }
      }
    };
    // Uses the same binding order as the insertion adapter for positions 1 to 9, then binds the id
    // again at position 10 for the WHERE clause.
    this.__updateAdapterOfMostLike = new EntityDeletionOrUpdateAdapter<MostLike>(__db) {
      @Override
      public String createQuery() {
        // Every column is written, id included, so any field left null on the object overwrites
        // the stored value with NULL; a partly filled object is not merged with the existing row.
        return "UPDATE OR ABORT `MostLike` SET `newsId` = ?,`uniqueId` = ?,`id` = ?,`syncStatus` = ?,`like` = ?,`type` = ?,`timeStamp` = ?,`createdTimeStamp` = ?,`isDeleted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MostLike value) {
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
        final Integer _tmp;
        if (value.getLike() == null) {
          _tmp = null;
        } else {
          _tmp = value.getLike() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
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
        if (value.getIsDeleted() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getIsDeleted());
        }
        // Position 10 is the WHERE id = ? value; it comes from the same getter as position 3, so
        // the row is matched and rewritten under the same id.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
      }
    };
  }

  /**
   * Returns the new row ids in argument order; a failure on any object throws and leaves none of
   * the batch stored.
   */
  @Override
  public long[] insert(MostLike... mostLikes) {
    // The whole batch runs in one transaction, so it is stored all together or not at all.
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfMostLike.insertAndReturnIdsArray(mostLikes);
      // Marks the transaction for commit only after every row is written; if
      // insertAndReturnIdsArray throws, this is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path, success or exception, to close the transaction begun above.
      __db.endTransaction();
    }
  }

  /**
   * Returns the total number of rows changed across all arguments; an object whose id matches no
   * row adds 0, so a result below the argument count means some rows were not found.
   */
  @Override
  public int update(MostLike... mostLikes) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the update statement once per object and sums the
      // affected-row counts; for example, two objects that each match one row give 2.
      _total +=__updateAdapterOfMostLike.handleMultiple(mostLikes);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads the whole table into a list in cursor order; an empty table gives an empty list, not
   * null.
   */
  @Override
  public List<MostLike> getAllMostLike() {
    final String _sql = "SELECT * FROM MostLike";
    // Acquires a pooled query with zero bound arguments; it must be released after the cursor is
    // closed, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks a column, instead of reading the wrong field.
      final int _cursorIndexOfNewsId = _cursor.getColumnIndexOrThrow("newsId");
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
      final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("like");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final int _cursorIndexOfCreatedTimeStamp = _cursor.getColumnIndexOrThrow("createdTimeStamp");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
      // getCount sizes the list up front so it can hold every row without growing.
      final List<MostLike> _result = new ArrayList<MostLike>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MostLike _item;
        _item = new MostLike();
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        _item.setNewsId(_tmpNewsId);
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final Integer _tmpId;
        // isNull is checked first because getInt returns a primitive and cannot report NULL; the
        // check keeps a missing id as null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final Integer _tmp;
        // Reverses the binding rule: NULL stays null, 0 becomes false, and any other integer
        // becomes true, so a stored 2 reads back as true.
        if (_cursor.isNull(_cursorIndexOfLike)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfLike);
        }
        final Boolean _tmpLike;
        if (_tmp == null) {
          _tmpLike = null;
        } else {
          _tmpLike = _tmp != 0;
        }
        _item.setLike(_tmpLike);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final Long _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        _item.setTimeStamp(_tmpTimeStamp);
        final Long _tmpCreatedTimeStamp;
        if (_cursor.isNull(_cursorIndexOfCreatedTimeStamp)) {
          _tmpCreatedTimeStamp = null;
        } else {
          _tmpCreatedTimeStamp = _cursor.getLong(_cursorIndexOfCreatedTimeStamp);
        }
        _item.setCreatedTimeStamp(_tmpCreatedTimeStamp);
        final Long _tmpIsDeleted;
        // isDeleted is read as a Long, matching the bindLong the adapters use when writing it.
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmpIsDeleted = null;
        } else {
          _tmpIsDeleted = _cursor.getLong(_cursorIndexOfIsDeleted);
        }
        _item.setIsDeleted(_tmpIsDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, and both happen even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same row mapping as getAllMostLike but keeps only rows whose syncStatus is exactly
   * the text notSynced; rows with NULL or any other status are left out.
   */
  @Override
  public List<MostLike> getAllNonSyncedMostLike() {
    final String _sql = "SELECT * FROM MostLike WHERE syncStatus = 'notSynced'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNewsId = _cursor.getColumnIndexOrThrow("newsId");
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
      final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("like");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final int _cursorIndexOfCreatedTimeStamp = _cursor.getColumnIndexOrThrow("createdTimeStamp");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
      final List<MostLike> _result = new ArrayList<MostLike>(_cursor.getCount());
      // Each matching row becomes a new MostLike; the column handling below is the same as in
      // getAllMostLike, so a change to the table's columns affects both loops.
      while(_cursor.moveToNext()) {
        final MostLike _item;
        _item = new MostLike();
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        _item.setNewsId(_tmpNewsId);
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
        _item.setSyncStatus(_tmpSyncStatus);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfLike)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfLike);
        }
        final Boolean _tmpLike;
        if (_tmp == null) {
          _tmpLike = null;
        } else {
          _tmpLike = _tmp != 0;
        }
        _item.setLike(_tmpLike);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final Long _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        }
        _item.setTimeStamp(_tmpTimeStamp);
        final Long _tmpCreatedTimeStamp;
        if (_cursor.isNull(_cursorIndexOfCreatedTimeStamp)) {
          _tmpCreatedTimeStamp = null;
        } else {
          _tmpCreatedTimeStamp = _cursor.getLong(_cursorIndexOfCreatedTimeStamp);
        }
        _item.setCreatedTimeStamp(_tmpCreatedTimeStamp);
        final Long _tmpIsDeleted;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmpIsDeleted = null;
        } else {
          _tmpIsDeleted = _cursor.getLong(_cursorIndexOfIsDeleted);
        }
        _item.setIsDeleted(_tmpIsDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose uniqueId equals the argument, or null when none matches.
   */
  @Override
  public MostLike getMostLikeByUniqueId(String uniqueId) {
    final String _sql = "SELECT * FROM MostLike WHERE uniqueId =? LIMIT 1";
    // One argument slot is acquired for the uniqueId placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL; since uniqueId = NULL is never true in SQL, the query then
    // finds no row and the method returns null.
    if (uniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNewsId = _cursor.getColumnIndexOrThrow("newsId");
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
      final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("like");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final int _cursorIndexOfCreatedTimeStamp = _cursor.getColumnIndexOrThrow("createdTimeStamp");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
      final MostLike _result;
      // moveToFirst returns false on an empty result, which selects the null branch; only this one
      // row is mapped.
      if(_cursor.moveToFirst()) {
        _result = new MostLike();
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        _result.setNewsId(_tmpNewsId);
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        _result.setUniqueId(_tmpUniqueId);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
        _result.setSyncStatus(_tmpSyncStatus);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfLike)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfLike);
        }
        final Boolean _tmpLike;
        if (_tmp == null) {
          _tmpLike = null;
        } else {
          _tmpLike = _tmp != 0;
        }
        _result.setLike(_tmpLike);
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
        final Long _tmpIsDeleted;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmpIsDeleted = null;
        } else {
          _tmpIsDeleted = _cursor.getLong(_cursorIndexOfIsDeleted);
        }
        _result.setIsDeleted(_tmpIsDeleted);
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
   * Does the same lookup as getMostLikeByUniqueId but without LIMIT 1; several rows may match, yet
   * only the first is mapped and the rest are ignored.
   */
  @Override
  public MostLike getMostLike(String uniqueId) {
    final String _sql = "SELECT * FROM MostLike WHERE uniqueId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfNewsId = _cursor.getColumnIndexOrThrow("newsId");
      final int _cursorIndexOfUniqueId = _cursor.getColumnIndexOrThrow("uniqueId");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
      final int _cursorIndexOfLike = _cursor.getColumnIndexOrThrow("like");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("timeStamp");
      final int _cursorIndexOfCreatedTimeStamp = _cursor.getColumnIndexOrThrow("createdTimeStamp");
      final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
      final MostLike _result;
      // The query has no ORDER BY, so which matching row comes first is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new MostLike();
        final String _tmpNewsId;
        _tmpNewsId = _cursor.getString(_cursorIndexOfNewsId);
        _result.setNewsId(_tmpNewsId);
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        _result.setUniqueId(_tmpUniqueId);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpSyncStatus;
        _tmpSyncStatus = _cursor.getString(_cursorIndexOfSyncStatus);
        _result.setSyncStatus(_tmpSyncStatus);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfLike)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfLike);
        }
        final Boolean _tmpLike;
        if (_tmp == null) {
          _tmpLike = null;
        } else {
          _tmpLike = _tmp != 0;
        }
        _result.setLike(_tmpLike);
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
        final Long _tmpIsDeleted;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmpIsDeleted = null;
        } else {
          _tmpIsDeleted = _cursor.getLong(_cursorIndexOfIsDeleted);
        }
        _result.setIsDeleted(_tmpIsDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // As in the other readers, the cursor and pooled statement are released whether the lookup
      // returns a row, returns null or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
