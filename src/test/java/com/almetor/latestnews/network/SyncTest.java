/*
 * Robolectric tests of the Firebase sync. Records written directly to the newsArticle, MostLike
 * and MostShare nodes play other devices, and local rows go in through the DB singletons. A
 * controller's pull, push or delete then runs, and idle delivers the Firebase callbacks before
 * anything is checked. A pull copies records stamped at or after the node's stored timestamp,
 * raises that timestamp to the newest pulled, never overwrites an article already held, and ends
 * with one firstTime broadcast. A push uploads each notSynced row and marks it synced on both
 * sides; delete drops the ten oldest articles.
 */
package com.almetor.latestnews.network;

import static com.almetor.latestnews.TestSupport.article;
import static com.almetor.latestnews.TestSupport.idle;
import static com.almetor.latestnews.TestSupport.readRemote;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.almetor.latestnews.TestSupport;
import com.almetor.latestnews.db.MostLikeDB;
import com.almetor.latestnews.db.MostShareDB;
import com.almetor.latestnews.db.NewsArticleDB;
import com.almetor.latestnews.model.MostLike;
import com.almetor.latestnews.model.MostShare;
import com.almetor.latestnews.model.NewsArticle;
import com.almetor.latestnews.service.MyJobService;
import com.almetor.latestnews.service.NewsArticalService;
import com.almetor.latestnews.util.SharedPreference;
import com.almetor.latestnews.util.Util;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final long now = System.currentTimeMillis();
    /**
     * Actions heard by the receiver from listenForFirstTime, in arrival order.
     */
    private final List<String> broadcasts = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    /** What another device or the publisher wrote. */
    private void remote(String node, String key, Object value) {
        // setValue stores the object's getter values as a map under node/key, as another client's
        // write would.
        FirebaseDatabase.getInstance().getReference(node).child(key).setValue(value);
    }

    /**
     * Every like and share points at article a1. syncStatus is a parameter, so one builder serves
     * both synced remote records and pending local rows.
     */
    private MostLike like(String uniqueId, long timeStamp, String syncStatus) {
        MostLike like = new MostLike();
        like.setUniqueId(uniqueId);
        like.setNewsId("a1");
        like.setLike(true);
        like.setTimeStamp(timeStamp);
        like.setSyncStatus(syncStatus);
        return like;
    }

    private MostShare share(String uniqueId, long timeStamp, String syncStatus) {
        MostShare share = new MostShare();
        share.setUniqueId(uniqueId);
        share.setNewsId("a1");
        share.setTimeStamp(timeStamp);
        share.setSyncStatus(syncStatus);
        return share;
    }

    /**
     * Registers on the LocalBroadcastManager singleton; reset clears it, so a receiver never
     * outlives its test.
     */
    private void listenForFirstTime() {
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("firstTime"));
    }

    @Test
    public void pullBringsOtherDevicesRecordsIntoTheLocalTables() throws Exception {
        // Each node gets a different timestamp (now, now - 10, now - 20), so the three stored
        // values below can be told apart.
        remote("newsArticle", "a1", article("a1", "sport", now));
        remote("MostLike", "l1", like("l1", now - 10, "synced"));
        remote("MostShare", "s1", share("s1", now - 20, "synced"));
        listenForFirstTime();

        new NewsArticleController(context).getDataFromFirebase();
        new MostLikeController(context).getDataFromFirebase();
        new MostShareController(context).getDataFromFirebase();
        // Nothing has arrived yet: the pulls finish in Firebase callbacks that run only when the
        // looper is idled.
        assertTrue(broadcasts.isEmpty());
        idle();

        assertEquals("Title a1", NewsArticleDB.getInstance(context).getNewsArticle("a1").getTitle());
        assertEquals(Boolean.TRUE, MostLikeDB.getInstance(context).getMostLike("l1").getLike());
        assertEquals("a1", MostShareDB.getInstance(context).getMostShare("s1").getNewsId());
        SharedPreference preference = new SharedPreference(context);
        // Each node keeps its own stored timestamp, equal to the newest timeStamp pulled from it.
        assertEquals(Long.valueOf(now), preference.getNEWS_TIMESTAMP());
        assertEquals(Long.valueOf(now - 10), preference.getLIKE_TIMESTAMP());
        assertEquals(Long.valueOf(now - 20), preference.getSHARE_TIMESTAMP());
        assertEquals(List.of("firstTime"), broadcasts);
    }

    @Test
    public void pushUploadsNotSyncedRowsAndMarksThemSynced() throws Exception {
        NewsArticle article = article("a1", "sport", now);
        article.setSyncStatus("notSynced");
        NewsArticleDB.getInstance(context).insertNewsArticle(article);
        // Two pending likes show that a push sends every notSynced row of a table, not just one.
        MostLikeDB.getInstance(context).insertMostLike(like("l1", now, "notSynced"));
        MostLikeDB.getInstance(context).insertMostLike(like("l2", now, "notSynced"));
        MostShareDB.getInstance(context).insertMostShare(share("s1", now, "notSynced"));

        new NewsArticleController(context).sendDataToFirebase();
        new MostLikeController(context).sendDataToFirebase();
        new MostShareController(context).sendDataToFirebase();
        idle();

        assertEquals("synced", readRemote("newsArticle/a1", NewsArticle.class).getSyncStatus());
        assertEquals("synced", readRemote("MostLike/l1", MostLike.class).getSyncStatus());
        assertEquals("synced", readRemote("MostLike/l2", MostLike.class).getSyncStatus());
        assertEquals("synced", readRemote("MostShare/s1", MostShare.class).getSyncStatus());
        // With the local rows also marked synced, a second push would find nothing to send.
        assertTrue(NewsArticleDB.getInstance(context).getAllNonSyncedNewsArticle().isEmpty());
        assertTrue(MostLikeDB.getInstance(context).getAllNonSyncedMostLike().isEmpty());
        assertTrue(MostShareDB.getInstance(context).getAllNonSyncedMostShare().isEmpty());
        // Marking synced updates the existing article row; it adds no copy.
        assertEquals(1, NewsArticleDB.getInstance(context).getNewsArticleList().size());
    }

    @Test
    public void firstLaunchServicePullsAndAnnouncesIt() throws Exception {
        // No MostShare record is written, yet the service still ends with the firstTime broadcast.
        remote("newsArticle", "a1", article("a1", "sport", now));
        remote("MostLike", "l1", like("l1", now, "synced"));
        listenForFirstTime();

        // Runs onStartCommand with no flags and start id 1, as the system would after
        // startService.
        Robolectric.buildService(NewsArticalService.class).create().startCommand(0, 1);
        idle();

        assertEquals("Title a1", NewsArticleDB.getInstance(context).getNewsArticle("a1").getTitle());
        assertEquals("a1", MostLikeDB.getInstance(context).getMostLike("l1").getNewsId());
        assertEquals(List.of("firstTime"), broadcasts);
    }

    @Test
    public void scheduledJobRunsTheSync() throws Exception {
        Util.createJob(context, true);
        // The job must be registered under this tag and run MyJobService.
        Job job = GooglePlayDriver.getScheduledJob("my-unique-tag");
        assertEquals(MyJobService.class, job.getService());

        remote("newsArticle", "a1", article("a1", "sport", now));
        MostShareDB.getInstance(context).insertMostShare(share("s1", now, "notSynced"));
        MyJobService service = Robolectric.buildService(MyJobService.class).create().get();
        // Called directly, so one call runs the pull and push of every controller; the dispatcher
        // plays no part.
        service.onStartJob(job);
        idle();

        assertEquals("Title a1", NewsArticleDB.getInstance(context).getNewsArticle("a1").getTitle());
        assertEquals("synced", readRemote("MostShare/s1", MostShare.class).getSyncStatus());
    }

    @Test
    public void onlyRecordsFromTheStoredTimestampOnArePulled() throws Exception {
        // The stored timestamp is now, and records at now - 1, now and now + 1 probe the boundary.
        // older is skipped, same is pulled because the bound is inclusive, and newer is pulled and
        // becomes the stored value now + 1.
        new SharedPreference(context).setNEWS_TIMESTAMP(now);
        remote("newsArticle", "older", article("older", "sport", now - 1));
        remote("newsArticle", "same", article("same", "sport", now));
        remote("newsArticle", "newer", article("newer", "sport", now + 1));

        new NewsArticleController(context).getDataFromFirebase();
        idle();

        NewsArticleDB articles = NewsArticleDB.getInstance(context);
        assertNull(articles.getNewsArticle("older"));
        assertEquals("Title same", articles.getNewsArticle("same").getTitle());
        assertEquals("Title newer", articles.getNewsArticle("newer").getTitle());
        assertEquals(Long.valueOf(now + 1), new SharedPreference(context).getNEWS_TIMESTAMP());
    }

    @Test
    public void articleHeldLocallyIsSkippedWithoutStoppingTheOthers() throws Exception {
        NewsArticleDB articles = NewsArticleDB.getInstance(context);
        // held is already local at now - 100. The remote copy is newer (now + 100) and retitled,
        // yet the local title stays, so a pull never overwrites an article it holds.
        articles.insertNewsArticle(article("held", "sport", now - 100));
        NewsArticle changed = article("held", "sport", now + 100);
        changed.setTitle("Changed");
        remote("newsArticle", "held", changed);
        remote("newsArticle", "fresh", article("fresh", "sport", now));

        new NewsArticleController(context).getDataFromFirebase();
        idle();

        assertEquals("Title held", articles.getNewsArticle("held").getTitle());
        // fresh is still stored, so skipping held does not end the loop.
        assertEquals("Title fresh", articles.getNewsArticle("fresh").getTitle());
        // The stored value now comes from fresh, not now + 100 from the skipped held; skipped
        // records do not raise the stored timestamp.
        assertEquals(Long.valueOf(now), new SharedPreference(context).getNEWS_TIMESTAMP());
    }

    @Test
    public void aLaterPushOnTheSameControllersUploadsTheRowsAddedSince() throws Exception {
        // One controller per table is reused for both rounds, so the second push must pick up rows
        // inserted after the first.
        NewsArticleController articles = new NewsArticleController(context);
        MostLikeController likes = new MostLikeController(context);
        MostShareController shares = new MostShareController(context);
        for (int round = 1; round <= 2; round++) {
            NewsArticle article = article("a" + round, "sport", now);
            article.setSyncStatus("notSynced");
            NewsArticleDB.getInstance(context).insertNewsArticle(article);
            MostLikeDB.getInstance(context).insertMostLike(like("l" + round, now, "notSynced"));
            MostShareDB.getInstance(context).insertMostShare(share("s" + round, now, "notSynced"));
            articles.sendDataToFirebase();
            likes.sendDataToFirebase();
            shares.sendDataToFirebase();
            idle();
        }

        // Read as a Map, a node gives its children by key; both rounds' records appear, each under
        // its uniqueId.
        assertEquals(Set.of("a1", "a2"), readRemote("newsArticle", Map.class).keySet());
        assertEquals(Set.of("l1", "l2"), readRemote("MostLike", Map.class).keySet());
        assertEquals(Set.of("s1", "s2"), readRemote("MostShare", Map.class).keySet());
    }

    @Test
    public void anUploadLeavesOlderRemoteArticlesToTheNextRead() throws Exception {
        remote("newsArticle", "theirs", article("theirs", "sport", now));
        // mine (now + 10) is newer than theirs (now). If the push raised the stored article
        // timestamp to now + 10, the pull would skip theirs, but the assertion requires it to be
        // pulled.
        NewsArticle mine = article("mine", "sport", now + 10);
        mine.setSyncStatus("notSynced");
        NewsArticleDB.getInstance(context).insertNewsArticle(mine);
        NewsArticleController controller = new NewsArticleController(context);

        controller.sendDataToFirebase();
        idle();
        controller.getDataFromFirebase();
        idle();

        assertEquals("Title theirs", NewsArticleDB.getInstance(context).getNewsArticle("theirs").getTitle());
    }

    @Test
    public void deleteRemovesTheTenOldestArticlesOnly() throws Exception {
        for (int i = 0; i < 12; i++) {
            // Twelve articles are stamped now to now + 11. The ten smallest, a0 to a9, are the
            // ones delete must remove, leaving a10 and a11.
            remote("newsArticle", "a" + i, article("a" + i, "sport", now + i));
        }

        new NewsArticleController(context).deleteFromFirebase();
        idle();

        assertEquals(Set.of("a10", "a11"), readRemote("newsArticle", Map.class).keySet());
    }
}
