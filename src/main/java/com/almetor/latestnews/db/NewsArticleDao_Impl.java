/*
 * Implements NewsArticleDao over a RoomDatabase. Inserts and updates bind the sixteen article
 * fields through __bindNewsArticle and run in one transaction per call. Reads bind their
 * arguments, then pass the pooled query to __queryList or __queryFirst. Those helpers convert each
 * row with the cursor converter and, in finally, close the cursor and release the query. Paged
 * queries return at most ten rows from an offset, and the three join queries select articles that
 * have a matching row in Bookmark, MostLike or MostShare.
 */
package com.almetor.latestnews.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.almetor.latestnews.model.NewsArticle;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the NewsArticle table, in the form of MostLikeDao_Impl. Every query maps its rows
 * through __entityCursorConverter_comAlmetorLatestnewsModelNewsArticle, and lists come back as
 * ArrayList.
 */
@SuppressWarnings("unchecked")
public class NewsArticleDao_Impl implements NewsArticleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfNewsArticle;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNewsArticle;

  public NewsArticleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once here and reused by every insert call, which runs createQuery's SQL with bind once
    // per article.
    this.__insertionAdapterOfNewsArticle = new EntityInsertionAdapter<NewsArticle>(__db) {
      @Override
      public String createQuery() {
        // The primitive id 0 becomes NULL, so SQLite gives the row a fresh id.
        return "INSERT OR ABORT INTO `NewsArticle`(`newsSource`,`type`,`author`,`title`,`description`,`url`,`urlToImage`,`publishedAt`,`uniqueId`,`id`,`syncStatus`,`timeStamp`,`createdTimeStamp`,`date`,`time`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsArticle value) {
        __bindNewsArticle(stmt, value);
      }
    };
    this.__updateAdapterOfNewsArticle = new EntityDeletionOrUpdateAdapter<NewsArticle>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column, id included, for the row whose id equals placeholder 17; an
        // object whose id matches no row changes nothing.
        return "UPDATE OR ABORT `NewsArticle` SET `newsSource` = ?,`type` = ?,`author` = ?,`title` = ?,`description` = ?,`url` = ?,`urlToImage` = ?,`publishedAt` = ?,`uniqueId` = ?,`id` = ?,`syncStatus` = ?,`timeStamp` = ?,`createdTimeStamp` = ?,`date` = ?,`time` = ?,`isDeleted` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsArticle value) {
        __bindNewsArticle(stmt, value);
        // The seventeenth placeholder is the WHERE clause.
        stmt.bindLong(17, value.getId());
      }
    };
  }

  /**
   * Binds the sixteen columns in the order both adapters list them.
   */
  private static void __bindNewsArticle(SupportSQLiteStatement stmt, NewsArticle value) {
    if (value.getNewsSource() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getNewsSource());
    }
    if (value.getType() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getType());
    }
    if (value.getAuthor() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getAuthor());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getTitle());
    }
    if (value.getDescription() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getDescription());
    }
    if (value.getUrl() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getUrl());
    }
    if (value.getUrlToImage() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getUrlToImage());
    }
    if (value.getPublishedAt() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getPublishedAt());
    }
    if (value.getUniqueId() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getUniqueId());
    }
    // id is a primitive and is bound directly; on insert the SQL wraps this placeholder in nullif,
    // and on update it writes the id back unchanged.
    stmt.bindLong(10, value.getId());
    if (value.getSyncStatus() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getSyncStatus());
    }
    if (value.getTimeStamp() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindLong(12, value.getTimeStamp());
    }
    if (value.getCreatedTimeStamp() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindLong(13, value.getCreatedTimeStamp());
    }
    if (value.getDate() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getDate());
    }
    if (value.getTime() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.getTime());
    }
    // Unlike the timestamps, isDeleted is bound as a string.
    if (value.getIsDeleted() == null) {
      stmt.bindNull(16);
    } else {
      stmt.bindString(16, value.getIsDeleted());
    }
  }

  @Override
  public long[] insert(NewsArticle... newsArticle) {
    // One transaction covers the batch, so a failing article undoes any inserted before it in the
    // same call.
    __db.beginTransaction();
    try {
      // The ids come back in argument order, one per article.
      long[] _result = __insertionAdapterOfNewsArticle.insertAndReturnIdsArray(newsArticle);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(NewsArticle... newsArticle) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // The total counts rows the update statements changed, which can be less than the number of
      // objects passed.
      _total +=__updateAdapterOfNewsArticle.handleMultiple(newsArticle);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NewsArticle> getAllNewsArticle() {
    // Returns every article row, and an empty table gives an empty list.
    final String _sql = "SELECT * FROM newsArticle";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryList(_statement);
  }

  @Override
  public Integer getNewsArticleCountForType(String type) {
    final String _sql = "SELECT COUNT(*) FROM newsArticle WHERE type =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindString(_statement, 1, type);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Integer _result;
      // COUNT(*) returns one row, so a type with no articles yields 0 rather than null.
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

  @Override
  public NewsArticle getNewsArticle(String uniqueId) {
    // Has no LIMIT, so all rows with this uniqueId are fetched, though only the first, in no fixed
    // order, is returned; getNewsArticleByUniqueId adds LIMIT 1.
    final String _sql = "SELECT * FROM newsArticle WHERE uniqueId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindString(_statement, 1, uniqueId);
    return __queryFirst(_statement);
  }

  @Override
  public NewsArticle getNewsArticleByUniqueId(String uniqueId) {
    final String _sql = "SELECT * FROM newsArticle WHERE uniqueId =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindString(_statement, 1, uniqueId);
    return __queryFirst(_statement);
  }

  @Override
  public List<NewsArticle> getAllNewsArticleByType(String type, Long timeStamp, int offset) {
    // Pages newest first over rows of the type with timeStamp strictly above the bound, ten per
    // page. For example, offset 20 skips the 20 newest matches and returns matches 21 to 30.
    final String _sql = "SELECT * FROM newsArticle WHERE type =? AND timeStamp > ? ORDER BY timeStamp DESC LIMIT 10 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    __bindString(_statement, 1, type);
    // A null bound binds NULL, and timeStamp > NULL is never true, so the result is then empty.
    if (timeStamp == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, timeStamp);
    }
    // offset counts rows, not pages, so successive pages pass 0, 10, 20.
    _statement.bindLong(3, offset);
    return __queryList(_statement);
  }

  @Override
  public List<NewsArticle> getAllNonSyncedNewsArticle() {
    // Only rows whose syncStatus is exactly the literal notSynced are returned, because the value
    // is fixed in the SQL.
    final String _sql = "SELECT * FROM newsArticle WHERE syncStatus = 'notSynced'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryList(_statement);
  }

  @Override
  public List<NewsArticle> getBookmarkedNewsArticle(int offset) {
    // The join keeps articles whose uniqueId appears as some Bookmark's newsId, so an article with
    // two such bookmarks appears twice. Pages are ten rows, skipping offset rows.
    final String _sql = "SELECT * FROM newsArticle JOIN Bookmark ON newsArticle.uniqueId = Bookmark.newsId ORDER BY timeStamp DESC LIMIT 10 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, offset);
    return __queryList(_statement);
  }

  @Override
  public List<NewsArticle> getMostLikedNewsArticle(int offset) {
    // Same shape as getBookmarkedNewsArticle, but joined against MostLike rows by newsId.
    final String _sql = "SELECT * FROM newsArticle JOIN MostLike ON newsArticle.uniqueId = MostLike.newsId ORDER BY timeStamp DESC LIMIT 10 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, offset);
    return __queryList(_statement);
  }

  @Override
  public List<NewsArticle> getMostSharedNewsArticle(int offset) {
    // Same shape again, joined against MostShare, and each matching share row yields one copy of
    // the article.
    final String _sql = "SELECT * FROM newsArticle JOIN  MostShare ON newsArticle.uniqueId = MostShare.newsId ORDER BY timeStamp DESC LIMIT 10 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, offset);
    return __queryList(_statement);
  }

  /**
   * A null argument binds NULL, which no row equals.
   */
  private static void __bindString(RoomSQLiteQuery _statement, int _argIndex, String value) {
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
  }

  private List<NewsArticle> __queryList(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // Sized from the row count, so an empty cursor gives an empty list, never null.
      final List<NewsArticle> _result = new ArrayList<NewsArticle>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comAlmetorLatestnewsModelNewsArticle(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private NewsArticle __queryFirst(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // Returns null when no row matched; otherwise only the first row is converted.
      if(_cursor.moveToFirst()) {
        return __entityCursorConverter_comAlmetorLatestnewsModelNewsArticle(_cursor);
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Columns are found by name at their first position in the cursor. In the joins SELECT * lists
   * newsArticle's columns first, so a name that both tables hold maps to the article's own column.
   */
  private NewsArticle __entityCursorConverter_comAlmetorLatestnewsModelNewsArticle(Cursor cursor) {
    final NewsArticle _entity = new NewsArticle();
    _entity.setNewsSource(cursor.getString(__firstColumnIndex(cursor, "newsSource")));
    _entity.setType(cursor.getString(__firstColumnIndex(cursor, "type")));
    _entity.setAuthor(cursor.getString(__firstColumnIndex(cursor, "author")));
    _entity.setTitle(cursor.getString(__firstColumnIndex(cursor, "title")));
    _entity.setDescription(cursor.getString(__firstColumnIndex(cursor, "description")));
    _entity.setUrl(cursor.getString(__firstColumnIndex(cursor, "url")));
    _entity.setUrlToImage(cursor.getString(__firstColumnIndex(cursor, "urlToImage")));
    _entity.setPublishedAt(cursor.getString(__firstColumnIndex(cursor, "publishedAt")));
    _entity.setUniqueId(cursor.getString(__firstColumnIndex(cursor, "uniqueId")));
    // id is read with getInt and no isNull check, since the article's id is a primitive.
    _entity.setId(cursor.getInt(__firstColumnIndex(cursor, "id")));
    _entity.setSyncStatus(cursor.getString(__firstColumnIndex(cursor, "syncStatus")));
    final int _cursorIndexOfTimeStamp = __firstColumnIndex(cursor, "timeStamp");
    // Timestamps keep NULL as null via isNull, because getLong's result for NULL is
    // implementation-defined.
    _entity.setTimeStamp(cursor.isNull(_cursorIndexOfTimeStamp) ? null : cursor.getLong(_cursorIndexOfTimeStamp));
    final int _cursorIndexOfCreatedTimeStamp = __firstColumnIndex(cursor, "createdTimeStamp");
    _entity.setCreatedTimeStamp(cursor.isNull(_cursorIndexOfCreatedTimeStamp) ? null : cursor.getLong(_cursorIndexOfCreatedTimeStamp));
    _entity.setDate(cursor.getString(__firstColumnIndex(cursor, "date")));
    _entity.setTime(cursor.getString(__firstColumnIndex(cursor, "time")));
    // isDeleted is read as a string, matching how it is bound.
    _entity.setIsDeleted(cursor.getString(__firstColumnIndex(cursor, "isDeleted")));
    return _entity;
  }

  /**
   * Scans the cursor's column names left to right, ignoring case, and returns the index of the
   * first match, so TITLE and title find the same column. A name that matches no column throws
   * IllegalArgumentException.
   */
  private static int __firstColumnIndex(Cursor cursor, String name) {
    final String[] names = cursor.getColumnNames();
    for (int i = 0; i < names.length; i++) {
      if (names[i].equalsIgnoreCase(name)) {
        return i;
      }
    }
    throw new IllegalArgumentException("column '" + name + "' does not exist");
  }
}
