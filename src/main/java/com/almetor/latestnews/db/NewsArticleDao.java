/*
 * Room queries over the newsArticle table that NewsArticleDB and the sync controllers use. The
 * paged queries return ten rows after skipping offset rows, newest timeStamp first.
 */
package com.almetor.latestnews.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.almetor.latestnews.model.NewsArticle;

import java.util.List;

@Dao
public interface NewsArticleDao {
    @Insert
    long[] insert(NewsArticle... newsArticle);

    @Query("SELECT * FROM newsArticle")
    List<NewsArticle> getAllNewsArticle();

    @Query("SELECT COUNT(*) FROM newsArticle WHERE type =:type")
    Integer getNewsArticleCountForType(String type);

    /**
     * Same lookup as getNewsArticleByUniqueId, which adds LIMIT 1.
     */
    @Query("SELECT * FROM newsArticle WHERE uniqueId = :uniqueId")
    NewsArticle getNewsArticle(String uniqueId);

    @Query("SELECT * FROM newsArticle WHERE uniqueId =:uniqueId LIMIT 1")
    NewsArticle getNewsArticleByUniqueId(String uniqueId);

    /**
     * Both the type match and the strict timeStamp bound must hold; rows at exactly timeStamp are
     * left out.
     */
    @Query("SELECT * FROM newsArticle WHERE type =:type AND timeStamp > :timeStamp ORDER BY timeStamp DESC LIMIT 10 OFFSET :offset")
    List<NewsArticle> getAllNewsArticleByType(String type,Long timeStamp, int offset);

    @Update
    int update(NewsArticle... newsArticle);

    /**
     * Matches the literal 'notSynced', so rows with any other status, such as "synced", are not
     * returned.
     */
    @Query("SELECT * FROM newsArticle WHERE syncStatus = 'notSynced'")
    List<NewsArticle> getAllNonSyncedNewsArticle();

    /**
     * An inner join, so only articles with a Bookmark row whose newsId equals their uniqueId
     * appear.
     */
    @Query("SELECT * FROM newsArticle JOIN Bookmark ON newsArticle.uniqueId = Bookmark.newsId ORDER BY timeStamp DESC LIMIT 10 OFFSET :offset")
    List<NewsArticle> getBookmarkedNewsArticle(int offset);

    @Query("SELECT * FROM newsArticle JOIN MostLike ON newsArticle.uniqueId = MostLike.newsId ORDER BY timeStamp DESC LIMIT 10 OFFSET :offset")
    List<NewsArticle> getMostLikedNewsArticle(int offset);

    @Query("SELECT * FROM newsArticle JOIN  MostShare ON newsArticle.uniqueId = MostShare.newsId ORDER BY timeStamp DESC LIMIT 10 OFFSET :offset")
    List<NewsArticle> getMostSharedNewsArticle(int offset);
}
