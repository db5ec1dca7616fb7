/*
 * Wraps the Room DAO from KKDatabase behind one shared instance and turns each DAO call into
 * either a quiet fallback or a checked UnableToSaveRecordException. Each method fetches the DAO
 * again through KKDatabase.getInstance(context), so the only state kept is the context. The paged
 * reads and the boolean insert and update swallow failures and return null or false. The
 * full-list, by-type, unsynced and single-article reads rethrow failures wrapped.
 */
package com.almetor.latestnews.db;

import android.content.Context;

import com.almetor.latestnews.exception.UnableToSaveRecordException;
import com.almetor.latestnews.model.NewsArticle;
import com.almetor.latestnews.util.Util;

import java.util.List;

public class NewsArticleDB {
    Context context;
    /**
     * Created lazily by getInstance, but the constructor is public, so separate instances can
     * still be built directly.
     */
    private static NewsArticleDB newsArticleDB;
    
    public NewsArticleDB(Context context) {
        this.context = context;
    }

    /**
     * Once the instance exists, later calls return it and ignore their context argument, so every
     * caller shares the first context.
     */
    public static NewsArticleDB getInstance(Context context) {
        if (newsArticleDB == null) {
            newsArticleDB = new NewsArticleDB(context);
        }
        return newsArticleDB;
    }
    
    /**
     * Articles joined to MostLike rows, newest first, ten per page; offset is a row count, so
     * offset 10 gives the second page. A failing query leaves list null, so callers get null
     * rather than an exception.
     */
    public List<NewsArticle> getNewsArticleMostLike(int offset) {
        List<NewsArticle> list = null;
        try {
            list = KKDatabase.getInstance(context).getNewsArticleDao()
                    .getMostLikedNewsArticle(offset);
        } catch (Exception exception) {
        }

        return list;
    }

    /**
     * Same ten-row paging over Bookmark rows; a failure returns null.
     */
    public List<NewsArticle> getBookmarkedNewsArticle(int offset) {
        List<NewsArticle> list = null;
        try {
            list = KKDatabase.getInstance(context).getNewsArticleDao()
                    .getBookmarkedNewsArticle(offset);
        } catch (Exception exception) {
        }

        return list;
    }    
    
    /**
     * Same ten-row paging over MostShare rows; a failure returns null.
     */
    public List<NewsArticle> getNewsArticleMostShare(int offset) {
        List<NewsArticle> list = null;
        try {
            list = KKDatabase.getInstance(context).getNewsArticleDao()
                    .getMostSharedNewsArticle(offset);
        } catch (Exception exception) {
        }

        return list;
    }


    public List<NewsArticle> getNewsArticleList() throws UnableToSaveRecordException {
        List<NewsArticle> list = null;
        try {
            list = KKDatabase.getInstance(context).getNewsArticleDao()
                    .getAllNewsArticle();
        } catch (Exception exception) {
            throw new UnableToSaveRecordException("Record does not exits.");
        }

        return list;
    }

    /**
     * newsType must match exactly and timeStamp must exceed Util.getTimeStamp(), which is
     * evaluated on each call; for example, offset 20 returns rows 21 to 30, newest first.
     */
    public List<NewsArticle> getNewsArticleListByStatus(String newsType, int offset) throws UnableToSaveRecordException {
        List<NewsArticle> list = null;
        try {
            list = KKDatabase.getInstance(context).getNewsArticleDao()
                    .getAllNewsArticleByType(newsType, Util.getTimeStamp(),offset);
        } catch (Exception exception) {
            throw new UnableToSaveRecordException("Record does not exits.");
        }

        return list;
    }

    public List<NewsArticle> getAllNonSyncedNewsArticle() throws UnableToSaveRecordException {
        List<NewsArticle> list = null;
        try {
            list = KKDatabase.getInstance(context).getNewsArticleDao()
                    .getAllNonSyncedNewsArticle();
        } catch (Exception exception) {
            throw new UnableToSaveRecordException("Record does not exits.");
        }

        return list;
    }

    public Boolean insertNewsArticle(NewsArticle newsArticle) {
        Boolean isSaved = false;
        try {
            // insert takes varargs, so one article gives a one-element array of row ids.
            long newsArticleId[] = KKDatabase.getInstance(context).getNewsArticleDao()
                    .insert(newsArticle);
            // A row id above zero counts as saved; any DAO exception leaves isSaved false.
            if(newsArticleId[0]>0) {
                isSaved = true;
            }
        } catch (Exception exception) {

        }

        return isSaved;
    }

    /**
     * Room yields null when no row has this uniqueId, and that null is returned as is; only a
     * query failure becomes UnableToSaveRecordException.
     */
    public NewsArticle getNewsArticle(String newsId) throws Exception {
        NewsArticle newsArticle = null;
        try {
            newsArticle = KKDatabase.getInstance(context).getNewsArticleDao()
                    .getNewsArticleByUniqueId(newsId);
        } catch (Exception exception) {
            throw new UnableToSaveRecordException("Unable to get fact.");
        }
        return newsArticle;
    }

    public Boolean updateNewsArticle(NewsArticle newsArticle) {
        Boolean isSaved = false;
        try {
            // @Update matches on the primary key and returns the count of changed rows, so an
            // article with no stored row gives 0 and false.
            int rowUpdate = KKDatabase.getInstance(context).getNewsArticleDao()
                    .update(newsArticle);
            if(rowUpdate>0) {
                isSaved = true;
            }
        } catch (Exception exception) {

        }

        return isSaved;
    }
}
