/*
 * Helpers that let Robolectric tests build test data and wait for asynchronous work. Firebase
 * listeners and the app's callbacks run on the main looper, so a test calls idle after triggering
 * a sync or a read. readRemote uses the same step to turn a listener into a plain return value.
 */
package com.almetor.latestnews;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.almetor.latestnews.db.BookMarkDB;
import com.almetor.latestnews.db.KKDatabase;
import com.almetor.latestnews.db.MostLikeDB;
import com.almetor.latestnews.db.MostShareDB;
import com.almetor.latestnews.db.NewsArticleDB;
import com.almetor.latestnews.model.NewsArticle;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.lang.reflect.Field;

/**
 * What every test needs: a fresh app state (the process-wide singletons are dropped and the Firebase
 * tree emptied after each test), articles, and reads of the Firebase stand-in.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Closes the database held in the static kkDatabase field before the loop below drops the
     * reference.
     */
    public static void reset() throws Exception {
        Field database = KKDatabase.class.getDeclaredField("kkDatabase");
        database.setAccessible(true);
        if (database.get(null) != null) {
            ((KKDatabase) database.get(null)).close();
        }
        // Each field typed as its own declaring class is taken as the singleton and nulled, which
        // assumes the field is static. Clearing LocalBroadcastManager also drops the receivers a
        // test registered.
        for (Class<?> type : new Class<?>[]{KKDatabase.class, NewsArticleDB.class, MostLikeDB.class, MostShareDB.class, BookMarkDB.class,
                LocalBroadcastManager.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // Empties the three nodes the controllers sync, so a pull in the next test sees only what
        // that test writes.
        for (String node : new String[]{"newsArticle", "MostLike", "MostShare"}) {
            FirebaseDatabase.getInstance().getReference(node).removeValue();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * syncStatus stays null, which the upload query does not treat as pending.
     */
    public static NewsArticle article(String uniqueId, String type, long timeStamp) {
        NewsArticle article = new NewsArticle();
        article.setUniqueId(uniqueId);
        article.setType(type);
        article.setTimeStamp(timeStamp);
        article.setTitle("Title " + uniqueId);
        article.setUrl("https://news.example/" + uniqueId);
        article.setNewsSource("Source");
        return article;
    }

    /**
     * Reads a node of the Firebase stand-in the way the controllers do.
     */
    public static <T> T readRemote(String path, Class<T> type) {
        final DataSnapshot[] result = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                result[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The listener fires only while the looper runs; without this call, result[0] would still
        // be null here.
        idle();
        return result[0].getValue(type);
    }
}
