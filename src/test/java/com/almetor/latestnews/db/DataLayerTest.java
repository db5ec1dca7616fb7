/*
 * Robolectric tests of the local data layer: rows go in through the singleton DB classes for
 * articles, likes, shares and bookmarks, and are read back through their queries. Together the
 * tests fix the query rules. Category pages hold the last day's articles of one type, newest
 * first, ten per page by offset. Bookmark, like and share pages return the joined article's own
 * columns. Only notSynced rows are picked for upload, updates match by id, a repeated uniqueId is
 * refused, and lookups that miss give null. tearDown resets shared state after every test.
 */
package com.almetor.latestnews.db;

import static com.almetor.latestnews.TestSupport.article;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.almetor.latestnews.TestSupport;
import com.almetor.latestnews.model.Bookmark;
import com.almetor.latestnews.model.MostLike;
import com.almetor.latestnews.model.MostShare;
import com.almetor.latestnews.model.NewsArticle;
import com.almetor.latestnews.util.Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Fields are set when JUnit builds the test instance, once per test method, so each test uses
     * the singletons created after the previous tearDown.
     */
    private final NewsArticleDB articles = NewsArticleDB.getInstance(context);
    /**
     * One instant per test; every timestamp in it is an offset from this value.
     */
    private final long now = System.currentTimeMillis();

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    private static List<String> ids(List<NewsArticle> list) {
        List<String> ids = new ArrayList<>();
        for (NewsArticle article : list) {
            ids.add(article.getUniqueId());
        }
        return ids;
    }

    /**
     * Round-trips one row of each entity. The test never sets id, so a positive id shows that the
     * database assigned it.
     */
    @Test
    public void eachEntityIsWrittenAndReadBack() throws Exception {
        NewsArticle article = article("a1", "sport", now);
        article.setSyncStatus("notSynced");
        article.setCreatedTimeStamp(now - 5);
        assertTrue(articles.insertNewsArticle(article));
        NewsArticle storedArticle = articles.getNewsArticle("a1");
        assertEquals("Title a1", storedArticle.getTitle());
        // now - 5 differs from timeStamp, so reading one column into the other would fail here.
        assertEquals(Long.valueOf(now - 5), storedArticle.getCreatedTimeStamp());
        assertTrue(storedArticle.getId() > 0);

        MostLike like = new MostLike();
        like.setUniqueId("l1");
        like.setNewsId("a1");
        like.setLike(true);
        like.setIsDeleted(0L);
        like.setTimeStamp(now);
        assertTrue(MostLikeDB.getInstance(context).insertMostLike(like));
        MostLike storedLike = MostLikeDB.getInstance(context).getMostLike("l1");
        // Boolean and Long columns come back as the values written, not null.
        assertEquals(Boolean.TRUE, storedLike.getLike());
        assertEquals(Long.valueOf(0), storedLike.getIsDeleted());

        MostShare share = new MostShare();
        share.setUniqueId("s1");
        share.setNewsId("a1");
        share.setTimeStamp(now);
        assertTrue(MostShareDB.getInstance(context).insertMostShare(share));
        assertEquals("a1", MostShareDB.getInstance(context).getMostShare("s1").getNewsId());

        Bookmark bookmark = new Bookmark();
        bookmark.setUniqueId("b1");
        bookmark.setNewsId("a1");
        bookmark.setUserId("user");
        assertTrue(BookMarkDB.getInstance(context).insertBookmark(bookmark));
        assertEquals("user", BookMarkDB.getInstance(context).getBookmark("b1").getUserId());
    }

    @Test
    public void categoryPageHoldsTheLastDaysArticlesOfThatTypeNewestFirstTenAtATime() throws Exception {
        // sport0 to sport11 are stamped 12 s down to 1 s before now (i = 0 gives now - 12000, i =
        // 11 gives now - 1000), so sport11 is newest; old and business must not appear.
        for (int i = 0; i < 12; i++) {
            articles.insertNewsArticle(article("sport" + i, "sport", now - 1000 * (12 - i)));
        }
        // Two days in milliseconds, older than the last day the category page covers.
        articles.insertNewsArticle(article("old", "sport", now - 2 * 24 * 3600 * 1000L));
        articles.insertNewsArticle(article("business", "business", now));

        List<NewsArticle> first = articles.getNewsArticleListByStatus("sport", 0);
        assertEquals(10, first.size());
        assertEquals("sport11", first.get(0).getUniqueId());
        // Newest first: positions 0 to 9 hold sport11 down to sport2.
        assertEquals("sport2", first.get(9).getUniqueId());
        // Offset 10 skips the first page and returns the two rows left, still newest first. That
        // only two remain also shows old was excluded.
        List<NewsArticle> second = articles.getNewsArticleListByStatus("sport", 10);
        assertEquals(List.of("sport1", "sport0"), ids(second));
    }

    /**
     * One bookmark, like and share each point by newsId at a different article, and each page must
     * return exactly that article.
     */
    @Test
    public void bookmarkedLikedAndSharedPagesJoinTheirArticles() {
        for (String id : new String[]{"a", "b", "c"}) {
            articles.insertNewsArticle(article(id, "sport", now));
        }
        Bookmark bookmark = new Bookmark();
        bookmark.setNewsId("a");
        bookmark.setUniqueId("device-a");
        bookmark.setType("bookmark");
        BookMarkDB.getInstance(context).insertBookmark(bookmark);
        MostLike like = new MostLike();
        like.setNewsId("b");
        like.setUniqueId("device-b");
        like.setType("like");
        MostLikeDB.getInstance(context).insertMostLike(like);
        MostShare share = new MostShare();
        share.setNewsId("c");
        share.setUniqueId(Util.getUniqueId());
        share.setType("share");
        MostShareDB.getInstance(context).insertMostShare(share);

        // each article keeps its own uniqueId and type, not the joined row's
        assertEquals(List.of("a"), ids(articles.getBookmarkedNewsArticle(0)));
        // The title shows that the other article columns come through the join as well.
        assertEquals("Title a", articles.getBookmarkedNewsArticle(0).get(0).getTitle());
        assertEquals("sport", articles.getBookmarkedNewsArticle(0).get(0).getType());
        assertEquals(List.of("b"), ids(articles.getNewsArticleMostLike(0)));
        assertEquals("sport", articles.getNewsArticleMostLike(0).get(0).getType());
        assertEquals(List.of("c"), ids(articles.getNewsArticleMostShare(0)));
        assertEquals("sport", articles.getNewsArticleMostShare(0).get(0).getType());
        // Offset 10 is past the single shared article, so the page is empty.
        assertTrue(articles.getNewsArticleMostShare(10).isEmpty());
    }

    @Test
    public void onlyNotSyncedRowsAreSelectedForUpload() throws Exception {
        // Three articles cover notSynced, synced and null syncStatus; only notSynced counts as
        // pending. The likes and shares below pair one notSynced row with a bare one.
        NewsArticle pending = article("pending", "sport", now);
        pending.setSyncStatus("notSynced");
        NewsArticle synced = article("synced", "sport", now);
        synced.setSyncStatus("synced");
        articles.insertNewsArticle(pending);
        articles.insertNewsArticle(synced);
        articles.insertNewsArticle(article("unknown", "sport", now));
        assertEquals(List.of("pending"), ids(articles.getAllNonSyncedNewsArticle()));

        MostLike like = new MostLike();
        like.setSyncStatus("notSynced");
        MostLikeDB.getInstance(context).insertMostLike(like);
        MostLikeDB.getInstance(context).insertMostLike(new MostLike());
        assertEquals(1, MostLikeDB.getInstance(context).getAllNonSyncedMostLike().size());

        MostShare share = new MostShare();
        share.setSyncStatus("notSynced");
        MostShareDB.getInstance(context).insertMostShare(share);
        MostShareDB.getInstance(context).insertMostShare(new MostShare());
        assertEquals(1, MostShareDB.getInstance(context).getAllNonSyncedMostShare().size());
    }

    @Test
    public void updateMatchesTheRowById() throws Exception {
        articles.insertNewsArticle(article("a1", "sport", now));
        // Updates locate the row by the database id, not by uniqueId; the stored copy carries the
        // id assigned on insert.
        NewsArticle stored = articles.getNewsArticle("a1");
        stored.setTitle("New title");
        assertTrue(articles.updateNewsArticle(stored));
        assertEquals("New title", articles.getNewsArticle("a1").getTitle());

        NewsArticle unknown = article("a2", "sport", now);
        // No row has id 999, so nothing is updated and the call returns false, even though a2 is a
        // new uniqueId.
        unknown.setId(999);
        assertFalse(articles.updateNewsArticle(unknown));

        MostLike like = new MostLike();
        like.setUniqueId("l1");
        MostLikeDB.getInstance(context).insertMostLike(like);
        MostLike storedLike = MostLikeDB.getInstance(context).getMostLike("l1");
        storedLike.setSyncStatus("synced");
        assertTrue(MostLikeDB.getInstance(context).updateMostLike(storedLike));
        assertEquals("synced", MostLikeDB.getInstance(context).getMostLike("l1").getSyncStatus());
    }

    @Test
    public void secondArticleWithTheSameUniqueIdIsRefused() throws Exception {
        assertTrue(articles.insertNewsArticle(article("a1", "sport", now)));
        // A different type makes an overwrite visible: had the second insert replaced the row, its
        // type would now be business.
        NewsArticle again = article("a1", "business", now);
        assertFalse(articles.insertNewsArticle(again));
        assertEquals("sport", articles.getNewsArticle("a1").getType());
        assertEquals(1, articles.getNewsArticleList().size());
    }

    @Test
    public void lookupsThatFindNothingGiveNull() throws Exception {
        // Lookups by an unknown uniqueId give null rather than an empty object or an exception.
        assertNull(articles.getNewsArticle("none"));
        assertNull(MostLikeDB.getInstance(context).getMostLike("none"));
        assertNull(MostShareDB.getInstance(context).getMostShare("none"));
        assertNull(BookMarkDB.getInstance(context).getBookmark("none"));
    }
}
