package com.almetor.latestnews.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.almetor.latestnews.model.Bookmark;
import com.almetor.latestnews.model.MostLike;
import com.almetor.latestnews.model.MostShare;
import com.almetor.latestnews.model.NewsArticle;

/**
 * The app's local database. Room finds KKDatabase_Impl by name, and that class holds the schema.
 */
@Database(entities = {NewsArticle.class, MostLike.class, MostShare.class, Bookmark.class}, version = 2)
public abstract class KKDatabase extends RoomDatabase {
    private static KKDatabase kkDatabase;

    /**
     * One database for the process. Screens query it on the main thread, so that is allowed.
     */
    public static synchronized KKDatabase getInstance(Context context) {
        if (kkDatabase == null) {
            kkDatabase = Room.databaseBuilder(context.getApplicationContext(), KKDatabase.class, "kk_news_database")
                    .allowMainThreadQueries()
                    .build();
        }
        return kkDatabase;
    }

    public abstract NewsArticleDao getNewsArticleDao();

    public abstract MostLikeDao getMostLikeDao();

    public abstract MostShareDao getMostShareDao();

    public abstract BookMarkDao getBookmarkDao();
}
