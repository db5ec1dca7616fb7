/*
 * Backs the KKDatabase Room database with four tables (NewsArticle, MostLike, MostShare and
 * Bookmark) at schema version 2. createOpenHelper wires a RoomOpenHelper delegate into the open
 * helper made by the configuration's factory. On a new file the delegate creates the tables; after
 * a migration it checks the live schema against the expected one; on open it records the
 * connection and starts invalidation tracking. The invalidation tracker watches the same four
 * tables. Each DAO getter builds its implementation lazily, once per database instance, under the
 * instance's own lock.
 */
package com.almetor.latestnews.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class KKDatabase_Impl extends KKDatabase {
  /**
   * Each DAO field is volatile so that the unlocked null check in its getter sees a fully built
   * DAO published by another thread; it stays null until the first getter call.
   */
  private volatile NewsArticleDao _newsArticleDao;

  private volatile MostLikeDao _mostLikeDao;

  private volatile MostShareDao _mostShareDao;

  private volatile BookMarkDao _bookMarkDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 given to the delegate is the schema version; the string passed after the delegate is
    // the same identity hash that createAllTables stores in room_master_table, which
    // RoomOpenHelper compares when it opens the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only NewsArticle declares id NOT NULL; the other three tables allow a null id.
        // validateMigration mirrors exactly this difference, so changing one without the other
        // makes validation fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewsArticle` (`newsSource` TEXT, `type` TEXT, `author` TEXT, `title` TEXT, `description` TEXT, `url` TEXT, `urlToImage` TEXT, `publishedAt` TEXT, `uniqueId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `syncStatus` TEXT, `timeStamp` INTEGER, `createdTimeStamp` INTEGER, `date` TEXT, `time` TEXT, `isDeleted` TEXT)");
        // Because of this unique index, inserting a second NewsArticle row with the same non-null
        // uniqueId fails, while SQLite lets several rows with a null uniqueId coexist. The other
        // three tables have no such index, so their uniqueId values can repeat.
        _db.execSQL("CREATE UNIQUE INDEX `index_NewsArticle_uniqueId` ON `NewsArticle` (`uniqueId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MostLike` (`newsId` TEXT, `uniqueId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `syncStatus` TEXT, `like` INTEGER, `type` TEXT, `timeStamp` INTEGER, `createdTimeStamp` INTEGER, `isDeleted` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MostShare` (`newsId` TEXT, `uniqueId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `syncStatus` TEXT, `timeStamp` INTEGER, `createdTimeStamp` INTEGER, `isDeleted` INTEGER, `type` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Bookmark` (`newsId` TEXT, `uniqueId` TEXT, `userId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `syncStatus` TEXT, `type` TEXT, `timeStamp` INTEGER, `createdTimeStamp` INTEGER)");
        // room_master_table holds one row whose identity_hash matches the string handed to
        // RoomOpenHelper; INSERT OR REPLACE keeps it at one row if this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9dd7395f1668f82afe8e7456a29588bf\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is left in place here; a later createAllTables rewrites its row
        // through INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `NewsArticle`");
        _db.execSQL("DROP TABLE IF EXISTS `MostLike`");
        _db.execSQL("DROP TABLE IF EXISTS `MostShare`");
        _db.execSQL("DROP TABLE IF EXISTS `Bookmark`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks belongs to the RoomDatabase base class and may be null when no callbacks were
        // registered; each callback hears about the new database in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is set up and before callbacks run, so any
        // query they make through this RoomDatabase uses the open connection.
        mDatabase = _db;
        // Prepares the change tracking that feeds the InvalidationTracker built in
        // createInvalidationTracker for the four tables.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each expected column is name, SQL type, not-null flag and primary-key position (1 for
        // id, 0 otherwise); the map capacity equals the column count, 16 here.
        final HashMap<String, TableInfo.Column> _columnsNewsArticle = new HashMap<String, TableInfo.Column>(16);
        _columnsNewsArticle.put("newsSource", new TableInfo.Column("newsSource", "TEXT", false, 0));
        _columnsNewsArticle.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsNewsArticle.put("author", new TableInfo.Column("author", "TEXT", false, 0));
        _columnsNewsArticle.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsNewsArticle.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsNewsArticle.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsNewsArticle.put("urlToImage", new TableInfo.Column("urlToImage", "TEXT", false, 0));
        _columnsNewsArticle.put("publishedAt", new TableInfo.Column("publishedAt", "TEXT", false, 0));
        _columnsNewsArticle.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", false, 0));
        _columnsNewsArticle.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNewsArticle.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0));
        _columnsNewsArticle.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", false, 0));
        _columnsNewsArticle.put("createdTimeStamp", new TableInfo.Column("createdTimeStamp", "INTEGER", false, 0));
        _columnsNewsArticle.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsNewsArticle.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsNewsArticle.put("isDeleted", new TableInfo.Column("isDeleted", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsArticle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsArticle = new HashSet<TableInfo.Index>(1);
        // The expected index must match the one made in createAllTables by name, uniqueness and
        // column list, or the equals check below fails.
        _indicesNewsArticle.add(new TableInfo.Index("index_NewsArticle_uniqueId", true, Arrays.asList("uniqueId")));
        final TableInfo _infoNewsArticle = new TableInfo("NewsArticle", _columnsNewsArticle, _foreignKeysNewsArticle, _indicesNewsArticle);
        // TableInfo.read reads the live table's columns, foreign keys and indices from the
        // connection; equals needs every part to match.
        final TableInfo _existingNewsArticle = TableInfo.read(_db, "NewsArticle");
        if (! _infoNewsArticle.equals(_existingNewsArticle)) {
          throw new IllegalStateException("Migration didn't properly handle NewsArticle(com.almetor.latestnews.model.NewsArticle).\n"
                  + " Expected:\n" + _infoNewsArticle + "\n"
                  + " Found:\n" + _existingNewsArticle);
        }
        final HashMap<String, TableInfo.Column> _columnsMostLike = new HashMap<String, TableInfo.Column>(9);
        _columnsMostLike.put("newsId", new TableInfo.Column("newsId", "TEXT", false, 0));
        _columnsMostLike.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", false, 0));
        // Unlike in NewsArticle, id is not marked not-null here, matching the MostLike CREATE
        // TABLE statement.
        _columnsMostLike.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsMostLike.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0));
        _columnsMostLike.put("like", new TableInfo.Column("like", "INTEGER", false, 0));
        _columnsMostLike.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsMostLike.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", false, 0));
        _columnsMostLike.put("createdTimeStamp", new TableInfo.Column("createdTimeStamp", "INTEGER", false, 0));
        _columnsMostLike.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMostLike = new HashSet<TableInfo.ForeignKey>(0);
        // An empty index set means the live MostLike table must have no indices at all for the
        // comparison to pass.
        final HashSet<TableInfo.Index> _indicesMostLike = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMostLike = new TableInfo("MostLike", _columnsMostLike, _foreignKeysMostLike, _indicesMostLike);
        final TableInfo _existingMostLike = TableInfo.read(_db, "MostLike");
        // Checks run table by table, so a mismatch here throws before MostShare and Bookmark are
        // read.
        if (! _infoMostLike.equals(_existingMostLike)) {
          throw new IllegalStateException("Migration didn't properly handle MostLike(com.almetor.latestnews.model.MostLike).\n"
                  + " Expected:\n" + _infoMostLike + "\n"
                  + " Found:\n" + _existingMostLike);
        }
        final HashMap<String, TableInfo.Column> _columnsMostShare = new HashMap<String, TableInfo.Column>(8);
        _columnsMostShare.put("newsId", new TableInfo.Column("newsId", "TEXT", false, 0));
        _columnsMostShare.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", false, 0));
        _columnsMostShare.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsMostShare.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0));
        _columnsMostShare.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", false, 0));
        _columnsMostShare.put("createdTimeStamp", new TableInfo.Column("createdTimeStamp", "INTEGER", false, 0));
        _columnsMostShare.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0));
        _columnsMostShare.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMostShare = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMostShare = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMostShare = new TableInfo("MostShare", _columnsMostShare, _foreignKeysMostShare, _indicesMostShare);
        final TableInfo _existingMostShare = TableInfo.read(_db, "MostShare");
        if (! _infoMostShare.equals(_existingMostShare)) {
          throw new IllegalStateException("Migration didn't properly handle MostShare(com.almetor.latestnews.model.MostShare).\n"
                  + " Expected:\n" + _infoMostShare + "\n"
                  + " Found:\n" + _existingMostShare);
        }
        // Bookmark has eight columns, including userId, and no isDeleted column, unlike MostLike
        // and MostShare.
        final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(8);
        _columnsBookmark.put("newsId", new TableInfo.Column("newsId", "TEXT", false, 0));
        _columnsBookmark.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", false, 0));
        _columnsBookmark.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsBookmark.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsBookmark.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", false, 0));
        _columnsBookmark.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsBookmark.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", false, 0));
        _columnsBookmark.put("createdTimeStamp", new TableInfo.Column("createdTimeStamp", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmark = new TableInfo("Bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
        final TableInfo _existingBookmark = TableInfo.read(_db, "Bookmark");
        if (! _infoBookmark.equals(_existingBookmark)) {
          throw new IllegalStateException("Migration didn't properly handle Bookmark(com.almetor.latestnews.model.Bookmark).\n"
                  + " Expected:\n" + _infoBookmark + "\n"
                  + " Found:\n" + _existingBookmark);
        }
      }
    }, "9dd7395f1668f82afe8e7456a29588bf");
    // The file name comes from the configuration, and the callback is the RoomOpenHelper built
    // above. Table creation, validation and onOpen therefore run when this helper first opens the
    // file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configuration's factory decides which concrete open helper is used; this method supplies
    // only the name and callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties the four tables in one transaction. RoomDatabase declares it, and nothing in the app
   * calls it.
   */
  @Override
  public void clearAllTables() {
    // The base-class check throws when called on the main thread unless main-thread queries were
    // allowed in the configuration.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls back all four, so the tables are never left partly cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `NewsArticle`");
      _db.execSQL("DELETE FROM `MostLike`");
      _db.execSQL("DELETE FROM `MostShare`");
      _db.execSQL("DELETE FROM `Bookmark`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the created tables exactly; a table left out here would not notify
    // its observers when its rows change.
    return new InvalidationTracker(this, "NewsArticle","MostLike","MostShare","Bookmark");
  }

  @Override
  public MostLikeDao getMostLikeDao() {
    // Double-checked locking: once the DAO is built, this fast path returns without locking. The
    // second null check inside synchronized(this) stops two threads from each building a
    // MostLikeDao_Impl.
    if (_mostLikeDao != null) {
      return _mostLikeDao;
    } else {
      synchronized(this) {
        if(_mostLikeDao == null) {
          _mostLikeDao = new MostLikeDao_Impl(this);
        }
        return _mostLikeDao;
      }
    }
  }

  @Override
  public MostShareDao getMostShareDao() {
    // Same pattern as getMostLikeDao; all four getters lock on this database object, so no two of
    // them build a DAO at the same moment.
    if (_mostShareDao != null) {
      return _mostShareDao;
    } else {
      synchronized(this) {
        if(_mostShareDao == null) {
          _mostShareDao = new MostShareDao_Impl(this);
        }
        return _mostShareDao;
      }
    }
  }

  @Override
  public NewsArticleDao getNewsArticleDao() {
    // NewsArticleDao_Impl is built on the first call, and the same instance is returned on every
    // later call.
    if (_newsArticleDao != null) {
      return _newsArticleDao;
    } else {
      synchronized(this) {
        if(_newsArticleDao == null) {
          _newsArticleDao = new NewsArticleDao_Impl(this);
        }
        return _newsArticleDao;
      }
    }
  }

  @Override
  public BookMarkDao getBookmarkDao() {
    // Returns the one BookMarkDao_Impl for this database, created on the first call under the
    // shared lock.
    if (_bookMarkDao != null) {
      return _bookMarkDao;
    } else {
      synchronized(this) {
        if(_bookMarkDao == null) {
          _bookMarkDao = new BookMarkDao_Impl(this);
        }
        return _bookMarkDao;
      }
    }
  }
}
